/*
 * Cache wrapper for an AdMob app-install native ad.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

/**
 * Wraps an AdMob app-install native ad for the cache.
 */
public class NativeAppInstallWrapper extends AdInstance<NativeAppInstallAd> {

    public NativeAppInstallWrapper(NativeAppInstallAd ad) {
        adObject = ad;
        flags = AdFlags.ADMOB_NATIVE;
    }

    @Override
    public void destroy() {
        // Passes destroy to the SDK ad so its resources are released.
        adObject.destroy();
    }
}
