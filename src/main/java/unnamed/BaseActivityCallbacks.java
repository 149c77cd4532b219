/*
 * Base for the usage tracker. It gives empty lifecycle callbacks for subclasses to override, plus
 * an abstract reset() that run() delegates to. The same object can therefore be registered with
 * the Application and run as a MonitorTask. It holds the environment and handler that
 * AppEnvironment.init() passes in.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Activity lifecycle callbacks of the stats SDK, with empty defaults. As a MonitorTask it is what
 * runs when the app has stayed in the background: reset().
 */
abstract class BaseActivityCallbacks implements Application.ActivityLifecycleCallbacks, MonitorTask, Tracker {

    protected final AppEnvironment environment;
    /**
     * Only subclasses can use the handler; nothing in this class posts to it.
     */
    protected final MonitorHandler handler;

    BaseActivityCallbacks(AppEnvironment environment, MonitorHandler handler) {
        this.environment = environment;
        this.handler = handler;
    }

    public abstract void reset();

    @Override
    public void run() {
        // run() has no logic of its own: the monitor runs whatever reset() does.
        reset();
    }

    /**
     * With empty bodies, any event a subclass does not override is ignored.
     */
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
