/*
 * Stand-in for the Crashlytics SDK: logException writes the error to the log; nothing is sent.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "logException", throwable);
    }
}
