/*
 * Static getters. Four fixed build values are returned as literals. Four device values are read
 * from android.os.Build at call time; getSdkVersion turns the int API level into text, so 29
 * becomes "29".
 */
package unnamed;

import android.os.Build;

/**
 * This build's values and the device's build values, as request parameters.
 */
public class BuildInfo {

    /**
     * The fixed values here are literals and do not come from the installed package.
     */
    public static String getAppId() {
        return "com.valneria.desktop";
    }

    public static String getVersionName() {
        return "1.0";
    }

    public static String getChannel() {
        return "default";
    }

    public static String getBuildType() {
        return "release";
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getSdkVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
