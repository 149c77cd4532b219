/*
 * Stand-in for the Mintegral SDK: an interstitial video of a unit; show() reports shown, complete, then closed. No network: a load answers on the main looper (failed for the unit "fail").
 */
package com.mintegral.msdk.interstitialvideo.out;

import android.app.Activity;

public class MTGInterstitialVideoHandler {
    private final String unitId;
    private InterstitialVideoListener listener;

    public MTGInterstitialVideoHandler(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) { this.listener = listener; }

    public void load() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if ("fail".equals(unitId)) {
                listener.onVideoLoadFail("no fill");
            } else {
                listener.onLoadSuccess(unitId);
                listener.onVideoLoadSuccess(unitId);
            }
        });
    }

    /**
     * Reports show, completion and a rewarded close at once, loaded or not; the SDK reports them
     * during playback.
     */
    public void show() {
        listener.onAdShow();
        listener.onVideoComplete(unitId);
        listener.onAdClose(true);
    }
}
