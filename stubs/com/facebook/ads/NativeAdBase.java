/*
 * Stand-in for Facebook Audience Network: a native ad of a placement, named after it. No network: a load
 * answers on the main looper (failed for the placement "fail").
 */
package com.facebook.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileLoad;

public class NativeAdBase implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MobileLoad.answer(placementId, () -> listener.onAdLoaded(this),
                () -> listener.onError(this, new AdError("no fill")));
    }

    /**
     * In this stub this returns the placement id; Audience Network returns the advertiser's name
     * from the loaded ad.
     */
    public String getAdvertiserName() {
        return placementId;
    }
}
