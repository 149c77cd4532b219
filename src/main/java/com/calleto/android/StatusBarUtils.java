package com.calleto.android;

import android.content.Context;

/**
 * The height of the system status bar, from the framework's status_bar_height dimension.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
