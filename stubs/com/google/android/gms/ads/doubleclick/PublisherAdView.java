/*
 * Stand-in for Google Mobile Ads (AdMob): a publisher banner view, loaded like a banner. No
 * network: a load answers on the main looper.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class PublisherAdView extends AdView {

    public PublisherAdView(Context context) {
        super(context);
    }

    /**
     * Keeps only the first size; the SDK's view accepts several.
     */
    public void setAdSizes(AdSize... sizes) {
        setAdSize(sizes[0]);
    }

    public void loadAd(PublisherAdRequest request) {
        loadAd(new AdRequest.Builder().build());
    }
}
