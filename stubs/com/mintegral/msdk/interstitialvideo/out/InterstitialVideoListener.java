/*
 * Stand-in for the Mintegral SDK: the interstitial video listener. No network: a load answers on the main looper (failed for the unit "fail").
 */
package com.mintegral.msdk.interstitialvideo.out;

public interface InterstitialVideoListener {
    void onLoadSuccess(String unitId);
    void onVideoLoadSuccess(String unitId);
    void onVideoLoadFail(String message);
    void onAdShow();
    void onShowFail(String message);
    void onVideoAdClicked(String unitId);
    void onVideoComplete(String unitId);
    void onEndcardShow(String unitId);
    void onAdClose(boolean rewarded);
}
