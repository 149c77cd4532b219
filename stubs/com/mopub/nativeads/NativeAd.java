/*
 * Stand-in for the MoPub SDK: a native ad, with its title.
 */
package com.mopub.nativeads;

public class NativeAd {
    private final String title;

    public NativeAd(String title) {
        this.title = title;
    }

    public interface MoPubNativeEventListener {
        void onImpression(android.view.View view);

        void onClick(android.view.View view);
    }

    /**
     * Drops the listener; no impression or click arrives.
     */
    public void setMoPubNativeEventListener(MoPubNativeEventListener listener) { }

    public String getTitle() {
        return title;
    }
}
