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
public class ActivityAdManagers implements Application.ActivityLifecycleCallbacks {

    private static final ActivityAdManagers instance = new ActivityAdManagers();
    private final Map<Activity, ActivityAdManager> managers = new HashMap<>();

    public static ActivityAdManagers getInstance() {
        return instance;
    }

    public synchronized ActivityAdManager get(Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) context;
        ActivityAdManager manager = managers.get(activity);
        if (manager == null) {
            manager = new ActivityAdManager();
            managers.put(activity, manager);
            activity.getApplication().registerActivityLifecycleCallbacks(this);
            if (activity.getWindow() != null && activity.getWindow().getDecorView().isAttachedToWindow()) {
                manager.getRegistry().onStart();
            }
        }
        return manager;
    }

    private synchronized ActivityAdManager managerOf(Activity activity) {
        return managers.get(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ActivityAdManager manager = managerOf(activity);
        if (manager != null) manager.getRegistry().onStart();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ActivityAdManager manager = managerOf(activity);
        if (manager != null) manager.getRegistry().onStop();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityAdManager manager;
        synchronized (this) {
            manager = managers.remove(activity);
        }
        if (manager != null) {
            manager.getRegistry().onDestroy();
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle state) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
}
