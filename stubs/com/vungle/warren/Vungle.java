/*
 * Stand-in for the Vungle SDK: its init, placements, loads and plays (a play reports start, then a completed end). No network: a load answers on the main looper (failed for the unit "fail").
 */
package com.vungle.warren;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Vungle {
    private static boolean initialized;
    private static final List<String> placements = new ArrayList<>();

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Always succeeds for any app id, where Vungle's init can report an error.
     */
    public static void init(String appId, Context context, InitCallback callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            initialized = true;
            callback.onSuccess();
        });
    }

    /**
     * Lists each successful load, repeats included, instead of the app's configured placements.
     */
    public static Collection<String> getValidPlacements() {
        return placements;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if ("fail".equals(placementId)) {
                callback.onError(placementId, new RuntimeException("no fill"));
            } else {
                placements.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static void playAd(String placementId, Object config, PlayAdCallback callback) {
        callback.onAdStart(placementId);
        callback.onAdEnd(placementId, true, false);
    }
}
