/*
 * Adapts ScheduledTask to a recurring task: execute just calls run, and schedule fills in the
 * interval fields before handing the task to AlarmScheduler.
 */
package unnamed;

import android.content.Context;

/**
 * A task that run()s every interval, as an INTERVAL task of AlarmScheduler.
 */
public abstract class RefreshTask extends ScheduledTask {

    public RefreshTask(Context context) {
        super(context);
    }

    public abstract void run();

    @Override
    public void execute() {
        run();
    }

    /**
     * Schedules the first run one interval from now. The action names the alarm's broadcast; the
     * category, when given, is appended to it.
     */
    public void schedule(String id, long intervalMs, String action, String category) {
        setType(Type.INTERVAL);
        setId(id);
        setAction(action + category);
        setInterval(intervalMs);
        // The first trigger comes one interval after now; a 60000 ms interval scheduled at time
        // 1000 first fires at 61000.
        setTriggerTime(System.currentTimeMillis() + intervalMs);
        AlarmScheduler.getInstance(context).schedule(this);
    }
}
