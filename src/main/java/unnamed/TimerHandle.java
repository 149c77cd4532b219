/*
 * Adds up elapsed-realtime spans: each start() followed by stop() adds its length to duration,
 * until reset() sets it back to zero.
 */
package unnamed;

import android.os.SystemClock;

/**
 * A stopwatch: the time between start() and stop(), added up until reset().
 */
public class TimerHandle {

    private long startedAt = -1;
    private long duration;

    /**
     * A second start() before stop() restarts the span, and the earlier unstopped time is lost.
     */
    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startedAt >= 0) {
            duration += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    public void reset() {
        startedAt = -1;
        duration = 0;
    }

    public long getDuration() {
        return duration;
    }
}
