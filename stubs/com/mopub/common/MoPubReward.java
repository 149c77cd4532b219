/*
 * Stand-in for the MoPub SDK: a reward. No network: a load answers on the main looper (failed for the unit "fail").
 */
package com.mopub.common;

public class MoPubReward {
    /**
     * Always one, not the reward the ad carries.
     */
    public int getAmount() {
        return 1;
    }
}
