package com.calleto.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The device's ids: the advertising id and the device id that DeviceIdHelper restores or creates,
 * kept in preferences, and the SIM and phone ids read from the TelephonyManager ("" when unknown).
 */
public class DeviceIdStore {

    private static final String PREFS_NAME = "device_ids";
    private static final String KEY_ADVERTISING_ID = "advertising_id";
    private static final String KEY_DEVICE_ID = "device_id";

    private static PrefsStore prefs(Context context) {
        return new PrefsStore(context, PREFS_NAME);
    }

    public static String getAdvertisingId(Context context) {
        return prefs(context).get(KEY_ADVERTISING_ID, "");
    }

    public static void setAdvertisingId(Context context, String id) {
        prefs(context).put(KEY_ADVERTISING_ID, id);
    }

    public static String getDeviceId(Context context) {
        return prefs(context).get(KEY_DEVICE_ID, "");
    }

    public static void setDeviceId(Context context, String id) {
        prefs(context).put(KEY_DEVICE_ID, id);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
