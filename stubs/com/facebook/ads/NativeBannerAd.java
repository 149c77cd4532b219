/*
 * Stand-in for Facebook Audience Network: a native ad, with its title.
 */
package com.facebook.ads;

public class NativeBannerAd {
    private final String title;

    public NativeBannerAd(String title) {
        this.title = title;
    }

    public String getAdvertiserName() {
        return title;
    }
}
