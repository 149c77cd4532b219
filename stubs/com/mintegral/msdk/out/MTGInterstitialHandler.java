/*
 * Stand-in for the Mintegral SDK: an interstitial of a unit; show() reports shown, then closed. No network: a load answers on the main looper (failed for the unit "fail").
 */
package com.mintegral.msdk.out;

import android.content.Context;

import java.util.Map;

public class MTGInterstitialHandler {
    private final Object unitId;
    private InterstitialListener listener;

    public MTGInterstitialHandler(Context context, Map<String, Object> properties) {
        // Takes the map's first value and ignores its keys; the SDK reads the unit id by its key.
        unitId = properties.values().isEmpty() ? null : properties.values().iterator().next();
    }

    public void setInterstitialListener(InterstitialListener listener) { this.listener = listener; }

    public void preload() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if ("fail".equals(unitId)) listener.onInterstitialLoadFail("no fill");
            else listener.onInterstitialLoadSuccess();
        });
    }

    public void show() {
        listener.onInterstitialShowSuccess();
        listener.onInterstitialClosed();
    }
}
