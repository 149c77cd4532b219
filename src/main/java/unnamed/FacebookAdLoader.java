/*
 * Loads Facebook ads for one slot and reports back through the AdRequest base methods. Banner,
 * native and rewarded loads each build the SDK object, attach a listener, and start loading. On
 * load, the listener stores the wrapped ad in wrapper and calls complete(). Errors, clicks and
 * impressions map to failWith, unregister and attach.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.skrr.ness.request.base.AdRequest;

/**
 * Loads Facebook Audience Network ads: native, native banner, banner (in the slot's Facebook size) and
 * rewarded video.
 */
public class FacebookAdLoader extends AdRequest {

    public FacebookAdLoader(AdSettings config) {
        this.config = config;
    }

    @Override
    protected void loadBanner() {
        // The host's height handler supplies the Facebook banner size. When it has none, a
        // 50-pixel-high banner is used.
        ResultHandler size = host.getHeightHandler();
        AdView banner = new AdView(host.getContext(), config.getAdUnitId(),
                size == null ? AdSize.BANNER_HEIGHT_50 : size.size);
        // The banner is wrapped with the slot's flags, so the cached ad keeps the configured
        // format.
        banner.setAdListener(new InlineListener(new InlineAdWrapper(banner, config.getFlags())));
        banner.loadAd();
    }

    @Override
    protected void handleCached() {
        // The fbNative flag chooses between a full native ad and the smaller native banner. Both
        // share the NativeAdBase listener.
        NativeAdBase ad = config.getFlags().isFbNative()
                ? new NativeAd(host.getContext(), config.getAdUnitId())
                : new NativeBannerAd(host.getContext(), config.getAdUnitId());
        ad.setAdListener(new InlineListener(new InlineAdWrapper(ad, config.getFlags())));
        ad.loadAd();
    }

    @Override
    protected void handleFallback() {
        final RewardedVideoAd ad = new RewardedVideoAd(host.getContext(), config.getAdUnitId());
        ad.setAdListener(new RewardedVideoAdListener() {
            @Override public void onAdLoaded(Ad loaded) {
                // wrapper must be set before complete() so the base class finds the loaded ad.
                wrapper = new RewardedVideoWrapper(ad);
                complete();
            }

            // The SDK's error message becomes the failure reason.
            @Override public void onError(Ad failed, AdError error) { failWith(error.getErrorMessage()); }
            @Override public void onAdClicked(Ad clicked) { unregister(); }
            @Override public void onLoggingImpression(Ad shown) { attach(); }
            @Override public void onRewardedVideoCompleted() { setRewarded(false); }
            // Closing the video calls pause().
            @Override public void onRewardedVideoClosed() { pause(); }
        });
        ad.loadAd();
    }

    /** Hands an inline ad's events on. */
    private class InlineListener implements NativeAdListener {
        private final AdInstance<?> ad;

        InlineListener(AdInstance<?> ad) {
            this.ad = ad;
        }

        @Override public void onAdLoaded(Ad loaded) {
            // wrapper gets the already-built InlineAdWrapper before complete() runs.
            wrapper = ad;
            complete();
        }

        @Override public void onError(Ad failed, AdError error) { failWith(error.getErrorMessage()); }
        @Override public void onAdClicked(Ad clicked) { unregister(); }
        @Override public void onLoggingImpression(Ad shown) { attach(); }
        /**
         * Media downloads need no action, since the ad already counts as loaded.
         */
        @Override public void onMediaDownloaded(Ad loaded) { }
    }
}
