package com.calleto.android;

import android.content.Context;

/**
 * Remembers which messages the user has read, by message key.
 */
public class Dismissal {

    private static final String PREFS_NAME = "dismissal";

    public static void markRead(Context context, String key, boolean read) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, read).apply();
    }

    public static boolean isRead(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }
}
