/*
 * Checks comma-separated package lists against the installed packages: a blacklist matches when
 * any listed package is installed, and a whitelist passes when it is empty or when any listed
 * package is installed. A match is logged at debug level when logging is on.
 */
package com.calleto.android;

import android.content.Context;
import android.text.TextUtils;

public class PackageFilter {

    /**
     * Null or empty input is never blacklisted. Entries are not trimmed, so "a, b" checks " b"
     * with its leading space, which does not match an installed "b".
     */
    public static boolean isBlacklisted(Context context, String blacklist) {
        if (!TextUtils.isEmpty(blacklist)) {
            String[] packages = blacklist.split(",");
            for (String pkg : packages) {
                if (!isPackageInstalled(context, pkg)) {
                    continue;
                }

                if (Logger.isEnabled()) {
                    Logger.logDebug("PackageUtils", "黑名单，已安装该应用，故不执行任务:" + pkg);
                }
                return true;
            }
        }
        return false;
    }

    public static boolean isWhitelisted(Context context, String whitelist) {
        if (TextUtils.isEmpty(whitelist)) {
            return true;
        }

        String[] pkgs = whitelist.split(",");
        // String.split drops trailing empty strings, so an input of "," yields no entries and the
        // whitelist passes.
        if (pkgs == null || pkgs.length == 0) {
            return true;
        }

        for (String pkg : pkgs) {
            if (!isPackageInstalled(context, pkg)) {
                continue;
            }

            if (Logger.isEnabled()) {
                Logger.logDebug("PackageUtils", "白名单，安装该应用，故执行任务:" + pkg);
            }
            return true;
        }

        return false;
    }


    /**
     * Both lookups must succeed for true; a null context or name, or any exception from either
     * call, gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }

        boolean isInstalled = false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 256);
            context.getPackageManager().getApplicationInfo(packageName, 8192);
            isInstalled = true;
        } catch (Exception e) {
        }

        return isInstalled;
    }

}
