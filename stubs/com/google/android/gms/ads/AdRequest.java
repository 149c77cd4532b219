/*
 * Stand-in for Google Mobile Ads (AdMob): a request's options. No network: a load answers on the main looper.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
