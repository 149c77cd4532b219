package com.facebook.internal;

import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

import com.calleto.android.ConfigLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.UUID;

import unnamed.AdListener;
import unnamed.AdLoader2;
import unnamed.AdStore;
import unnamed.ModuleInitializer;
import unnamed.TimedEntry;

/**
 * The ad manager: the slots' configs from the raw config, one loader per slot over one ad
 * cache, the user's consent and the session.
 */
public class TOIUN {

    private static final TOIUN instance = new TOIUN();
    private static Context appContext;

    public Context nIzXD_3;
    private final SparseArray<oQSyD> slots = new SparseArray<>();
    private final SparseArray<AdLoader2> loaders = new SparseArray<>();
    private final AdStore store = new AdStore();
    private com.bumptech.glide.request.TOIUN options = new com.bumptech.glide.request.TOIUN(new JSONObject());
    private String sessionId = UUID.randomUUID().toString();

    public static TOIUN TOIUN() {
        return instance;
    }

    public static Context yLysn() {
        return appContext;
    }

    /** The ad options of the raw config. */
    public static com.bumptech.glide.request.TOIUN KFxRS() {
        return instance.options;
    }

    public void TOIUN(Context context, Application application) {
        appContext = context.getApplicationContext();
        nIzXD_3 = appContext;
        JSONObject config = ConfigLoader.loadConfig(appContext);
        JSONArray ads = config == null ? null : config.optJSONArray("ads");
        for (int i = 0; ads != null && i < ads.length(); i++) {
            oQSyD slot = new oQSyD(ads.optJSONObject(i));
            slots.put(slot.ZRkqg_2, slot);
        }
        JSONObject adOptions = config == null ? null : config.optJSONObject("adOptions");
        options = new com.bumptech.glide.request.TOIUN(adOptions == null ? new JSONObject() : adOptions);
    }

    /** Keeps the user's consent to personalised ads. */
    public void TOIUN(boolean consent) {
        appContext.getSharedPreferences("ads", Context.MODE_PRIVATE).edit().putBoolean("consent", consent).apply();
    }

    /** Whether the user consents to personalised ads. */
    public boolean hasConsent() {
        return appContext.getSharedPreferences("ads", Context.MODE_PRIVATE).getBoolean("consent", false);
    }

    public oQSyD TOIUN(int slot) {
        return slots.get(slot);
    }

    public String nIzXD() {
        return sessionId;
    }

    /** A reward's click starts a new session. */
    public void ZRkqg() {
        sessionId = UUID.randomUUID().toString();
    }

    public synchronized void TOIUN(int slot, int type, ModuleInitializer initializer) {
        AdLoader2 loader = loaders.get(slot);
        if (loader == null) {
            loader = new AdLoader2(slot, type, store, appContext);
            loaders.put(slot, loader);
            initializer.initModule(loader);
        } else {
            initializer.updateModule(loader);
        }
    }

    /** Starts loading the slot, or hands on its cached ad; false when it may not load now. */
    public boolean nIzXD(int slot) {
        AdLoader2 loader = loaders.get(slot);
        return loader != null && loader.load(true);
    }

    public AdLoader2 yLysn(int slot) {
        return loaders.get(slot);
    }

    /** The slot's valid cached ad; a consumed one is taken from the cache. */
    public TimedEntry yLysn(int slot, boolean consume) {
        store.markLoading(slot);
        TimedEntry ad = store.getAd(slot);
        if (ad != null && consume) {
            ad.markUsed();
        }
        return ad;
    }

    public TimedEntry KFxRS(int slot) {
        return store.getAd(slot);
    }

    public synchronized void ReydM(int slot) {
        AdLoader2 loader = loaders.get(slot);
        if (loader != null) {
            loader.reset();
            loaders.remove(slot);
        }
    }

    public void TOIUN(int slot, AdListener listener) {
        AdLoader2 loader = loaders.get(slot);
        if (loader != null) {
            loader.addListener(listener);
        }
    }

    public void yLysn(int slot, AdListener listener) {
        AdLoader2 loader = loaders.get(slot);
        if (loader != null) {
            loader.removeListener(listener);
        }
    }

    /** Lets go of the activity the slot's loader holds. */
    public void ZRkqg(int slot) {
        AdLoader2 loader = loaders.get(slot);
        if (loader != null) {
            loader.clearActivity();
        }
    }
}
