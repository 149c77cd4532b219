/*
 * Reads facts about packages through PackageManager: whether a package is present, its version
 * code and name, its label, an MD5 of its first signing certificate, and whether the running app
 * was updated after install. It also turns a resource name and an index into RESOURCE_TYPES into a
 * resource id. The package lookups catch failures and return a fallback (false, -1, the empty
 * placeholder, null or true) instead of throwing.
 */
package com.calleto.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import unnamed.ErrorReporter;

public class AppInfoUtils {

    /**
     * Indexed by the resourceTypeIndex argument of getResourceId, so index 10 yields "raw" and
     * index 11 yields "layout"; reordering entries changes what callers get.
     */
    public static final String[] RESOURCE_TYPES = new String[]{"xml", "drawable", "string", "color", "dimen", "fraction", "integer", "array", "array", "id", "raw", "layout", "anim"};
    /**
     * Fallback returned by getVersionName and getSignature when the lookup cannot be done.
     */
    private static String emptyPlaceholder = "";
    private static long cachedTimestamp;

    public static boolean isInstalled(Context context, String pkgName) {
        // A null context or an empty name short-circuits to false without touching PackageManager.
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return false;
        }

        boolean installed = false;
        try {
            final PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(pkgName, 1024);
            // Reached only when getPackageInfo did not throw; the returned info is discarded,
            // because success alone signals presence.
            installed = true;
        } catch (Exception e) {
        }

        return installed;
    }

    /**
     * Returns -1 for null arguments or any failure; only a missing package is passed to
     * ErrorReporter, and other exceptions are dropped silently.
     */
    public static int getVersionCode(Context context, String packageName) {
        if (context == null || packageName == null) {
            return -1;
        }

        try {
            final PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 1024);
            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorReporter.report(e);
        } catch (Exception e) {
        }
        return -1;
    }

    public static String getVersionName(Context context, String packageName) {
        if (context == null || packageName == null) {
            return emptyPlaceholder;
        }

        try {
            final PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 1024);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorReporter.report(e);
        } catch (Exception e) {
        }
        return emptyPlaceholder;
    }

    /**
     * A null context is not checked here: the NullPointerException it causes lands in the catch,
     * so the result is null, the same as for an unknown package.
     */
    public static String getAppLabel(Context context, String packageName) {
        if (packageName == null) {
            return null;
        }

        String label = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            if (info != null) {
                label = pm.getApplicationLabel(info).toString();
            }
        } catch (Exception e) {
        }

        return label;
    }


    /**
     * Uses the given info, or loads the running app's own info when none is passed. If neither is
     * available it answers true. Otherwise it is true only when lastUpdateTime is later than
     * firstInstallTime, e.g. first 1000 and last 1000 gives false, while last 2000 gives true.
     */
    public static boolean isUpgradeUser(Context context, PackageInfo info) {
        if (info == null) {
            try {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
        if (info == null) {
            return true;
        }

        if (info.lastUpdateTime <= info.firstInstallTime) {
            return false;
        }
        return true;
    }


    /**
     * Returns 0 when Resources is null or no resource matches; resourceTypeIndex outside 0..12
     * throws ArrayIndexOutOfBoundsException, as does a null context with NullPointerException.
     */
    public static int getResourceId(Context context, String name, int resourceTypeIndex) {
        Resources res = context.getResources();
        if (res != null) {
            return res.getIdentifier(name, RESOURCE_TYPES[resourceTypeIndex], context.getPackageName());
        }
        return 0;
    }



    /**
     * The MD5 of the package's first signing certificate, or "" when it cannot be read.
     */
    public static String getSignature(Context context, String packageName) {
        // A package with an empty signatures array fails at index 0 and is caught like any other
        // error.
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return Md5Utils.md5(pi.signatures[0].toCharsString());
        } catch (Exception e) {
            return emptyPlaceholder;
        }
    }
}
