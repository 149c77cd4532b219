/*
 * Stand-in for the MoPub SDK: rewarded videos by ad unit; showing one reports started, completed with its reward, then closed. No network: a load answers on the main looper (failed for the unit "fail").
 */
package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

import java.util.Collections;

public class MoPubRewardedVideos {
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        final MoPubRewardedVideoListener target = listener;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if ("fail".equals(adUnitId)) target.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
            else target.onRewardedVideoLoadSuccess(adUnitId);
        });
    }

    /**
     * Fires start, completion and close at once, even with no loaded video; MoPub plays only a
     * ready video.
     */
    public static void showRewardedVideo(String adUnitId) {
        listener.onRewardedVideoStarted(adUnitId);
        listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
        listener.onRewardedVideoClosed(adUnitId);
    }
}
