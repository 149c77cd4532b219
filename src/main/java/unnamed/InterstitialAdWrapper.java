/*
 * Wraps an interstitial ad so it can be shown or detached through the common ad-instance
 * interface, and tags itself with the interstitial flag when constructed.
 */
package unnamed;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class InterstitialAdWrapper extends AdInstance<PublisherInterstitialAd> {

    @Override
    public Object getAdObject() {
        return getAd();
    }

    @Override
    public boolean show() {
        PublisherInterstitialAd ad = getAd();
        // A missing ad or any exception from show() yields false, so a failure reaches the caller
        // only as the return value.
        if (ad == null) return false;
        try {
            ad.show();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public void release() {
        PublisherInterstitialAd ad = getAd();
        if (ad == null) return;
        ad.setAdListener(null);
    }

    public InterstitialAdWrapper(PublisherInterstitialAd ad) {
        flags = AdFlags.PUBLISHER_INTERSTITIAL;
        this.adObject = ad;
    }

    public PublisherInterstitialAd getAd() {
        return adObject;
    }
}
