/*
 * Stand-in for the Mintegral SDK: the native ad handler of a placement.
 */
package com.mintegral.msdk.out;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MtgNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public MtgNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final Object unitId = properties.get("unit_id");
        // Yields one campaign named by the unit id's text ("null" when unset), not campaigns
        // served by the SDK.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if ("fail".equals(unitId)) listener.onAdLoadError("no fill");
            else listener.onAdLoaded(java.util.Collections.singletonList(new Campaign(String.valueOf(unitId))), 0);
        });
    }

    public static Map<String, Object> getNativeProperties(String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }
}
