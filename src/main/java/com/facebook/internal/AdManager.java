package com.facebook.internal;

import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

import com.bumptech.glide.request.AdConfigOptions;
import com.calleto.android.ConfigLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.UUID;

import unnamed.AdListener;
import unnamed.SlotAdLoader;
import unnamed.AdStore;
import unnamed.ModuleInitializer;
import unnamed.TimedEntry;

/**
 * The ad manager: the slots' configs from the raw config, one loader per slot over one ad
 * cache, the user's consent and the session.
 */
public class AdManager {

    private static final AdManager instance = new AdManager();
    private static Context appContext;

    public Context context;
    private final SparseArray<AdSlotConfig> slots = new SparseArray<>();
    private final SparseArray<SlotAdLoader> loaders = new SparseArray<>();
    private final AdStore store = new AdStore();
    private AdConfigOptions options = new AdConfigOptions(new JSONObject());
    private String sessionId = UUID.randomUUID().toString();

    public static AdManager getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** The ad options of the raw config. */
    public static AdConfigOptions getAdOptions() {
        return instance.options;
    }

    public void init(Context context, Application application) {
        appContext = context.getApplicationContext();
        this.context = appContext;
        JSONObject config = ConfigLoader.loadConfig(appContext);
        JSONArray ads = config == null ? null : config.optJSONArray("ads");
        for (int i = 0; ads != null && i < ads.length(); i++) {
            AdSlotConfig slot = new AdSlotConfig(ads.optJSONObject(i));
            slots.put(slot.id, slot);
        }
        JSONObject adOptions = config == null ? null : config.optJSONObject("adOptions");
        options = new AdConfigOptions(adOptions == null ? new JSONObject() : adOptions);
    }

    /** Keeps the user's consent to personalised ads. */
    public void setConsent(boolean consent) {
        appContext.getSharedPreferences("ads", Context.MODE_PRIVATE).edit().putBoolean("consent", consent).apply();
    }

    /** Whether the user consents to personalised ads. */
    public boolean hasConsent() {
        return appContext.getSharedPreferences("ads", Context.MODE_PRIVATE).getBoolean("consent", false);
    }

    public AdSlotConfig getSlotConfig(int slot) {
        return slots.get(slot);
    }

    public String getSessionId() {
        return sessionId;
    }

    /** A reward's click starts a new session. */
    public void newSession() {
        sessionId = UUID.randomUUID().toString();
    }

    public synchronized void setupLoader(int slot, int type, ModuleInitializer initializer) {
        SlotAdLoader loader = loaders.get(slot);
        if (loader == null) {
            loader = new SlotAdLoader(slot, type, store, appContext);
            loaders.put(slot, loader);
            initializer.initModule(loader);
        } else {
            initializer.updateModule(loader);
        }
    }

    /** Starts loading the slot, or hands on its cached ad; false when it may not load now. */
    public boolean load(int slot) {
        SlotAdLoader loader = loaders.get(slot);
        return loader != null && loader.load(true);
    }

    public SlotAdLoader getLoader(int slot) {
        return loaders.get(slot);
    }

    /** The slot's valid cached ad; a consumed one is taken from the cache. */
    public TimedEntry getAd(int slot, boolean consume) {
        store.markLoading(slot);
        TimedEntry ad = store.getAd(slot);
        if (ad != null && consume) {
            ad.markUsed();
        }
        return ad;
    }

    public TimedEntry getCachedAd(int slot) {
        return store.getAd(slot);
    }

    public synchronized void resetLoader(int slot) {
        SlotAdLoader loader = loaders.get(slot);
        if (loader != null) {
            loader.reset();
            loaders.remove(slot);
        }
    }

    public void addListener(int slot, AdListener listener) {
        SlotAdLoader loader = loaders.get(slot);
        if (loader != null) {
            loader.addListener(listener);
        }
    }

    public void removeListener(int slot, AdListener listener) {
        SlotAdLoader loader = loaders.get(slot);
        if (loader != null) {
            loader.removeListener(listener);
        }
    }

    /** Lets go of the activity the slot's loader holds. */
    public void clearActivity(int slot) {
        SlotAdLoader loader = loaders.get(slot);
        if (loader != null) {
            loader.clearActivity();
        }
    }
}
