/*
 * Stand-in for Google Mobile Ads (AdMob): a publisher interstitial; show() reports opened, then closed. No network: a load answers on the main looper.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileLoad;

public class PublisherInterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(PublisherAdRequest request) {
        MobileLoad.answer(adUnitId, () -> { loaded = true; listener.onAdLoaded(); }, () -> listener.onAdFailedToLoad(3));
    }

    public void show() {
        if (loaded && listener != null) {
            loaded = false;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
