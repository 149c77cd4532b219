/*
 * Reads the attribution values from ReferrerStore's preferences through the AppEnvironment's
 * context, giving an empty string for any value not stored.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * The attribution values stored for this install. The gate is closed (disabled) once an
 * attribution is stored, so that only the first conversion is classified.
 */
public class SdkGate {

    private static SharedPreferences prefs() {
        return ReferrerStore.prefs(AppEnvironment.getInstance().getServices().getContext());
    }

    /**
     * True as soon as any stored data includes the status key, whatever its value.
     */
    public static boolean isDisabled() {
        return prefs().contains(ReferrerStore.Keys.STATUS);
    }

    /**
     * Each call fetches the preferences again, so values stored since the last call are seen.
     */
    public static String status() {
        return prefs().getString(ReferrerStore.Keys.STATUS, "");
    }

    public static String options() {
        return prefs().getString(ReferrerStore.Keys.OPTIONS, "");
    }

    public static String profile() {
        return prefs().getString(ReferrerStore.Keys.PROFILE, "");
    }

    public static String settings() {
        return prefs().getString(ReferrerStore.Keys.SETTINGS, "");
    }
}
