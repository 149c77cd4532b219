/*
 * Stand-in for Google Mobile Ads (AdMob): a banner view. No network: a load answers on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener listener;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public void setAdListener(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        MobileLoad.answer(adUnitId, () -> listener.onAdLoaded(), () -> listener.onAdFailedToLoad(3));
    }

    /**
     * In this stub this only removes child views; the SDK's destroy also releases the ad.
     */
    public void destroy() {
        removeAllViews();
    }
}
