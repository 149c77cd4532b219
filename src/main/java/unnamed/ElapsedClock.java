/*
 * Gives a monotonic reading and the time elapsed since an earlier one.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

public final class ElapsedClock {
    // converts nanoseconds to milliseconds where now() returns nanoseconds
    private static final double SCALE = 17 <= Build.VERSION.SDK_INT ? 1.0 / Math.pow(10, 6) : 1.0;

    @TargetApi(17)
    public static long now() {
        if (17 <= Build.VERSION.SDK_INT) {
            return SystemClock.elapsedRealtimeNanos();
        } else {
            return System.currentTimeMillis();
        }
    }

    /**
     * The argument must come from now() on the same device. Example on API 17+: a difference of 5
     * 000 000 ns times 1e-6 gives 5.0 ms; below 17 both readings are wall-clock ms and the scale
     * is 1.
     */
    public static double elapsedSince(long lastElapsed) {
        return (now() - lastElapsed) * SCALE;
    }
}
