/*
 * Stand-in for the AppLovin SDK: loads native ads (they have no zone). No network: a load answers on the
 * main looper with plain ads.
 */
package com.applovin.nativeAds;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AppLovinNativeAdService {
    /**
     * This stub never calls onNativeAdsFailedToLoad, and it answers without network.
     */
    public void loadNativeAds(int count, AppLovinNativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<AppLovinNativeAd> ads = new ArrayList<>();
            for (int i = 1; i <= count; i++) ads.add(new AppLovinNativeAd("AppLovin ad " + i));
            listener.onNativeAdsLoaded(ads);
        });
    }
}
