/*
 * Stand-in for Facebook Audience Network: a banner view of a placement. No network: a load answers on the
 * main looper (failed for the placement "fail").
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileLoad;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener listener;

    /**
     * The size is ignored by this stub.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MobileLoad.answer(placementId, () -> listener.onAdLoaded(this),
                () -> listener.onError(this, new AdError("no fill")));
    }
}
