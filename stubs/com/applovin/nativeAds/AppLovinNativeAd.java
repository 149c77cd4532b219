/*
 * Stand-in for the AppLovin SDK: a native ad, with its title.
 */
package com.applovin.nativeAds;

public class AppLovinNativeAd {
    private final String title;

    public AppLovinNativeAd(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
