/*
 * Sends messages to android.util.Log only when a flag read once from DebugFlags is on. The varargs
 * overloads take the first item as the tag and join the rest, with no separator, as the message.
 * The WithPrefix overloads prepend the thread id and the calling class and method, found by
 * walking the current stack trace, followed by separator.
 */
package com.calleto.android;

import android.util.Log;

public class Logger {

    /**
     * Initialized once when the class loads; a later change in DebugFlags does not reach this
     * value.
     */
    private static boolean logEnabled = DebugFlags.isEnabled("log");
    /**
     * Public and mutable: any caller can change the text placed between the prefix and the
     * message.
     */
    public static String separator = " --> ";

    public static boolean isEnabled() {
        return logEnabled;
    }

    public static void logInfo(final String tag, final String msg) {
        if (isEnabled()) {
            Log.i(tag, msg);
        }
    }

    /**
     * items[0] is the tag and must exist, or an ArrayIndexOutOfBoundsException is thrown. Example:
     * logInfo("Net", "a", "b") logs "ab" under tag "Net"; with only a tag the message is empty.
     */
    public static void logInfo(String... items) {
        if (!isEnabled()) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        int len = items.length;
        for (int i = 1; i < len; i++) {
            sb.append(items[i]);
        }
        Log.i(items[0], sb.toString());
    }

    public static void logWarn(final String tag, final String msg) {
        if (isEnabled()) {
            Log.w(tag, msg);
        }
    }

    public static void logWarn(String... items) {
        if (!isEnabled()) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        int len = items.length;
        for (int i = 1; i < len; i++) {
            sb.append(items[i]);
        }
        Log.w(items[0], sb.toString());
    }

    /**
     * Logs a single space as the message, so the entry carries only the tag.
     */
    public static void logDebugEmpty(final String tag) {
        if (isEnabled()) {
            Log.d(tag, " ");
        }
    }

    public static void logDebug(final String tag, final String msg) {
        if (isEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void logDebug(String... items) {
        if (!isEnabled()) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        int len = items.length;
        for (int i = 1; i < len; i++) {
            sb.append(items[i]);
        }
        Log.d(items[0], sb.toString());
    }

    /**
     * The enabled check comes first because buildPrefix creates a Throwable and walks its stack
     * trace, which is costly on every call.
     */
    public static void logDebugWithPrefix(final String tag, final String msg) {
        if (isEnabled()) {
            Log.d(tag, buildPrefix() + separator + msg);
        }
    }

    /**
     * Example: logDebugWithPrefix("T", "x") called from Foo.bar on thread 5 logs "[5]<Foo.bar> -->
     * x" under tag "T".
     */
    public static void logDebugWithPrefix(String... items) {
        if (!isEnabled()) {
            return;
        }

        StringBuilder prefix = buildPrefix();
        prefix.append(separator);

        int len = items.length;
        for (int i = 1; i < len; i++) {
            prefix.append(items[i]);
        }
        Log.d(items[0], prefix.toString());
    }

    public static void logVerbose(final String tag, final String msg) {
        if (isEnabled()) {
            Log.v(tag, msg);
        }
    }

    public static void logErrorTagged(final String tag, final String msg) {
        if (isEnabled()) {
            Log.e(tag, msg);
        }
    }

    public static void logThrowable(final String tag, final Throwable t) {
        if (isEnabled()) {
            // A single-space message, so the entry shows only the throwable's stack trace.
            Log.e(tag, " ", t);
        }
    }

    public static void logThrowableWithMessage(final String tag,
                                               final String msg, final Throwable t) {
        if (isEnabled()) {
            Log.e(tag, msg, t);
        }
    }

    public static void logError(String... items) {
        if (!isEnabled()) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        int len = items.length;
        for (int i = 1; i < len; i++) {
            sb.append(items[i]);
        }
        Log.e(items[0], sb.toString());
    }

    public static void logErrorWithPrefix(String... items) {
        if (!isEnabled()) {
            return;
        }

        StringBuilder prefix = buildPrefix();
        prefix.append(separator);

        int len = items.length;
        for (int i = 1; i < len; i++) {
            prefix.append(items[i]);
        }
        Log.e(items[0], prefix.toString());
    }

    /**
     * Returns "[threadId]<Class.method>", for example "[12]<Inner.run>", naming the first frame
     * outside Logger; the method part is "unknown" when there is none.
     */
    public static StringBuilder buildPrefix() {
        String beginTag = String.valueOf(Thread.currentThread().getId());
        StringBuilder sb = new StringBuilder();
        Throwable throwable = new Throwable();
        throwable.fillInStackTrace();
        StackTraceElement[] elements = throwable.getStackTrace();
        String methodTag = "unknown";
        // Starts at 1 to pass over buildPrefix's own frame, and skips every further Logger frame,
        // so the reported frame is whoever called the logging method.
        for (int i = 1; i < elements.length; ++i) {
            if (!elements[i].getClassName().equals(Logger.class.getName())) {
                String clssName = elements[i].getClassName();
                // Drops the package and then any outer-class part, e.g. "a.b.Outer$Inner" becomes
                // "Inner".
                clssName = clssName.substring(clssName.lastIndexOf('.') + 1);
                clssName = clssName.substring(clssName.lastIndexOf('$') + 1);
                methodTag = clssName + "." + elements[i].getMethodName();
                break;
            }
        }
        sb.append('[').append(beginTag).append(']');
        sb.append('<').append(methodTag).append('>');
        return sb;
    }

}
