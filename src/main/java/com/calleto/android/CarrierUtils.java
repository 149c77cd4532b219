/*
 * Decides whether the device looks Chinese, first from the SIM operator code and, when the SIM is
 * not ready or reports no operator, from the default locale's country. It also holds static flags
 * that compare the running SDK level and release string with fixed thresholds, short carrier code
 * strings, and lists of device model strings filled in a static initializer. All the flags are
 * computed once, when the class is initialized.
 */
package com.calleto.android;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

public class CarrierUtils {
    private static boolean cachedFlagA;
    private static boolean cachedFlagB;
    private static boolean cachedFlagC;
    private static boolean cachedFlagD;
    private static boolean cachedFlagE;
    private static boolean cachedFlagF;
    public static int carrierType;

    private static final String[] d2Models;
    private static final String[] htcModels;
    private static final String[] lgModels;
    private static final String[] m9Models;
    private static final String[] motorolaModels;
    private static final String[] mxModels;
    private static final String[] special3GModels;

    private static Method cachedReflectMethod;

    /**
     * Returns false for a null context. Examples: a ready SIM with operator "46001" gives true,
     * "310260" gives false, and with no ready SIM a locale country "CN" gives true.
     */
    public static boolean isChinaSim(Context context) {
        boolean result = false;
        if (context != null) {

            TelephonyManager mgr = (TelephonyManager)context.getSystemService("phone");
            // Stays 0 if getSimState throws, and 0 is not the ready state, so a failing read sends
            // the check to the locale fallback.
            int simState = 0;
            try {
                simState = mgr.getSimState();
            } catch (Exception e) {
            }

            // 5 is TelephonyManager.SIM_STATE_READY
            boolean simReady = simState != 5;
            String networkOper = mgr.getSimOperator();

            // simReady holds true when the state is anything but ready, so this first branch is
            // the fallback path, also taken when the operator string is null or empty.
            if (simReady || TextUtils.isEmpty(networkOper)) {
                Locale currentLang = Locale.getDefault();
                String country = currentLang.getCountry();
                // contains rather than equals, so any country string with "CN" inside it also
                // counts.
                if (country != null && country.contains("CN")) {
                    result = true;
                }
            }
            // 460 is the mobile country code of China
            else if (networkOper.startsWith("460")) {
                result = true;
            }
        }

        return result;
    }

    /**
     * These flags are non-final public statics, so any caller can overwrite them after class
     * initialization; the final ones below cannot change.
     */
    public static boolean isFroyoOrLater = Build.VERSION.SDK_INT >= 8;
    public static boolean isHoneycombOrLater = Build.VERSION.SDK_INT >= 11;
    public static boolean isHoneycombMr1OrLater = Build.VERSION.SDK_INT >= 12;
    public static boolean isIceCreamSandwichOrLater = Build.VERSION.SDK_INT >= 14;
    /**
     * Beyond SDK 15 this also needs the release string to be exactly "4.0.4", so a device on any
     * other release reads false.
     */
    public static boolean isIceCreamSandwichMr1OrLater = Build.VERSION.SDK_INT >= 15 && Build.VERSION.RELEASE.equals("4.0.4");
    public static boolean isJellyBeanOrLater = Build.VERSION.SDK_INT >= 16;
    public static final boolean isJellyBeanMr2OrLater = Build.VERSION.SDK_INT >= 18;
    public static final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= 19;
    public static final boolean isLollipopOrLater = Build.VERSION.SDK_INT >= 21;
    public static boolean isPreHoneycomb = Build.VERSION.SDK_INT < 11;

    /**
     * Read once from Build; each isSdk flag below derives from this copy.
     */
    public static final int sdkVersion = Build.VERSION.SDK_INT;
    public static final boolean isSdkAtLeast8 = sdkVersion >= 8;
    public static final boolean isSdkAtLeast9 = sdkVersion >= 9;
    public static final boolean isSdkAtLeast11 = sdkVersion >= 11;
    public static final boolean isSdkAtLeast12 = sdkVersion >= 12;
    public static final boolean isSdkAtLeast13 = sdkVersion >= 13;
    public static final boolean isSdkAtLeast14 = sdkVersion >= 14;
    public static final boolean isSdkAtLeast15 = sdkVersion >= 15;
    /**
     * Same release-string test as isIceCreamSandwichMr1OrLater, so it is true only on release
     * "4.0.4" with SDK 15 or higher.
     */
    public static final boolean isSdkIceCreamSandwichMr1 = isSdkAtLeast15 && Build.VERSION.RELEASE.equals("4.0.4");
    public static final boolean isSdkAtLeast16 = sdkVersion >= 16;
    public static final boolean isSdkAtLeast17 = sdkVersion >= 17;
    public static final boolean isSdkAtLeast18 = sdkVersion >= 18;
    public static final boolean isSdkAtLeast19 = sdkVersion >= 19;
    public static final boolean isSdkAtLeast21 = sdkVersion >= 21;
    public static final boolean isSdkAtLeast22 = sdkVersion >= 22;
    public static final boolean isSdkAtLeast23 = sdkVersion >= 23;
    /**
     * Equality rather than a threshold, so this is false on SDK 24 and above.
     */
    public static final boolean isSdkExactly23 = sdkVersion == 23;
    public static boolean isSdkBelow11 = sdkVersion < 11;
    public static boolean isSdkBelow14 = sdkVersion < 14;
    public static boolean isSdkBelow16 = sdkVersion < 16;
    public static boolean isSdkBelow19 = sdkVersion < 19;
    public static boolean isSdkBelow20 = sdkVersion < 20;
    public static boolean isSdkBelow21 = sdkVersion < 21;

    public static int numericCodeA = 72;
    public static int carrierTypeFlagOne = 1;
    public static int carrierTypeFlagTwo = 2;
    public static String unicomCode = "cu";
    public static String mobileCode = "cm";
    public static String telecomCode = "ct";

    static {
        // Model strings are stored as case-sensitive literals, so several lists hold both
        // spellings, e.g. "m9" and "M9" or "D2-0082" and "d2-0082".
        special3GModels = new String[]{"3GW100", "3GW101", "3GC100", "3GC101"};
        mxModels = new String[]{"m9", "M9", "mx", "MX"};
        m9Models = new String[]{"m9", "M9"};
        d2Models = new String[]{"D2-0082", "d2-0082"};
        htcModels = new String[]{"HTC One X", "HTC One S", "HTC Butterfly", "HTC One XL", "htc one xl", "HTC Droid Incredible 4G LTE", "HTC 802w"};
        lgModels = new String[]{"HTC One_M8", "LG-F460K", "LG-D850", "LG-D851", "LG-D855", "LG G3", "VS985 4G", "LG-D724", "G Vista"};
        motorolaModels = new String[]{"xt1030", "xt1080", "droid ultra", "droid maxx"};
    }
}
