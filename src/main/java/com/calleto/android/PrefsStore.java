package com.calleto.android;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named SharedPreferences file. Every put is applied at once; apply() applies what is pending.
 * A value stored as another type reads as the default.
 */
public class PrefsStore {

    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    public PrefsStore(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public long get(String key, long defValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Long ? (Long) value : defValue;
    }

    public int get(String key, int defValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof Integer ? (Integer) value : defValue;
    }

    public String get(String key, String defValue) {
        Object value = prefs.getAll().get(key);
        return value instanceof String ? (String) value : defValue;
    }

    public int getInt(String key, int defValue) {
        return get(key, defValue);
    }

    public void put(String key, long value) {
        editor.putLong(key, value).apply();
    }

    public void put(String key, int value) {
        editor.putInt(key, value).apply();
    }

    public void put(String key, String value) {
        editor.putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void apply() {
        editor.apply();
    }
}
