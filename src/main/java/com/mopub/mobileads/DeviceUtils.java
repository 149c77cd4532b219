package com.mopub.mobileads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.TypedValue;

import com.calleto.android.NetworkUtil;

/**
 * Device helpers of the scenes.
 */
public class DeviceUtils {

    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** A Wi-Fi network is connected and not metered. */
    public static boolean isWifiSafe(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return NetworkUtil.isWifi(context) && cm != null && !cm.isActiveNetworkMetered();
    }
}
