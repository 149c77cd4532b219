package com.mopub.a;

import android.content.Context;
import android.text.format.DateUtils;

import com.calleto.android.ConfigLoader;
import com.mopub.mobileads.SceneConfig;

import org.json.JSONObject;

/**
 * Decides which scene to show from the scenes' config and the battery state.
 */
public class SceneRules {

    /** When the daily counters were last reset. */
    public static long lastResetTime;

    public static SceneConfig loadConfig(Context context) {
        JSONObject config = ConfigLoader.loadConfig(context);
        return new SceneConfig(config == null ? null : config.optJSONObject("scene"));
    }

    /** Whether the lock-screen scenes are on. */
    public static boolean isEnabled(Context context) {
        return loadConfig(context).enabled;
    }

    /** Whether the time is today. */
    public static boolean isToday(long time) {
        return DateUtils.isToday(time);
    }

    /** The charging screen shows while the device charges. */
    public static boolean showsCharging(SceneConfig config, Context context, int scene) {
        return com.airbnb.lottie.BatteryReceiver.isCharging();
    }

    public static boolean showsSaver(SceneConfig config) {
        return config.saver;
    }

    public static boolean showsDrink(SceneConfig config) {
        return config.drink;
    }

    public static boolean showsBoost(SceneConfig config) {
        return config.boost;
    }
}
