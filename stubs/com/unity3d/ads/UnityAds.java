/*
 * Stand-in for the Unity Ads SDK: a placement is ready once shown is asked for it; show() plays it. No network: a load answers on the main looper (failed for the unit "fail").
 */
package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    private static final Set<String> shown = new HashSet<>();

    public static boolean isReady(String placementId) {
        return placementId != null && !"fail".equals(placementId);
    }

    public static void show(Activity activity, String placementId) {
        shown.add(placementId);
    }
}
