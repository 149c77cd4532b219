/*
 * A Worker that sends lazy-priority jobs from the shared JobQueue. getDelay decides when a send is
 * due from the lazy backlog and the time since the last send. start takes up to one batch of lazy
 * jobs, tops it up with common jobs, and uploads them. The last send time is kept in AdLogger
 * prefs under last_lazy_task_active_time: it is seeded on the first check and rewritten after each
 * onSent.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import org.json.JSONObject;

import com.calleto.android.Logger;

/**
 * 惰性任务
 * <p>
 * 惰性数据积压超过缓存上限、或者距上一次发送超过配置时间，则发送惰性数据（不足时补充普通数据）
 */
class LazyDataTask extends Worker {

    LazyDataTask(Context context, NetworkTaskManager manager) {
        super(context, manager);
    }

    @Override
    int count() {
        return getJobQueue().size(Priority.lazy);
    }

    @Override
    long getDelay() {
        // -1 means no send is due (empty queue, or neither condition met), 5000 means the backlog
        // is over the cache limit, and 0 means the idle timeout has passed. With cacheLimit 100, a
        // queue of 120 gives 5000. A queue of 50, last sent 10 minutes ago with a 5 minute
        // timeout, gives 0.
        int queueSize = count();
        long delay = -1;
        if (queueSize <= 0) {
            Logger.logDebugWithPrefix(AppEnvironment.TAG, "[惰性任务:无数据]");
        } else {
            BatchConfig config = getConfig();
            int cacheLimit = config.getCacheLimit();
            long idleTimeout = config.getIdleTimeout();
            if (cacheLimit < queueSize) {
                delay = 5000;
                Logger.logDebugWithPrefix(AppEnvironment.TAG, "[惰性任务:数据积压", queueSize + "", "大于最大缓存配置" + cacheLimit + "]");
                Logger.logDebugWithPrefix(AppEnvironment.TAG, "[惰性任务:准备就绪]");
            } else {
                long currentTime = System.currentTimeMillis();

                long lastTime = AdLogger.getPrefs().getLong("last_lazy_task_active_time", 0);
                // With no stored time, now is saved and used, so the gap is 0 and the idle timeout
                // starts counting from this first check.
                if (lastTime == 0) {
                    AdLogger.getPrefs()
                            .edit()
                            .putLong("last_lazy_task_active_time", currentTime)
                            .commit();
                    lastTime = currentTime;
                }

                // The absolute value keeps a clock that moved backwards from producing a negative
                // gap that could never exceed the timeout.
                long timeDistance = Math.abs(currentTime - lastTime);


                if (timeDistance > idleTimeout) {
                    Logger.logDebugWithPrefix(AppEnvironment.TAG, "[惰性任务:准备就绪]");
                    return 0;
                }
                Logger.logDebugWithPrefix(AppEnvironment.TAG, "[惰性任务:数据量和时间都未满足发送条件]");
            }
        }
        return delay;
    }

    @Override
    public void onSent(List<Job> jobs) {
        super.onSent(jobs);
        AdLogger.getPrefs()
                .edit()
                .putLong("last_lazy_task_active_time", System.currentTimeMillis())
                .commit();
    }


    @Override
    void save(JSONObject data) {
        Logger.logDebugWithPrefix(AppEnvironment.TAG, "[惰性任务:保存数据]");
        getJobQueue().add(Priority.lazy, data);
    }


    public boolean start() {
        if (!isReady()) {
            Logger.logDebugWithPrefix(AppEnvironment.TAG, "[惰性任务:未就绪]");
            return false;
        }
        if (isRunning()) {
            Logger.logDebugWithPrefix(AppEnvironment.TAG, "[惰性任务:重复启动，忽略]");
            return false;
        }

        BatchConfig config = getConfig();
        JobQueue queue = getJobQueue();
        int batchSize = config.getBatchSize();
        Logger
                .logDebugWithPrefix(AppEnvironment.TAG, "");
        List<Job> jobs = queue.getJobs(Priority.lazy, batchSize);

        // The batch is topped up with common jobs. For example, a batchSize of 20 with only 12
        // lazy jobs asks the queue for 8 common jobs.
        if (jobs.size() < batchSize) {
            jobs.addAll(queue.getJobs(Priority.common, batchSize - jobs.size()));
        }

        Logger.logDebugWithPrefix(AppEnvironment.TAG, "发送：惰性数据");
        upload(jobs);
        return true;
    }
}
