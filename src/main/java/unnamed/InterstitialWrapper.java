/*
 * Cache wrapper for an AdMob interstitial with the INTERSTITIAL flag.
 */
package unnamed;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Wraps an AdMob interstitial for the cache.
 */
public class InterstitialWrapper extends AdInstance<InterstitialAd> {

    public InterstitialWrapper(InterstitialAd ad) {
        adObject = ad;
        flags = AdFlags.INTERSTITIAL;
    }

    @Override
    public boolean show() {
        // Always reports success, whatever the SDK's show call does.
        adObject.show();
        return true;
    }
}
