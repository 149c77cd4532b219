package com.calleto.android;

import android.content.Context;

import org.json.JSONObject;

/**
 * Extra lines for crash reports: the raw config's product and channel, or null without one.
 */
public class ReportInfo {

    private final Context context;

    private ReportInfo(Context context) {
        this.context = context;
    }

    public static ReportInfo getInstance(Context context) {
        return new ReportInfo(context);
    }

    public String getExtraInfo() {
        JSONObject config = ConfigLoader.loadConfig(context);
        return config == null ? null : "productId=" + config.optInt("productId") + " channel=" + config.optString("channel");
    }
}
