/*
 * Stand-in for Google Mobile Ads (AdMob): a rewarded video; show() reports opened, started, completed, the reward and closed. No network: a load answers on the main looper.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileLoad;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { this.listener = listener; }

    public void loadAd(String adUnitId, AdRequest request) {
        MobileLoad.answer(adUnitId, () -> { loaded = true; listener.onRewardedVideoAdLoaded(); },
                () -> listener.onRewardedVideoAdFailedToLoad(3));
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Fires every callback synchronously inside show() with a fixed reward, whereas the SDK
     * reports them later, as the video plays.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem() {
            @Override public String getType() { return "coins"; }
            @Override public int getAmount() { return 1; }
        });
        listener.onRewardedVideoAdClosed();
    }

    public void destroy() {
        listener = null;
    }
}
