/*
 * Stand-in for the Mintegral SDK: the interstitial listener. No network: a load answers on the main looper (failed for the unit "fail").
 */
package com.mintegral.msdk.out;

public interface InterstitialListener {
    void onInterstitialLoadSuccess();
    void onInterstitialLoadFail(String message);
    void onInterstitialShowSuccess();
    void onInterstitialShowFail(String message);
    void onInterstitialClosed();
    void onInterstitialAdClick();
}
