package com.calleto.android;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Whether a process of this app runs under the given name.
 */
public class ProcessUtils {

    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (processName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
