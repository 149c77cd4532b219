/*
 * Keeps one process-wide table of alarm-driven tasks, keyed by task id, with each task paired with
 * a broadcast receiver registered for the task's action. schedule registers that receiver the
 * first time an id is seen, then sets an RTC_WAKEUP alarm whose broadcast carries the id. When the
 * alarm fires, the receiver looks the id up, runs the task and books the next trigger, either a
 * fixed interval later or at the task's hour on a later day. cancel and syncTasks remove entries,
 * mark the task cancelled, clear its alarm and unregister its receiver. syncTasks also reconciles
 * the daily tasks under one id prefix against a list of hours.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.valneria.desktop.StringDecoder;
import com.calleto.android.Logger;

import java.util.AbstractMap;
import java.util.Calendar;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class AlarmScheduler {
    private static final String TAG = StringDecoder.decode("");
    /**
     * Created by the first getInstance call; later calls return it even when they pass another
     * context.
     */
    private static AlarmScheduler instance;
    private AlarmManager alarmManager;
    private Context context;
    /**
     * Maps task id to its task and receiver, and is also the lock around lookups, inserts and
     * removals. It stays null when the constructor got a null context, and then every public
     * method returns without effect.
     */
    private ConcurrentHashMap<String, TaskHolder> tasks;

    private AlarmScheduler(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(""));
        tasks = new ConcurrentHashMap<String, TaskHolder>();
    }

    /**
     * Builds the receiver for one task and registers it for the task's action; the caller stores
     * the returned holder so teardown can unregister it later. The receiver reads the id from the
     * broadcast extra rather than using the captured task, so it acts on whatever entry the table
     * holds for that id.
     */
    private TaskHolder registerTask(final ScheduledTask task, Context context) {
        BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String act = intent.getAction();
                String id = intent.getStringExtra(StringDecoder.decode(""));
                // Broadcasts without an id or an action are ignored, and so is every broadcast
                // once the table is absent.
                if (TextUtils.isEmpty(id) || TextUtils.isEmpty(act)
                        || tasks == null) {
                    return;
                }
                TaskHolder holder = null;
                synchronized (tasks) {
                    holder = tasks.get(id);
                }
                if (holder == null) {
                    return;
                }
                ScheduledTask entry = holder.task;
                if (entry == null) {
                    return;
                }
                // A task marked cancelled by cancel or syncTasks is skipped, even if its broadcast
                // was already in flight.
                if (entry.isCancelled()) {
                    return;
                }
                if (Logger.isEnabled()) {
                    Logger.logDebug(StringDecoder.decode(""),
                            StringDecoder.decode(""), id,
                            StringDecoder.decode(""), act);
                }
                // Interval tasks run on every alarm and rebook themselves interval milliseconds
                // after now. A non-positive interval makes the task one-shot: it is removed right
                // after its first run.
                if (entry.getType() == ScheduledTask.Type.INTERVAL) {
                    entry.execute();
                    if (entry.getInterval() > 0) {
                        long interval = entry.getInterval();
                        entry.setTriggerTime(System.currentTimeMillis() + interval);
                        schedule(entry);
                    } else {
                        cancel(entry);
                    }
                } else if (entry.getType() == ScheduledTask.Type.DAILY) {
                    // Example with hour 9: an alarm at 9:05 runs the task and moves to tomorrow
                    // 9:00. At 7:30 it adds two hours, then minute and second are zeroed, giving
                    // 9:00 today without running. At 9:15 or 15:00 it skips to tomorrow 9:00
                    // without running.
                    Calendar c = Calendar.getInstance();
                    int startHour = entry.getHour();
                    int hour = c.get(Calendar.HOUR_OF_DAY);
                    int minute = c.get(Calendar.MINUTE);
                    // A negative hour has no daily slot, so the task is removed without running.
                    if (startHour < 0) {
                        cancel(entry);
                        return;
                    }

                    // run only within the first minutes of the target hour, then move to the next day
                    if (hour == startHour && minute < 10) {
                        entry.execute();
                        c.add(Calendar.DATE, 1);
                        c.set(Calendar.HOUR_OF_DAY, startHour);
                    } else if (hour < startHour) {
                        c.add(Calendar.HOUR_OF_DAY, startHour - hour);
                    } else {
                        c.add(Calendar.DATE, 1);
                        c.set(Calendar.HOUR_OF_DAY, startHour);
                    }
                    c.set(Calendar.MINUTE, 0);
                    c.set(Calendar.SECOND, 0);
                    // The new trigger replaces the old one. schedule then keeps the existing
                    // receiver, because the id is still in the table.
                    entry.setTriggerTime(c.getTimeInMillis());
                    schedule(entry);
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(
                task.getAction()));
        return new TaskHolder(task, receiver);
    }

    public static synchronized AlarmScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmScheduler(context);
        }
        return instance;
    }

    /**
     * Unknown or empty keys do nothing, so calling this twice for one id is harmless.
     */
    public void cancel(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (tasks == null) {
            return;
        }
        TaskHolder holder = null;
        synchronized (tasks) {
            // Removing under the lock means the teardown below runs at most once per registration,
            // even when this races with syncTasks.
            holder = tasks.remove(key);
        }
        if (holder == null) {
            return;
        }
        ScheduledTask task = holder.task;
        if (task != null) {
            if (Logger.isEnabled()) {
                Logger.logDebug(TAG, StringDecoder.decode(""),
                        key);
            }
            // Marking the task cancelled first lets a receiver that already fetched the holder
            // return early.
            task.setCancelled(true);
            PendingIntent intent = task.getPendingIntent();
            if (intent != null && alarmManager != null) {
                alarmManager.cancel(intent);
            }
            task.onCancel();
        }
        BroadcastReceiver receiver = holder.receiver;
        if (receiver != null) {
            // Unregisters on the scheduler's stored context, the same one registerTask registered
            // on.
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Needs a non-empty action and uses the trigger time already set on the task. An id already in
     * the table keeps its first receiver, so rescheduling only replaces the alarm.
     */
    public void schedule(final ScheduledTask task) {
        if (context == null || alarmManager == null || task == null
                || TextUtils.isEmpty(task.getAction())) {
            return;
        }
        if (tasks == null) {
            return;
        }
        synchronized (tasks) {
            if (!tasks.containsKey(task.getId())) {
                TaskHolder holder = registerTask(task, context);
                tasks.put(task.getId(), holder);
            }
        }

        // The PendingIntent is matched by action and request code 0, and extras are ignored in
        // that match. Scheduling the same action again therefore reuses the PendingIntent and
        // replaces its alarm instead of adding a second one.
        Intent intent = new Intent(task.getAction());
        intent.putExtra(StringDecoder.decode(""), task.getId());
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        task.setPendingIntent(pending);
        long beginTime = task.getTriggerTime();
        try {
            // A SecurityException from the alarm service is logged and swallowed, which leaves the
            // task registered but with no alarm.
            alarmManager.set(AlarmManager.RTC_WAKEUP, beginTime, pending);
        } catch (SecurityException e) {
            Logger.logDebug(TAG, StringDecoder.decode(""));
        }
    }

    /**
     * 每天定时任务管理
     */
    public void syncTasks(String[] args, String prefix, final Runnable action) {
        // Example with prefix "p" and args {"8","20"} while the table holds p8 and p12: p12 is
        // cancelled, p8 is kept and p20 is created for 20:00. Ids without the prefix are left
        // alone. Matching is by exact string, so "08" and "8" give different ids.
        if (tasks == null) {
            return;
        }
        synchronized (tasks) {
            if (Logger.isEnabled()) {
                Logger.logDebug(TAG, StringDecoder.decode(""));
            }
            // Removing from the table while iterating its key set is allowed, because
            // ConcurrentHashMap iterators do not throw on concurrent change.
            for (Iterator<String> iterator = ((AbstractMap<String, TaskHolder>) tasks).keySet().iterator();
                 iterator.hasNext(); ) {
                String key = iterator.next();
                if (!key.startsWith(prefix)) {
                    if (Logger.isEnabled()) {
                        Logger.logDebug(TAG, StringDecoder.decode("")
                                + key);
                    }
                    continue;
                }
                // When args is null, contains stays false, so every prefixed task is removed and
                // none is created.
                boolean contains = false;
                if (args != null) {
                    for (String time : args) {
                        if (TextUtils.equals(prefix + time, key)) {
                            contains = true;
                        }
                    }
                }
                if (!contains) {
                    if (Logger.isEnabled()) {
                        Logger.logDebug(TAG,
                                StringDecoder.decode("")
                                        + key);
                    }
                    // Performs the same teardown as cancel(String), inline, while the lock is
                    // held.
                    TaskHolder holder = tasks.remove(key);
                    if (holder != null) {
                        ScheduledTask task = holder.task;
                        if (task != null) {
                            task.setCancelled(true);
                            PendingIntent intent = task.getPendingIntent();
                            if (intent != null && alarmManager != null) {
                                alarmManager.cancel(intent);
                            }
                            task.onCancel();
                        }
                        BroadcastReceiver receiver = holder.receiver;
                        if (receiver != null) {
                            context.unregisterReceiver(receiver);
                        }
                    }
                } else {
                    if (Logger.isEnabled()) {
                        Logger.logDebug(TAG, StringDecoder.decode("")
                                + key);
                    }
                }
            }
            if (Logger.isEnabled()) {
                Logger.logDebug(TAG, StringDecoder.decode(""));
                Logger.logDebug(TAG, StringDecoder.decode(""));
            }
            if (args != null) {
                for (final String arg : args) {
                    try {
                        // Only whole numbers from 0 to 23 become tasks; anything else, including
                        // non-numeric text, is logged and skipped.
                        int value = Integer.parseInt(arg);
                        if (value < 0 || value > 23) {
                            if (Logger.isEnabled()) {
                                Logger.logDebug(TAG,
                                        StringDecoder.decode("")
                                                + arg);
                            }
                            continue;
                        }
                    } catch (Exception e) {
                        if (Logger.isEnabled()) {
                            Logger.logDebug(TAG,
                                    StringDecoder.decode("") + arg);
                        }
                        continue;
                    }
                    final String taskId = prefix + arg;
                    // An hour that survived the cleanup already has a task and is not added again.
                    if (tasks.containsKey(taskId)) {
                        if (Logger.isEnabled()) {
                            Logger.logDebug(TAG,
                                    StringDecoder.decode("")
                                            + taskId);
                        }
                        continue;
                    }
                    if (Logger.isEnabled()) {
                        Logger.logDebug(TAG,
                                StringDecoder.decode("") + taskId);
                    }
                    // Each task's execute runs the shared action. A null action makes the task a
                    // no-op that still rebooks itself daily.
                    ScheduledTask task = new ScheduledTask(context) {

                        @Override
                        public void execute() {
                            if (action != null) {
                                action.run();
                            }
                        }
                    };
                    task.setType(ScheduledTask.Type.DAILY);
                    task.setHour(Integer.parseInt(arg));
                    task.setId(taskId);
                    // Id and action are the same string, so each hour gets its own broadcast
                    // action and PendingIntent.
                    task.setAction(taskId);
                    // getInstance returns this scheduler. The lock on tasks taken again inside
                    // schedule is reentrant for this thread.
                    AlarmScheduler.getInstance(context).schedule(task);
                }
            }
            if (Logger.isEnabled()) {
                Logger.logDebug(TAG,
                        StringDecoder.decode(""));
            }
        }
    }

    /**
     * Cancels by id, so any task object with the same id cancels the stored entry.
     */
    public void cancel(ScheduledTask task) {
        if (task == null) {
            return;
        }
        cancel(task.getId());
    }

    /**
     * Pairs a task with the receiver built for it, so teardown can reach both.
     */
    private class TaskHolder {
        ScheduledTask task;
        BroadcastReceiver receiver;

        private TaskHolder(ScheduledTask task, BroadcastReceiver receiver) {
            this.task = task;
            this.receiver = receiver;
        }
    }
}
