/*
 * Loads AppLovin ads as an AdRequest. loadBanner() builds an AppLovinAdView and loads it, and
 * handleCached() asks the native service for one ad. Both end in one of two ways. On success they
 * set the inherited wrapper and call complete(). On failure they call failWith() with the numeric
 * error code as text.
 */
package unnamed;

import com.applovin.adview.AppLovinAdView;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.nativeAds.AppLovinNativeAdLoadListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.skrr.ness.request.base.AdRequest;

import java.util.List;

/**
 * Loads AppLovin ads: a banner of the slot's AppLovin size in its zone, or a native ad.
 */
public class AppLovinAdLoader extends AdRequest {

    public AppLovinAdLoader(AdSettings config) {
        this.config = config;
    }

    @Override
    protected void loadBanner() {
        // Without an image owner, the standard AppLovin banner size is used.
        ImageOwner size = host.getImageOwner();
        // The config's ad unit id serves as the zone id of the view.
        final AppLovinAdView banner = new AppLovinAdView(size == null ? AppLovinAdSize.BANNER : size.size,
                config.getAdUnitId(), host.getContext());
        banner.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override public void adReceived(AppLovinAd ad) {
                // Wraps the view, not the received AppLovinAd, and keeps the flags from the
                // config, so a banner keeps its configured format.
                wrapper = new InlineAdWrapper(banner, config.getFlags());
                complete();
            }

            @Override public void failedToReceiveAd(int errorCode) { failWith(String.valueOf(errorCode)); }
        });
        // The listener is set before loadNextAd, so the result is heard.
        banner.loadNextAd();
    }

    @Override
    protected void handleCached() {
        // Asks for exactly one ad, matching the single ad taken at index 0 in the callback.
        AppLovinSdk.getInstance(host.getContext()).getNativeAdService().loadNativeAds(1, new AppLovinNativeAdLoadListener() {
            @Override public void onNativeAdsLoaded(List<AppLovinNativeAd> ads) {
                wrapper = new AppLovinAdInstance(ads.get(0));
                complete();
            }

            @Override public void onNativeAdsFailedToLoad(int errorCode) { failWith(String.valueOf(errorCode)); }
        });
    }
}
