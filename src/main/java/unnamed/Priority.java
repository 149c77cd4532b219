/*
 * Upload urgency of an event. The names are stored as text in the job table.
 */
package unnamed;

/**
 * How soon an event is uploaded.
 */
public enum Priority {
    now, common, lazy
}
