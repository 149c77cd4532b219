/*
 * Adapts an Audience Network rewarded video to AdInstance with the rewarded video flag. show
 * returns false for a null or not yet loaded ad and otherwise returns the SDK's own show result;
 * release does nothing.
 */
package unnamed;

import com.facebook.ads.RewardedVideoAd;

public class RewardedVideoWrapper extends AdInstance<RewardedVideoAd> {
    @Override
    public Object getAdObject() {
        return getAd();
    }

    public RewardedVideoWrapper(RewardedVideoAd ad) {
        this.adObject = ad;
        flags = AdFlags.FACEBOOK_REWARDED_VIDEO;
    }

    @Override
    public boolean show() {
        RewardedVideoAd ad = getAd();
        if (ad == null) {
            return false;
        }

        if (!ad.isAdLoaded()) {
            return false;
        }
        return ad.show();
    }

    public RewardedVideoAd getAd() {
        return adObject;
    }

    @Override
    public void release() {

    }
}
