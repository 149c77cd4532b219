/*
 * Stand-in for the AppsFlyer SDK's library object, under the obfuscated names the code calls:
 * nIzXD() the instance, TOIUN(devKey, listener, context) init, TOIUN(application, devKey) start
 * tracking, TOIUN(boolean) debug log. No network: once tracking starts it reports an organic
 * install's conversion data to the listener on the main looper.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class jPtNq {

    private static final jPtNq instance = new jPtNq();

    private zjkQc listener;

    public static jPtNq nIzXD() {
        return instance;
    }

    public void TOIUN(String devKey, zjkQc listener, Context context) {
        this.listener = listener;
    }

    public void TOIUN(Application application, String devKey) {
        final zjkQc target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> organic = new HashMap<>();
                organic.put("af_status", "Organic");
                organic.put("is_first_launch", "true");
                target.TOIUN(organic);
            }
        });
    }

    public void TOIUN(boolean debugLog) {
    }
}
