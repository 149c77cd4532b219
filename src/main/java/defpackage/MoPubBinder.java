/*
 * Fills a NativeAdView from a MoPub ad. A MoPubView banner goes through BannerBinding. A native ad
 * only sets its title into summaryText before the view is added to parent.
 */
package defpackage;

import android.view.ViewGroup;

import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.NativeAd;

/**
 * Binds MoPub ads into an ad view and adds it to its parent.
 */
public class MoPubBinder {

    private final NativeAdView view;

    public MoPubBinder(NativeAdView view) {
        this.view = view;
    }

    public void bind(MoPubView ad, ViewGroup parent) {
        BannerBinding.bind(view, ad, parent);
    }

    public void bind(NativeAd ad, ViewGroup parent) {
        view.summaryText.setText(ad.getTitle());
        parent.addView(view);
    }
}
