/*
 * Stand-in for the AppsFlyer SDK's library object: the instance, init with
 * the dev key and listener, start tracking, debug log. No network: once tracking starts it reports an organic
 * install's conversion data to the listener on the main looper.
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private AppsFlyerConversionListener listener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /**
     * This stub keeps only the listener and ignores the dev key and the context.
     */
    public void init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.listener = listener;
    }

    public void startTracking(Application application, String devKey) {
        final AppsFlyerConversionListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, String> organic = new HashMap<>();
                organic.put("af_status", "Organic");
                organic.put("is_first_launch", "true");
                target.onInstallConversionDataLoaded(organic);
            }
        });
    }

    /**
     * An empty body in this stub; AppsFlyer turns on its debug logging here.
     */
    public void setDebugLog(boolean debugLog) {
    }
}
