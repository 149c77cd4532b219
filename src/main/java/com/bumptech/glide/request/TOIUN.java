package com.bumptech.glide.request;

import org.json.JSONObject;

/**
 * The ad options of the raw config: ZRkqg is whether AdMob loads through its publisher
 * (DoubleClick) classes.
 */
public class TOIUN {

    public final boolean ZRkqg;

    public TOIUN(JSONObject json) {
        ZRkqg = json.optBoolean("publisher");
    }
}
