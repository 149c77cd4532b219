/*
 * Stores the ad unit string as the ad object; show asks MoPub to play that unit and always reports
 * success.
 */
package unnamed;

/**
 * Wraps a MoPub rewarded video, by its ad unit for the cache.
 */
public class RewardedAdWrapper extends AdInstance<String> {

    public RewardedAdWrapper(String ad) {
        adObject = ad;
        flags = AdFlags.MOPUB_REWARDED_VIDEO;
    }

    @Override
    public boolean show() {
        com.mopub.mobileads.MoPubRewardedVideos.showRewardedVideo(adObject);
        return true;
    }
}
