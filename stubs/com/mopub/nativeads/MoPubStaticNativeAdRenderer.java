/*
 * Stand-in for the MoPub SDK: the static native ad renderer, made from the slot's view binder (AppConfig).
 */
package com.mopub.nativeads;

import unnamed.AppConfig;

public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer {

    /**
     * Ignores the binder.
     */
    public MoPubStaticNativeAdRenderer(AppConfig viewBinder) {
    }
}
