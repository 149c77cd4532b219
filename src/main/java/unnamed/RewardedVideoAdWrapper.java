/*
 * Adapts a RewardedVideoAd to AdInstance, tagging it with REWARDED_VIDEO.
 */
package unnamed;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class RewardedVideoAdWrapper extends AdInstance<RewardedVideoAd> {

    @Override
    public Object getAdObject() {
        return getAd();
    }

    public RewardedVideoAdWrapper(RewardedVideoAd ad) {
        adObject = ad;
        this.flags = AdFlags.REWARDED_VIDEO;
    }

    @Override
    public boolean show() {
        RewardedVideoAd ad = getAd();
        if (ad == null) {
            return false;
        }
        if (!ad.isLoaded()) {
            return false;
        }
        ad.show();
        return true;
    }

    public RewardedVideoAd getAd() {
        return adObject;
    }

    @Override
    public void destroy() {
        RewardedVideoAd ad = getAd();
        // With no ad, destroy does nothing.
        if (ad == null) {
            return;
        }
        ad.destroy();
    }
}
