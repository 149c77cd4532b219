/*
 * Reports alive and active events for the app. A check runs 200 ms after construction, then hourly
 * through the handler and on each alarm broadcast. The check reports active when the activity test
 * passes, then calls scheduleAlarm. scheduleAlarm sends an alive event when the stored last alive
 * time is at least eight hours from now, and books the next wake-up alarm. Every event gets an
 * install_source field, is passed to each listener and is then sent.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.calleto.android.ActiveState;
import com.calleto.android.ProcessUtils;

import java.util.ArrayList;
import java.util.List;

public class AliveScheduler {
    /**
     * Milliseconds between alive reports, eight hours; scheduleAlarm falls back to eight hours if
     * this is not positive.
     */
    private int aliveInterval = 8 * 60 * 60 * 1000;
    private static final String ACTION_SUFFIX = AliveScheduler.class
            .getCanonicalName();
    private ServiceLocator locator;
    private List<EventReporter> listeners;
    private AliveReceiver receiver;
    private Handler handler;
    /**
     * Removes its own pending posts first, so the hourly post and alarm-triggered posts do not
     * queue several runs.
     */
    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(this);
            if (ActiveState.check(locator.getContext(),
                    System.currentTimeMillis()).isActive()) {
                reportActive();
            }
            scheduleAlarm();
        }
    };

    public AliveScheduler(ServiceLocator locator) {
        this.locator = locator;
        listeners = new ArrayList<EventReporter>();
        listeners.add(new DefaultEventReporter(this.locator.getContext()));
        // Binds to the looper of the constructing thread, which must therefore have one; every
        // check runs on that thread.
        handler = new Handler();
        handler.postDelayed(checkRunnable, 200);
    }

    private void scheduleAlarm() {
        long duration = aliveInterval > 0 ? aliveInterval : 8 * 60 * 60 * 1000;
        long aliveTime = locator.getPreferences()
                .getLong(" last_alive_time", 0);
        long current = System.currentTimeMillis();
        // The difference is taken as an absolute value, so a stored time in the future, such as
        // after the clock was set back, also counts once it is eight hours off.
        long delta = current - aliveTime;
        if (Math.abs(delta) >= duration) {
            // which is over 8 hours
            locator.getPreferences().edit()
                    .putLong(" last_alive_time", current).commit();
            reportAlive();
        }

        try {
            registerReceiver();
            Intent intent = new Intent(getAlarmAction());
            PendingIntent pending = PendingIntent.getBroadcast(locator.getContext(),
                    getAlarmAction().hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager am = (AlarmManager) locator.getContext()
                    .getSystemService(Context.ALARM_SERVICE);
            if (am == null) {
                return;
            }
            long nextWakeUp;
            // Example with an eight hour duration: last report 10:00 and now 14:00 gives 18:00. A
            // stored 16:00 after a clock change makes min pick 14:00, giving 22:00. Right after a
            // fresh report the alarm is set for now plus eight hours.
            if (Math.abs(delta) >= duration) {
                nextWakeUp = current + duration;
            } else {
                nextWakeUp = Math.min(aliveTime, current) + duration;
            }
            // setExact exists from KitKat on, where plain set may be deferred.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                am.setExact(AlarmManager.RTC_WAKEUP, nextWakeUp, pending);
            } else {
                am.set(AlarmManager.RTC_WAKEUP, nextWakeUp, pending);
            }
            // Reached only when the alarm was set, because a null alarm service returns early.
            handler.postDelayed(checkRunnable, 60 * 60 * 1000);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Registers only once per scheduler; later calls reuse the same receiver.
     */
    private void registerReceiver() {
        if (receiver == null) {
            receiver = new AliveReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(getAlarmAction());
            locator.getContext().registerReceiver(receiver, filter);
        }
    }

    private class AliveReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)
                    && getAlarmAction().equals(action)) {
                handler.post(checkRunnable);
            }
        }
    }

    private EventLog buildEvent(String eventId) {
        EventLog event = createEvent(eventId);
        event.put("install_source",
                getInstallSource(locator.getContext()));
        return event;
    }

    /**
     * An empty process suffix allows, and a suffix not starting with a colon never allows.
     * Otherwise the result is true only while the process named by package name plus suffix is
     * running.
     */
    public static boolean isAllowed(Context context) {
        String source = AppEnvironment.getInstance().getSettings()
                .getProcessSettings().getProcessSuffix();
        if (TextUtils.isEmpty(source)) {
            return true;
        }
        if (!source.startsWith(":")) {
            return false;
        }
        if (ProcessUtils.isProcessRunning(context, context.getPackageName()
                + source)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the installer package name, or an empty string when there is none or the lookup
     * throws.
     */
    private String getInstallSource(Context context) {
        String source = "";
        try {
            String installer = context.getPackageManager()
                    .getInstallerPackageName(context.getPackageName());
            source = installer == null ? "" : installer;
        } catch (Exception e) {
        }
        return source;
    }

    /**
     * Sets up the shared environment on demand when it has not been set up yet.
     */
    private EventLog createEvent(String eventId) {
        AppEnvironment env = AppEnvironment.getInstance();
        if (env == null) {
            env = AppEnvironment.init(locator.getContext());
        }
        EventLog event = env.newEvent(eventId);
        return event;
    }

    /**
     * Package name plus class name, so the action is distinct per app; its hash is also the
     * PendingIntent request code.
     */
    String getAlarmAction() {
        return locator.getContext().getPackageName() + "_" + ACTION_SUFFIX;
    }

    public void reportAliveAb() {
        EventLog event = buildEvent("alive_ab");
        if (listeners != null) {
            for (EventReporter eventReporter : listeners) {
                if (eventReporter != null) {
                    eventReporter.onAlive(event);
                }
            }
        }
        EventLog.send(event);
    }

    public void reportAlive() {
        EventLog event = buildEvent("alive");
        if (listeners != null) {
            for (EventReporter eventReporter : listeners) {
                if (eventReporter != null) {
                    eventReporter.onAlive(event);
                }
            }
        }
        EventLog.send(event);
    }

    void reportActive() {
        EventLog event = buildEvent("active");
        if (listeners != null) {
            for (EventReporter eventReporter : listeners) {
                if (eventReporter != null) {
                    eventReporter.onActive(event);
                }
            }
        }
        EventLog.send(event);
    }
}
