/*
 * Stand-in for the MoPub SDK: the native ad loader. No network: a load answers on the main looper (failed for the unit "fail").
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

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) { }

    public void makeRequest(RequestParameters parameters) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if ("fail".equals(adUnitId)) listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
            else listener.onNativeLoad(new NativeAd(adUnitId));
        });
    }
}
