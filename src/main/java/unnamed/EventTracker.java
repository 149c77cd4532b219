/*
 * Static holder for usage-tracking state: a config, a foreground session and a map of timers by
 * integer id, plus a factory for events. All state is shared for the whole process.
 */
package unnamed;

import android.util.SparseArray;

/**
 * The usage tracking's helpers: its config (no activity filter: the default one), named timers by id, new
 * events and the foreground session.
 */
public class EventTracker {

    /** The tracking's config. */
    public static class Config {
        /**
         * Nothing in this class assigns this field, so getActivityFilter returns null and callers
         * fall back to their default.
         */
        private ActivityFilter activityFilter;

        public ActivityFilter getActivityFilter() {
            return activityFilter;
        }
    }

    /** Whether the app is in the foreground. */
    public static class Session {
        /**
         * Only the foreground and background callbacks change this flag.
         */
        private boolean foreground;

        public void onForeground() {
            foreground = true;
        }

        public void onBackground() {
            foreground = false;
        }
    }

    private static final Config config = new Config();
    private static final Session session = new Session();
    private static final SparseArray<TimerHandle> timers = new SparseArray<>();

    public static Config getConfig() {
        return config;
    }

    public static Session getSession() {
        return session;
    }

    /**
     * The name is ignored. Returns null when no timer was created for the id.
     */
    public static synchronized TimerHandle getTimer(int id, String name) {
        return timers.get(id);
    }

    public static synchronized TimerHandle createTimer(int id, String name) {
        TimerHandle timer = new TimerHandle();
        // A second create for the same id replaces the earlier timer, which can then no longer be
        // found by id.
        timers.put(id, timer);
        return timer;
    }

    public static EventLog newEvent(int id, String type) {
        // Each call returns a new event that has not been prepared or recorded.
        return new EventLog(id, type);
    }
}
