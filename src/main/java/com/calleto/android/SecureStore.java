package com.calleto.android;

import android.content.Context;

import unnamed.ErrorReporter;
import unnamed.StorageKeys;
import unnamed.StringCipher;

/**
 * Values kept per storage area, one SharedPreferences file each. A secure value is stored
 * through StringCipher under the area's name. init(Context) is called once at start.
 */
public class SecureStore {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static String get(StorageKeys.Area area, String key, boolean secure) {
        String value = new PrefsStore(appContext, area.name()).get(key, (String) null);
        if (value == null || !secure) {
            return value;
        }
        try {
            return StringCipher.decrypt(value, area.name());
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    public static void put(StorageKeys.Area area, String key, String value, boolean secure) {
        try {
            new PrefsStore(appContext, area.name()).put(key, secure ? StringCipher.encrypt(value, area.name()) : value);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
