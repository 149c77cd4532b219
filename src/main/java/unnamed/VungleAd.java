/*
 * Holds a Vungle placement id flagged VUNGLE_VIDEO. show() plays it with no ad config, reports to
 * the callback field set by the caller, and always returns true.
 */
package unnamed;

import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;

/**
 * Wraps a Vungle placement for the cache; show() plays it to its callback.
 */
public class VungleAd extends AdInstance<String> {

    public PlayAdCallback callback;

    public VungleAd(String placementId) {
        adObject = placementId;
        flags = AdFlags.VUNGLE_VIDEO;
    }

    @Override
    public boolean show() {
        Vungle.playAd(adObject, null, callback);
        return true;
    }
}
