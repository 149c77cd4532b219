/*
 * Measures how long the app spends in the foreground by watching activity lifecycle callbacks. A
 * count of started tracked activities finds the moves to background (count back to zero) and to
 * foreground (first resume after a start). The shared "app_timer" timer, message 657 on the
 * handler, the session and the events "app_show" and "app_resumed" follow these moves. Callbacks
 * must arrive in the platform order of started, then resumed, then stopped, because flags set in
 * one callback are read in the next.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;

import com.calleto.android.Logger;

@TargetApi(14)
class AppUsageTracker extends BaseActivityCallbacks {
    // as long as the background wait after which MonitorHandler resets the usage timer
    private int sessionTimeoutMs = 10 * 1000;
    /**
     * Loaded lazily from the tracker config; see getActivityFilter.
     */
    private ActivityFilter activityFilter;

    /**
     * Started tracked activities not yet stopped; configuration-change restarts are left out so
     * rotation does not look like a trip to the background.
     */
    private int startedCount = 0;
    /**
     * Set when a stopping activity is changing configuration, so the next start skips its
     * increment to match the decrement that was skipped.
     */
    private boolean changingConfig = false;

    /**
     * 当activity started时pending为true，当activity resumed时pending为false
     */
    private boolean pendingForeground = false;
    /**
     * True while the app counts as in the foreground; set on the first qualifying resume and
     * cleared when the count returns to zero.
     */
    private boolean resumed = false;
    /**
     * Wall-clock time of the last move to background. It starts at 0, so the first foreground
     * always finds a gap of at least 10 s and sends "app_resumed".
     */
    private long     stoppedAtMillis = 0;

    public AppUsageTracker(AppEnvironment d, MonitorHandler bz) {
        super(d, bz);
    }

    /**
     * Once set, the field is never null again. If the config supplies no filter, the fallback
     * tracks every activity but sends no "app_create" event for any of them.
     */
    private ActivityFilter getActivityFilter() {
        if (this.activityFilter == null) {
            this.activityFilter = EventTracker.getConfig().getActivityFilter();
        }
        if (this.activityFilter == null) {
            this.activityFilter = new ActivityFilter() {
                @Override
                public boolean accept(Activity a) {
                    return true;
                }

                @Override
                public boolean acceptCreate(Activity a) {
                    return false;
                }
            };
        }
        return this.activityFilter;
    }

    /**
     * Looks the timer up by id 511 and name each call and creates it only when absent, so every
     * caller shares the same timer.
     */
    private TimerHandle getTimer() {
        TimerHandle timer = EventTracker.getTimer(511, "app_timer");
        if (timer == null) {
            timer = EventTracker.createTimer(511, "app_timer");
        }
        return timer;
    }

    @Override
    public void reset() {
        getTimer().reset();
    }

    boolean isTracked(Activity a) {
        return getActivityFilter().accept(a);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (getActivityFilter().acceptCreate(activity)) {
            EventLog.send(EventTracker.newEvent(511, "app_create"));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!isTracked(activity)) {
            return;
        }

        // If AliveScheduler refuses, resumed stays false and pendingForeground stays true, so a
        // later resume tries the foreground move again.
        if (pendingForeground && AliveScheduler.isAllowed(activity)) {
            // 当activity resumed时, App由后台进入前台
            resumed = true;
            Logger.logInfo(AppEnvironment.TAG, "[App时长统计,进入前台]");
            getTimer().start();
            handler.cancel(657);

            EventTracker.getSession().onForeground();
            EventLog.send(EventTracker.newEvent(511, "app_show"));
            // abs guards against the wall clock moving backwards. Example: stopped at 100 000 ms,
            // resumed at 112 000 ms gives diff 12 000 ≥ 10 000, so "app_resumed" is sent; a 4 s
            // gap sends only "app_show".
            long diff = Math.abs(System.currentTimeMillis() - stoppedAtMillis);
            if (diff >= this.sessionTimeoutMs) {
                EventLog.send(EventTracker.newEvent(511, "app_resumed"));
            }
        }
        if (resumed) {
            // 当activity resumed时, 且处于resumed则pendingForeground为false.
            pendingForeground = false;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!isTracked(activity)) {
            return;
        }

        // Checked before the configuration-change early return, so even a restart after rotation
        // can mark a pending foreground while the app is not resumed.
        if (startedCount == 0 || !resumed) {
            // app进入前台的标记, activity onStarted时置为true
            pendingForeground = true;
        }
        if (changingConfig) {
            changingConfig = false;
            return;
        }
        // Clamps a count driven below zero by unmatched stops before adding this start.
        if (startedCount < 0) {
            startedCount = 0;
        }
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (!isTracked(activity)) {
            return;
        }

        // The activity is about to be recreated; its stop is not counted, and the flag makes the
        // matching start also not counted.
        if (activity.isChangingConfigurations()) {
            changingConfig = true;
            return;
        }

        startedCount--;
        // Only the last tracked activity to stop moves the app to background: the timer stops,
        // message 657 is scheduled with this tracker and the stop time is recorded for the gap
        // check in onActivityResumed.
        if (startedCount == 0) {
            resumed = false;

            getTimer().stop();
            Logger.logInfo(AppEnvironment.TAG, "[App时长统计,进入后台time:" + getTimer().getDuration() + "])");
            handler.schedule(657, this);

            EventTracker.getSession().onBackground();

            stoppedAtMillis = System.currentTimeMillis();
        }
    }
}
