/*
 * Three choices for how a crash is surfaced to the user.
 */
package unnamed;

/**
 * How the crash handler tells of a crash: a notification, a toast, or nothing (the system's
 * handler takes it).
 */
public enum ReportingMode {
    NOTIFICATION, TOAST, SILENT
}
