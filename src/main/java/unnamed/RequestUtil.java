/*
 * Keeps in-memory counters keyed by a string and a kind joined as "key#kind", so key "a" with kind
 * 2 lives at "a#2". Every method synchronizes on the class, and contains looks only at kind 0.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Counters per key and kind, for the gate chain's limits.
 */
public class RequestUtil {

    private static final Map<String, Integer> counts = new HashMap<>();

    private static String id(String key, int kind) {
        return key + "#" + kind;
    }

    public static synchronized boolean contains(String key) {
        return counts.containsKey(id(key, 0));
    }

    public static synchronized void store(String key, int kind) {
        // Resets the counter to zero rather than adding to it.
        counts.put(id(key, kind), 0);
    }

    /** Counts one more use unless the limit is reached; true when counted. */
    public static synchronized boolean tryAcquire(String key, int limit, int kind) {
        int count = getCount(key, kind);
        // With limit 2, the first two calls raise the count to 1 and then 2, and the third returns
        // false without counting.
        if (count >= limit) {
            return false;
        }
        counts.put(id(key, kind), count + 1);
        return true;
    }

    public static synchronized int getCount(String key, int kind) {
        Integer count = counts.get(id(key, kind));
        return count == null ? 0 : count;
    }

    public static synchronized void release(String key, int kind) {
        counts.remove(id(key, kind));
    }
}
