/*
 * Shared banner step of the binders. detachFromParent runs first, so the banner is out of any
 * earlier parent before it is added to the ad view, and then the ad view goes into parent.
 */
package defpackage;

import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a network's banner view into the ad view, and the ad view into its parent.
 */
class BannerBinding {

    static void bind(NativeAdView view, View banner, ViewGroup parent) {
        view.detachFromParent(banner);
        view.addView(banner);
        parent.addView(view);
    }
}
