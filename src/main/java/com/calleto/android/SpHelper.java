/*
 * Hands out one PrefsStore per key, creating it with the application context on first request and
 * returning the same instance afterwards; the overload without a key uses "system_sp".
 */
package com.calleto.android;

import android.content.Context;

import java.util.HashMap;

public class SpHelper {
    /**
     * Created lazily on the first call; entries are never removed, so each store lives as long as
     * the class.
     */
    private static HashMap<String, PrefsStore> cache;

    public static PrefsStore getInstance(Context context) {
        return getInstance("system_sp", context);
    }

    public static PrefsStore getInstance(String key, Context context) {
        if (cache == null) {
            cache = new HashMap<String, PrefsStore>();
        }

        PrefsStore cached = cache.get(key);
        if (cached != null) {
            return cached;
        }

        // The application context is used so the cached store does not keep the caller's Activity
        // or other short-lived context alive.
        cached = new PrefsStore(context.getApplicationContext(), key);
        cache.put(key, cached);
        return cached;
    }
}
