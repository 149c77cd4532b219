/*
 * Stores a server ad as adObject and tags it NATIVE_INFO, which AdFlags treats as both inline and
 * native.
 */
package unnamed;

/**
 * Wraps a native ad of the app's own ad server for the cache.
 */
public class AdLoadResult extends AdInstance<NativeAdInfo> {

    public AdLoadResult(NativeAdInfo info) {
        adObject = info;
        flags = AdFlags.NATIVE_INFO;
    }
}
