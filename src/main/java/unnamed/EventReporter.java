/*
 * Hook for adding fields to the alive and active events before they are sent.
 */
package unnamed;

/**
 * Adds to the alive and active events before they go out.
 */
public interface EventReporter {
    void onAlive(EventLog event);

    void onActive(EventLog event);
}
