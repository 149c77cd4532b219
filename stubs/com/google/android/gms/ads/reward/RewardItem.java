/*
 * Stand-in for Google Mobile Ads (AdMob): a reward. No network: a load answers on the main looper.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
