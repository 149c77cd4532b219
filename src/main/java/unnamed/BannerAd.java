/*
 * Tags a MoPub banner view as MOPUB_BANNER. It keeps the base release() and destroy(), and neither
 * touches the view.
 */
package unnamed;

/**
 * Wraps a MoPub banner for the cache.
 */
public class BannerAd extends AdInstance<com.mopub.mobileads.MoPubView> {

    public BannerAd(com.mopub.mobileads.MoPubView ad) {
        adObject = ad;
        flags = AdFlags.MOPUB_BANNER;
    }
}
