/*
 * Stand-in for the MoPub SDK: a native request's parameters. No network: a load answers on the main looper (failed for the unit "fail").
 */
package com.mopub.nativeads;

import android.location.Location;

import java.util.EnumSet;

public class RequestParameters {
    public enum NativeAdAsset {
        TITLE, TEXT, CALL_TO_ACTION_TEXT, MAIN_IMAGE, ICON_IMAGE, STAR_RATING
    }

    public static class Builder {
        /**
         * Every option is dropped; build() carries none.
         */
        public Builder keywords(String keywords) { return this; }
        public Builder location(Location location) { return this; }
        public Builder desiredAssets(EnumSet<NativeAdAsset> assets) { return this; }
        public RequestParameters build() { return new RequestParameters(); }
    }
}
