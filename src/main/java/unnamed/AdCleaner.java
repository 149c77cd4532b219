/*
 * A single callback with no arguments and no result; implementers do the cleanup.
 */
package unnamed;

/**
 * Cleans up after a rewarded ad's waiting dialog.
 */
public interface AdCleaner {
    void clean();
}
