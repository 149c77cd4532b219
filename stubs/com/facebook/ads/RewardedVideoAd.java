/*
 * Stand-in for Facebook Audience Network: a rewarded video, loaded once its placement is set.
 */
package com.facebook.ads;

public class RewardedVideoAd {
    private final String placementId;

    public RewardedVideoAd(String placementId) {
        this.placementId = placementId;
    }

    public boolean isAdLoaded() {
        return placementId != null && !"fail".equals(placementId);
    }

    public boolean show() {
        return isAdLoaded();
    }
}
