package unnamed;

import com.facebook.ads.RewardedVideoAd;

public class RewardedVideoWrapper extends AdInstance<RewardedVideoAd> {
    @Override
    public Object getWrappedAd() {
        return getAd();
    }

    public RewardedVideoWrapper(RewardedVideoAd ad) {
        this.ad = ad;
        adType = AdType.FACEBOOK_REWARDED_VIDEO;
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
        return ad;
    }

    @Override
    public void release() {

    }
}
