/*
 * Central point for caught errors and messages that the code recovers from, sent through the
 * shared Logger under one tag.
 */
package unnamed;

import com.calleto.android.Logger;

import java.io.PrintWriter;

/**
 * Reports errors that the code catches and goes on from: logged when logging is on.
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    public static void report(Throwable t) {
        Logger.logThrowable(TAG, t);
    }

    public static void report(String message) {
        Logger.logErrorTagged(TAG, message);
    }

    /**
     * Writes the full stack trace to the given writer instead of the log.
     */
    public static void printStackTrace(Throwable t, PrintWriter writer) {
        t.printStackTrace(writer);
    }
}
