/*
 * Wraps an AppLovin native ad and tags it APPLOVIN_NATIVE.
 */
package unnamed;

import com.applovin.nativeAds.AppLovinNativeAd;

/**
 * A loaded AppLovin native ad.
 */
public class AppLovinAdInstance extends AdInstance<AppLovinNativeAd> {

    public AppLovinAdInstance(AppLovinNativeAd ad) {
        adObject = ad;
        flags = AdFlags.APPLOVIN_NATIVE;
    }
}
