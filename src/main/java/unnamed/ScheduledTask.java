/*
 * Holds what AlarmScheduler needs to run a task: its kind, id, broadcast action, hour, interval,
 * next trigger time and registered PendingIntent. Subclasses supply execute, and onCancel does
 * nothing unless overridden.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;

/**
 * A task that AlarmScheduler runs from its alarm: every interval (INTERVAL), or once a day at an
 * hour (DAILY).
 */
public abstract class ScheduledTask {

    public enum Type {
        INTERVAL, DAILY
    }

    protected final Context context;
    /**
     * Defaults to INTERVAL, so a task that never calls setType is treated as an interval task.
     */
    private Type type = Type.INTERVAL;
    private String id;
    private String action;
    /**
     * -1 means no hour has been set.
     */
    private int hour = -1;
    private long interval;
    /**
     * Wall-clock milliseconds; RefreshTask sets it from System.currentTimeMillis.
     */
    private long triggerTime;
    private PendingIntent pendingIntent;
    private boolean cancelled;

    public ScheduledTask(Context context) {
        this.context = context;
    }

    public abstract void execute();

    public Type getType() { return type; }
    public void setType(Type type) { this.type = type; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public int getHour() { return hour; }
    public void setHour(int hour) { this.hour = hour; }
    public long getInterval() { return interval; }
    public void setInterval(long interval) { this.interval = interval; }
    public long getTriggerTime() { return triggerTime; }
    public void setTriggerTime(long triggerTime) { this.triggerTime = triggerTime; }
    public PendingIntent getPendingIntent() { return pendingIntent; }
    /**
     * Kept so the alarm registered for this task can be found again.
     */
    public void setPendingIntent(PendingIntent pendingIntent) { this.pendingIntent = pendingIntent; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }

    public void onCancel() {
    }
}
