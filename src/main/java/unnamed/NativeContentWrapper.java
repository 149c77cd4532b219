/*
 * Cache wrapper for an AdMob content native ad.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Wraps an AdMob content native ad for the cache.
 */
public class NativeContentWrapper extends AdInstance<NativeContentAd> {

    public NativeContentWrapper(NativeContentAd ad) {
        adObject = ad;
        flags = AdFlags.ADMOB_NATIVE;
    }

    @Override
    public void destroy() {
        // Passes destroy to the SDK ad, as for the app-install wrapper.
        adObject.destroy();
    }
}
