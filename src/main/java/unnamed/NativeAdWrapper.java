/*
 * Cache wrapper for a MoPub native ad with the MOPUB_NATIVE flag.
 */
package unnamed;

/**
 * Wraps a MoPub native ad for the cache.
 */
public class NativeAdWrapper extends AdInstance<com.mopub.nativeads.NativeAd> {

    public NativeAdWrapper(com.mopub.nativeads.NativeAd ad) {
        adObject = ad;
        flags = AdFlags.MOPUB_NATIVE;
    }
}
