/*
 * Stand-in for Google Mobile Ads (AdMob): an app-install native ad: its headline is its ad unit. No network: a load answers on the main looper.
 */
package com.google.android.gms.ads.formats;

public class NativeAppInstallAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    private final String headline;

    public NativeAppInstallAd(String headline) {
        this.headline = headline;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    /**
     * No-op; the SDK's destroy releases the ad.
     */
    public void destroy() { }
}
