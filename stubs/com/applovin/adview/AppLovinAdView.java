/*
 * Stand-in for the AppLovin SDK: a banner view of a zone. No network: a load answers on the main looper
 * (failed for the zone "fail").
 */
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.google.android.gms.ads.MobileLoad;

public class AppLovinAdView extends FrameLayout {
    private final String zoneId;
    private AppLovinAdLoadListener listener;

    /**
     * This stub ignores the size, while AppLovin lays the banner out at the size given.
     */
    public AppLovinAdView(AppLovinAdSize size, String zoneId, Context context) {
        super(context);
        this.zoneId = zoneId;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadNextAd() {
        MobileLoad.answer(zoneId, () -> listener.adReceived(new AppLovinAd() { }),
                () -> listener.failedToReceiveAd(204));
    }
}
