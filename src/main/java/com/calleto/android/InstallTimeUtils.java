package com.calleto.android;

import android.content.Context;

/**
 * Days since this app was first installed, or 0 when that time cannot be read.
 */
public class InstallTimeUtils {

    public static int getInstallDays(Context context, long nowMs) {
        try {
            long first = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            return (int) ((nowMs - first) / (24L * 60 * 60 * 1000));
        } catch (Exception e) {
            return 0;
        }
    }
}
