package com.mopub.a;

import android.content.Context;
import android.text.format.DateUtils;

import com.calleto.android.ConfigLoader;
import com.mopub.mobileads.b;

import org.json.JSONObject;

/**
 * Decides which scene to show from the scenes' config and the battery state.
 */
public class c {

    /** When the daily counters were last reset. */
    public static long n;

    public static b a(Context context) {
        JSONObject config = ConfigLoader.loadConfig(context);
        return new b(config == null ? null : config.optJSONObject("scene"));
    }

    /** Whether the lock-screen scenes are on. */
    public static boolean c(Context context) {
        return a(context).enabled;
    }

    /** Whether the time is today. */
    public static boolean a(long time) {
        return DateUtils.isToday(time);
    }

    /** The charging screen shows while the device charges. */
    public static boolean a(b config, Context context, int scene) {
        return com.airbnb.lottie.j.isCharging();
    }

    public static boolean a(b config) {
        return config.saver;
    }

    public static boolean b(b config) {
        return config.drink;
    }

    public static boolean c(b config) {
        return config.boost;
    }
}
