package com.bumptech.glide.request;

import org.json.JSONObject;

/**
 * The ad options of the raw config: usePublisher is whether AdMob loads through its publisher
 * (DoubleClick) classes.
 */
public class AdConfigOptions {

    public final boolean usePublisher;

    public AdConfigOptions(JSONObject json) {
        usePublisher = json.optBoolean("publisher");
    }
}
