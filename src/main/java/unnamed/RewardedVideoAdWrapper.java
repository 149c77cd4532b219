package unnamed;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class RewardedVideoAdWrapper extends AdInstance<RewardedVideoAd> {

    @Override
    public Object getTarget() {
        return getAd();
    }

    public RewardedVideoAdWrapper(RewardedVideoAd ad) {
        target = ad;
        this.adFlags = AdFlags.REWARDED_VIDEO;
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
        return target;
    }

    @Override
    public void destroy() {
        RewardedVideoAd ad = getAd();
        if (ad == null) {
            return;
        }
        ad.destroy();
    }
}
