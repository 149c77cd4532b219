package com.evronia.tikit.message;

import android.content.Context;
import android.text.format.DateUtils;

import com.calleto.android.PrefsStore;

import unnamed.AppEnvironment;
import unnamed.EventLog;

/**
 * The rules a message must pass and its shows, kept in one preferences file: a time to live from
 * this process's start, a minimum number of hours between shows (frequency), a daily limit of
 * shows, and a quota of shows per key. report() sends a message event.
 */
public class MessageStats {

    static final String PREFS_NAME = "message_stats";
    private static final String LAST_SHOWN = "last_shown";
    private static final String DAY_SHOWN = "day_shown";
    private static final String DAY_COUNT = "day_count";
    private static final long startTime = System.currentTimeMillis();

    /** A time to live of 0 or less never ends. */
    public static boolean isWithinTtl(long ttlMs) {
        return ttlMs <= 0 || System.currentTimeMillis() - startTime <= ttlMs;
    }

    /** True while fewer than frequencyHours have passed since the last show. */
    public static boolean isFrequencyExceeded(Context context, int frequencyHours) {
        long lastShown = new PrefsStore(context, PREFS_NAME).get(LAST_SHOWN, 0L);
        return frequencyHours > 0 && System.currentTimeMillis() - lastShown < frequencyHours * DateUtils.HOUR_IN_MILLIS;
    }

    /** True while today's shows are fewer than the limit; a limit of 0 or less has no end. */
    public static boolean isWithinLimit(Context context, int limit) {
        return limit <= 0 || todayCount(new PrefsStore(context, PREFS_NAME)) < limit;
    }

    /** True while the key's shows are fewer than the quota; a quota of 0 or less has no end. */
    public static boolean tryConsumeQuota(PrefsStore store, String key, int quota) {
        return quota <= 0 || store.get(key + "_count", 0) < quota;
    }

    public static void markShown(PrefsStore store, String key) {
        long now = System.currentTimeMillis();
        store.put(key + "_count", store.get(key + "_count", 0) + 1);
        store.put(DAY_COUNT, todayCount(store) + 1);
        store.put(DAY_SHOWN, now);
        store.put(LAST_SHOWN, now);
    }

    private static int todayCount(PrefsStore store) {
        return DateUtils.isToday(store.get(DAY_SHOWN, 0L)) ? store.get(DAY_COUNT, 0) : 0;
    }

    public static void report(String event, String id, String category, String source, String extras) {
        AppEnvironment env = AppEnvironment.getInstance();
        if (env == null) {
            return;
        }
        EventLog log = env.newEvent(event);
        log.put("message_id", id);
        log.put("category", category);
        log.put("source", source);
        log.put("extras", extras);
        EventLog.send(log);
    }
}
