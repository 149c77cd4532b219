/*
 * Shows a Mintegral native ad by writing its app name into the ad view's summaryText, then adds
 * the view to the parent.
 */
package defpackage;

import android.view.ViewGroup;

import com.mintegral.msdk.out.MtgNativeHandler;

import unnamed.MintegralAdInstance;

/**
 * Binds a Mintegral native ad into an ad view and adds it to its parent.
 */
public class MintegralBinder {

    private final NativeAdView view;

    public MintegralBinder(NativeAdView view) {
        this.view = view;
    }

    public void bind(MtgNativeHandler handler, ViewGroup parent, int count, MintegralAdInstance instance) {
        // The name comes from instance.campaign, not from handler, so instance and its campaign
        // must be non-null here.
        view.summaryText.setText(instance.campaign.getAppName());
        parent.addView(view);
    }
}
