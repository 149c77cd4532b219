/*
 * Stand-in for Google Mobile Ads (AdMob): an interstitial; show() reports opened, then closed. No network: a load answers on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        MobileLoad.answer(adUnitId, () -> { loaded = true; listener.onAdLoaded(); }, () -> listener.onAdFailedToLoad(3));
    }

    /**
     * Both callbacks run synchronously inside show in this stub, and no ad screen is opened.
     */
    public void show() {
        if (loaded && listener != null) {
            loaded = false;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
