/*
 * Keeps a process-wide count that consume raises by one under the class lock.
 */
package unnamed;

/**
 * Counts the full-screen ads shown in this process.
 */
public class RequestQuota {

    private static int consumed;

    public static synchronized void consume() {
        consumed++;
    }

}
