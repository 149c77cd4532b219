/*
 * Stand-in for Facebook Audience Network: a rewarded video of a placement; show() reports the impression,
 * the reward and the close. No network: a load answers on the main looper (failed for the placement "fail").
 */
package com.facebook.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileLoad;

public class RewardedVideoAd implements Ad {
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MobileLoad.answer(placementId, () -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, () -> listener.onError(this, new AdError("no fill")));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * No video plays in this stub: the impression, reward and close callbacks all run at once, on
     * the calling thread, before show returns.
     */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        listener.onLoggingImpression(this);
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
        return true;
    }
}
