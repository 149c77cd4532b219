package defpackage;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Binds AdMob ads into an ad view and adds it to its parent.
 */
public class AdMobBinder {

    private final NativeAdView view;

    public AdMobBinder(NativeAdView view) {
        this.view = view;
    }

    public void bind(AdView ad, ViewGroup parent) {
        BannerBinding.bind(view, ad, parent);
    }

    public void bind(PublisherAdView ad, ViewGroup parent) {
        BannerBinding.bind(view, ad, parent);
    }

    public void bind(NativeAppInstallAd ad, int adId, ViewGroup parent, int mediaWidth) {
        view.summaryText.setText(ad.getHeadline());
        parent.addView(view);
    }

    public void bind(NativeContentAd ad, int adId, ViewGroup parent, int mediaWidth) {
        view.summaryText.setText(ad.getHeadline());
        parent.addView(view);
    }
}
