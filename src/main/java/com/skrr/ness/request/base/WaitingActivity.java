package com.skrr.ness.request.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The activity in the foreground, for networks that show from an activity; null when none.
 */
public class WaitingActivity implements Application.ActivityLifecycleCallbacks {

    private static Activity current;

    public static Activity getInstance() {
        return current;
    }

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new WaitingActivity());
    }

    @Override public void onActivityResumed(Activity activity) { current = activity; }
    @Override public void onActivityPaused(Activity activity) { if (current == activity) current = null; }
    @Override public void onActivityCreated(Activity activity, Bundle state) { }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
