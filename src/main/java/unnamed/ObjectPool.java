/*
 * Recycles Task objects to avoid rebuilding them. take() hands back a pooled task or creates one,
 * and offer() returns one to the pool.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A pool of reusable keys: take() reuses an offered key or creates one; at most 20 are kept.
 */
abstract class ObjectPool {

    private static final int MAX_SIZE = 20;
    private final Queue<Task> keys = new ArrayDeque<>(MAX_SIZE);

    protected Task take() {
        Task key = keys.poll();
        // An empty pool falls back to the subclass's create, so take never returns null unless
        // create does.
        return key == null ? create() : key;
    }

    public void offer(Task key) {
        // Once 20 tasks are pooled, further offers are dropped.
        if (keys.size() < MAX_SIZE) {
            keys.offer(key);
        }
    }

    protected abstract Task create();
}
