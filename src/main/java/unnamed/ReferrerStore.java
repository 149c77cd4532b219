/*
 * Writes attribution key-value pairs into a private preferences file, which SdkGate later reads
 * through prefs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Keeps the install's attribution values as the attribution SDK reported them.
 */
public class ReferrerStore {

    /** The attribution values that the SDK gate hands on. */
    public static class Keys {
        public static final String STATUS = "af_status";
        public static final String OPTIONS = "media_source";
        public static final String PROFILE = "campaign";
        public static final String SETTINGS = "adset";
    }

    private static final String PREFS_NAME = "referrer";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each entry is written under its own key, so a later store overwrites only the keys it
     * repeats; apply runs once, after all entries are queued, and commits asynchronously.
     */
    public static void store(Context context, Map<String, String> data) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
