/*
 * Stand-in for the Unity Ads SDK: initialize() takes the listener, load() readies a placement, show()
 * plays a ready one (it starts, then finishes completed). No network: a load answers on the main looper
 * (an error for the placement "fail").
 */
package com.unity3d.ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileLoad;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { INTERNAL_ERROR }

    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.listener = listener;
    }

    public static void load(String placementId) {
        MobileLoad.answer(placementId, () -> {
            ready.add(placementId);
            listener.onUnityAdsReady(placementId);
        }, () -> listener.onUnityAdsError(UnityAdsError.INTERNAL_ERROR, "no fill"));
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    /**
     * Plays at once, ready or not, always finishing completed; Unity Ads does not play a placement
     * that is not ready.
     */
    public static void show(Activity activity, String placementId) {
        ready.remove(placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
