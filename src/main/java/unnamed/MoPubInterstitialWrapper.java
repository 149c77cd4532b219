/*
 * Cache wrapper for a MoPub interstitial.
 */
package unnamed;

/**
 * Wraps a MoPub interstitial for the cache.
 */
public class MoPubInterstitialWrapper extends AdInstance<com.mopub.mobileads.MoPubInterstitial> {

    public MoPubInterstitialWrapper(com.mopub.mobileads.MoPubInterstitial ad) {
        adObject = ad;
        flags = AdFlags.MOPUB_INTERSTITIAL;
    }

    @Override
    public boolean show() {
        // Returns whatever the SDK's show reports, unlike the AdMob wrapper, which always returns
        // true.
        return adObject.show();
    }
}
