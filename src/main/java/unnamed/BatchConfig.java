/*
 * Each getter reads one key from the ConfigSource on every call, with a fixed default. A changed
 * setting therefore applies on the next read.
 */
package unnamed;

/**
 * The upload tasks' rules, read from the stats settings with these defaults.
 */
public class BatchConfig {

    private final ConfigSource source;

    public BatchConfig(ConfigSource source) {
        this.source = source;
    }

    public int getBatchSize() {
        // Default batch of 20 events.
        return source.getInt("batch_size", 20);
    }

    /** Normal events' upload interval on Wi-Fi. */
    public long getRealtimeInterval() {
        // Defaults are 30 * 1000 = 30000 here and 120000 off Wi-Fi. getInt's int widens to long,
        // so a setting cannot exceed Integer.MAX_VALUE.
        return source.getInt("wifi_interval", 30 * 1000);
    }

    /** Normal events' upload interval off Wi-Fi. */
    public long getDefaultInterval() {
        return source.getInt("default_interval", 120 * 1000);
    }

    /** Above this many normal events they upload after 5 s. */
    public int getMinCount() {
        return source.getInt("min_count", 10);
    }

    /** Above this many lazy events they upload after 5 s. */
    public int getCacheLimit() {
        return source.getInt("cache_limit", 50);
    }

    /** Lazy events upload once this long has passed since the last lazy upload. */
    public long getIdleTimeout() {
        // 6 * 60 * 60 * 1000 = 21,600,000, well within int range, so the int arithmetic does not
        // overflow.
        return source.getInt("idle_timeout", 6 * 60 * 60 * 1000);
    }
}
