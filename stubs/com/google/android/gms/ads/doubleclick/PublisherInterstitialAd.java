/*
 * Stand-in for Google Mobile Ads (AdMob): a publisher interstitial, loaded and shown like an
 * interstitial. No network: a load answers on the main looper.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class PublisherInterstitialAd extends InterstitialAd {

    public PublisherInterstitialAd(Context context) {
        super(context);
    }

    /**
     * Drops the request's options; the SDK's load uses them.
     */
    public void loadAd(PublisherAdRequest request) {
        loadAd(new AdRequest.Builder().build());
    }
}
