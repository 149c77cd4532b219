/*
 * Fills a NativeAdView from a Facebook ad and attaches it to a parent. Natives and native banners
 * write the advertiser name into summaryText. AdView banners take the shared BannerBinding path.
 * finishBind() only swaps which icon view is visible and is not called by any bind here, so the
 * caller decides when it runs.
 */
package defpackage;

import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;

/**
 * Binds Facebook ads into an ad view and adds it to its parent.
 */
public class FacebookAdBinder {

    private final NativeAdView view;

    public FacebookAdBinder(NativeAdView view) {
        this.view = view;
    }

    public void bind(NativeAd ad, ViewGroup parent, int adId, boolean iconOk, int layoutId) {
        view.summaryText.setText(ad.getAdvertiserName());
        // The text is set before the view is added, and addView throws if the view already has a
        // parent.
        parent.addView(view);
    }

    public void bind(NativeBannerAd ad, ViewGroup parent, boolean iconOk, int layoutId) {
        view.summaryText.setText(ad.getAdvertiserName());
        parent.addView(view);
    }

    /** A native banner shows its Facebook icon, not the app icon. */
    public void finishBind() {
        // Each icon is null-checked on its own, so a layout without one of the two views still
        // works. The two lines do not depend on each other's order.
        if (view.fbIcon != null) view.fbIcon.setVisibility(android.view.View.VISIBLE);
        if (view.icon != null) view.icon.setVisibility(android.view.View.GONE);
    }

    public void bind(AdView ad, ViewGroup parent) {
        BannerBinding.bind(view, ad, parent);
    }
}
