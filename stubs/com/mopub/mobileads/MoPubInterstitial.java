/*
 * Stand-in for the MoPub SDK: an interstitial; show() reports shown, then dismissed. No network: a load answers on the main looper (failed for the unit "fail").
 */
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {
    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);
        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);
        void onInterstitialShown(MoPubInterstitial interstitial);
        void onInterstitialClicked(MoPubInterstitial interstitial);
        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private final String adUnitId;
    private InterstitialAdListener listener;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) { this.listener = listener; }

    public void load() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if ("fail".equals(adUnitId)) listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
            else listener.onInterstitialLoaded(this);
        });
    }

    /**
     * Reports shown and dismissed at once and returns true even unloaded; MoPub's show returns
     * false when no ad is ready.
     */
    public boolean show() {
        listener.onInterstitialShown(this);
        listener.onInterstitialDismissed(this);
        return true;
    }
}
