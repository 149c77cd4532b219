/*
 * Loads a slot's ad as a waterfall over its list of network settings. create() turns each entry
 * into a network loader. A loader's failure moves on to the next index, while every other event,
 * success included, goes straight to the slot's callback. Entries whose format has no loader are
 * skipped. The callback hears onLoadFailed only when the list is used up or absent. Each attempt
 * starts from the previous one's failure callback, so networks are tried one at a time in config
 * order.
 */
package unnamed;

import android.content.Context;

import com.skrr.ness.request.base.AdRequest;

import java.util.List;

/**
 * Loads a slot's ad through its networks' loaders, in the order of its config, until one
 * delivers; reports the ad or the failure to the slot's callback.
 */
public class AdFetcher {

    public static void fetch(Context context, SlotAdLoader loader, AdLoadCallback callback) {
        RequestHolder holder = loader.getConfig().getRequestHolder();
        // A missing RequestHolder gives a null list, which the private fetch treats as exhausted:
        // failure is reported at once.
        fetch(loader.getConfig(), holder == null ? null : holder.networks, 0, callback);
    }

    private static void fetch(final QueryBuilder query, final List<AdSettings> networks, final int index,
                              final AdLoadCallback callback) {
        // request is null in two cases, past the end of the list and for an entry that create()
        // cannot map. The next check tells the two apart.
        AdRequest request = networks == null || index >= networks.size() ? null : create(networks.get(index));
        if (request == null) {
            // Example: with networks [PUBLISHER_VIEW, BANNER], index 0 maps to no loader, so index
            // 1 is tried at once. If that AdMob loader fails, index 2 equals the size and
            // onLoadFailed is called once. Skipped entries recurse on the same stack, one frame
            // each.
            if (networks != null && index < networks.size()) {
                fetch(query, networks, index + 1, callback);
            } else {
                callback.onLoadFailed();
            }
            return;
        }
        // The proxy forwards every event but onLoadFailed, which is replaced here. A failing
        // network therefore never reports directly to callback; it only advances the index.
        request.load(query, new AdLoadCallbackProxy(callback) {
            @Override
            public void onLoadFailed() {
                fetch(query, networks, index + 1, callback);
            }
        }, null);
    }

    /** The loader of a network's format, or null for a network this app does not load. */
    static AdRequest create(AdSettings settings) {
        // getFlags() is never null for settings built from JSON, because valueOf throws instead of
        // returning null. A new AdFlags constant needs a case here, or its entries are always
        // skipped.
        switch (settings.getFlags()) {
            case BANNER:
            case ADMOB_NATIVE:
            case INTERSTITIAL:
            case REWARDED_VIDEO:
                return new AdMobAdLoader(settings);
            case FB_NATIVE:
            case FB_NATIVE_BANNER:
            case FB_BANNER:
            case FACEBOOK_REWARDED_VIDEO:
                return new FacebookAdLoader(settings);
            case APPLOVIN_BANNER:
            case APPLOVIN_NATIVE:
                return new AppLovinAdLoader(settings);
            case UNITY:
                return new UnityAdLoader(settings);
            case MOPUB_BANNER:
            case MOPUB_NATIVE:
            case MOPUB_INTERSTITIAL:
            case MOPUB_REWARDED_VIDEO:
                return new MoPubAdLoader(settings);
            case VUNGLE_VIDEO:
                return new VungleAdLoader(settings);
            case MINTEGRAL_NATIVE:
            case MINTEGRAL_INTERSTITIAL:
                return new AdLoadTask(settings);
            case NATIVE_INFO:
                return new NativeAdRequest(settings);
            // PUBLISHER_VIEW and PUBLISHER_INTERSTITIAL have no case, so they end here and return
            // null.
            default:
                return null;
        }
    }

    /** Hands every event on to the slot's callback. */
    private static class AdLoadCallbackProxy implements AdLoadCallback {
        private final AdLoadCallback target;

        AdLoadCallbackProxy(AdLoadCallback target) {
            this.target = target;
        }

        /**
         * Each method forwards unchanged, and fetch overrides only onLoadFailed. A method added to
         * AdLoadCallback needs a forwarding line here so success and show events still reach the
         * slot.
         */
        @Override public void onAdLoaded(TimedEntry ad) { target.onAdLoaded(ad); }
        @Override public void onLoadFailed() { target.onLoadFailed(); }
        @Override public void onAdClose(TimedEntry ad) { target.onAdClose(ad); }
        @Override public void onAdEnded(TimedEntry ad) { target.onAdEnded(ad); }
        @Override public void onAdClicked(TimedEntry ad) { target.onAdClicked(ad); }
        @Override public void onAdReady(TimedEntry ad) { target.onAdReady(ad); }
        @Override public void onAdPrepared(TimedEntry ad) { target.onAdPrepared(ad); }
        @Override public void onAdCompleted(TimedEntry ad, boolean rewarded) { target.onAdCompleted(ad, rewarded); }
    }
}
