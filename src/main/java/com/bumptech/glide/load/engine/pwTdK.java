package com.bumptech.glide.load.engine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives each activity its manager and hands the manager the activity's lifecycle; null for a
 * context that is not an activity.
 */
public class pwTdK implements Application.ActivityLifecycleCallbacks {

    private static final pwTdK instance = new pwTdK();
    private final Map<Activity, EoOzI> managers = new HashMap<>();

    public static pwTdK TOIUN() {
        return instance;
    }

    public synchronized EoOzI TOIUN(Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) context;
        EoOzI manager = managers.get(activity);
        if (manager == null) {
            manager = new EoOzI();
            managers.put(activity, manager);
            activity.getApplication().registerActivityLifecycleCallbacks(this);
            if (activity.getWindow() != null && activity.getWindow().getDecorView().isAttachedToWindow()) {
                manager.TOIUN().onStart();
            }
        }
        return manager;
    }

    private synchronized EoOzI managerOf(Activity activity) {
        return managers.get(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        EoOzI manager = managerOf(activity);
        if (manager != null) manager.TOIUN().onStart();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        EoOzI manager = managerOf(activity);
        if (manager != null) manager.TOIUN().onStop();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        EoOzI manager;
        synchronized (this) {
            manager = managers.remove(activity);
        }
        if (manager != null) {
            manager.TOIUN().onDestroy();
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle state) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
}
