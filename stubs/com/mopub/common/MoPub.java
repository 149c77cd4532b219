/*
 * Stand-in for the MoPub SDK: its initialisation and the activity lifecycle it hears.
 */
package com.mopub.common;

import android.app.Activity;
import android.content.Context;

public class MoPub {
    private static SdkConfiguration configuration;

    /**
     * Ignores the listener, which MoPub calls once initialised.
     */
    public static void initializeSdk(Context context, SdkConfiguration sdkConfiguration, Object listener) {
        configuration = sdkConfiguration;
    }


    public static void onCreate(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
