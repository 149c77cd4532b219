/*
 * Backoff delay that grows only after repeated failures. increase() counts failures and, from the
 * third consecutive one on, doubles the delay within 20 s to 2 h. decrease() clears the count and
 * cuts the delay to a quarter.
 */
package unnamed;

import com.calleto.android.Logger;

public class ExponentialBackoff implements BackoffPolicy {

    private int failureCount;
    private long currentDelay;
    private long maxDelay = 7200 * 1000;
    private long minDelay = 20 * 1000;


    public ExponentialBackoff(ServiceLocator serviceLocator) {

    }

    @Override
    public void reset() {

        currentDelay = 0;
        failureCount = 0;

    }

    private void onStateChanged() {

    }

    @Override
    public void increase() {
        failureCount++;
        onStateChanged();
        if (failureCount < 3) return;

        // Starting from 0, doubling gives 0, which the floor lifts to 20000; later calls give
        // 40000, 80000 and so on, up to 7200000.
        currentDelay *= 2;
        currentDelay = Math.min(currentDelay, maxDelay);
        currentDelay = Math.max(currentDelay, minDelay);
        Logger.logDebugWithPrefix(AppEnvironment.TAG, "[应急:时间增加到", currentDelay + "毫秒]");
        onIncrease();
    }

    private void onIncrease() {
    }

    @Override
    public long getDelay() {
        return currentDelay;
    }

    // 回退时间降为四分之一，低于最小值时归零
    @Override
    public void decrease() {
        failureCount = 0;
        onStateChanged();

        if (currentDelay == 0) return;

        // For example, 80000 becomes 20000 and is kept, while 40000 becomes 10000, falls below the
        // floor and is set to 0.
        currentDelay /= 4;
        if (currentDelay < minDelay) {
            currentDelay = 0;
        }

        Logger.logDebugWithPrefix(AppEnvironment.TAG, "[应急:时间减少", currentDelay + "毫秒]");
    }
}
