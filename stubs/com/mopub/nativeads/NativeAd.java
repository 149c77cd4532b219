/*
 * Stand-in for the MoPub SDK: a native ad, with its title.
 */
package com.mopub.nativeads;

public class NativeAd {
    private final String title;

    public NativeAd(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
