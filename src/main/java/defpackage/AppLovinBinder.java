/*
 * Fills one NativeAdView from an AppLovin ad and attaches it under a parent. A banner view goes
 * through the shared BannerBinding path. A native ad only has its title written into summaryText
 * before the view joins the parent.
 */
package defpackage;

import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.applovin.nativeAds.AppLovinNativeAd;

import unnamed.AppLovinAdInstance;

/**
 * Binds AppLovin ads into an ad view and adds it to its parent.
 */
public class AppLovinBinder {

    private final NativeAdView view;

    public AppLovinBinder(NativeAdView view) {
        this.view = view;
    }

    public void bind(AppLovinAdView ad, ViewGroup parent) {
        BannerBinding.bind(view, ad, parent);
    }

    public void bind(AppLovinNativeAd ad, ViewGroup parent, AppLovinAdInstance instance) {
        view.summaryText.setText(ad.getTitle());
        // addView runs after the text is set. A view that already has a parent makes addView
        // throw, so each call needs a detached view.
        parent.addView(view);
    }
}
