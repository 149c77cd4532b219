/*
 * Wraps an AdMob AdView as a BANNER instance. destroy() calls the view's own destroy and skips the
 * base release().
 */
package unnamed;

import com.google.android.gms.ads.AdView;

/**
 * Wraps an AdMob banner for the cache.
 */
public class AdViewWrapper extends AdInstance<AdView> {

    public AdViewWrapper(AdView ad) {
        adObject = ad;
        flags = AdFlags.BANNER;
    }

    @Override
    public void destroy() {
        adObject.destroy();
    }
}
