/*
 * Stand-in for Google Mobile Ads (AdMob): a publisher request's options. No network: a load answers on the main looper.
 */
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {
    public static class Builder {
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
