/*
 * Stand-in for Facebook Audience Network: a native ad, with its title.
 */
package com.facebook.ads;

public class NativeAd {
    private final String title;

    public NativeAd(String title) {
        this.title = title;
    }

    public String getAdvertiserName() {
        return title;
    }
}
