/*
 * Stand-in for Google Mobile Ads (AdMob): the SDK's entry: the rewarded video instance. No network: a load answers on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    /**
     * Returns a new object on every call, unlike the SDK, which returns a singleton.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
