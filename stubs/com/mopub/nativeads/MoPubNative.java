/*
 * Stand-in for the MoPub SDK: the native ad loader. No network: a load answers on the main looper (failed for the unit "fail", or when no renderer was registered).
 */
package com.mopub.nativeads;

import android.content.Context;

public class MoPubNative {
    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd ad);

        void onNativeFail(NativeErrorCode code);
    }

    private final String adUnitId;
    private final MoPubNativeNetworkListener listener;
    private MoPubAdRenderer renderer;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    /**
     * Keeps only the latest renderer; MoPub keeps every registered one and picks one per ad.
     */
    public void registerAdRenderer(MoPubAdRenderer renderer) {
        this.renderer = renderer;
    }

    public void makeRequest(RequestParameters parameters) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (renderer == null) listener.onNativeFail(NativeErrorCode.NATIVE_RENDERER_CONFIGURATION_ERROR);
            else if ("fail".equals(adUnitId)) listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
            else listener.onNativeLoad(new NativeAd(adUnitId));
        });
    }
}
