/*
 * Stand-in for Google Mobile Ads (AdMob): a content native ad. No network: a load answers on the main looper.
 */
package com.google.android.gms.ads.formats;

public class NativeContentAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    /**
     * Fixed empty text, unlike the SDK's headline.
     */
    public CharSequence getHeadline() {
        return "";
    }

    public void destroy() { }
}
