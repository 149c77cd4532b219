/*
 * Worker for events queued at Priority.now. save() enqueues them, getDelay() returns 5000 ms when
 * any are pending and -1 when none are, and start() sends one batch.
 */
package unnamed;

import android.content.Context;

import com.calleto.android.Logger;

import java.util.List;

import org.json.JSONObject;

class RealtimeTask extends Worker {

    RealtimeTask(Context context, NetworkTaskManager manager) {
        super(context, manager);
    }

    @Override
    int count() {
        return getJobQueue().size(Priority.now);
    }

    public boolean start() {

        Logger.logDebugWithPrefix(AppEnvironment.TAG, ("[实时任务:task]"));
        // When not ready, start() logs and returns false without touching the queue.
        if (!isReady()) {
            Logger.logDebugWithPrefix(AppEnvironment.TAG, ("[实时任务:未就绪]"));
            return false;
        }

        // 始发任务
        if (!isRunning()) {

            BatchConfig batchConfig = getConfig();
            JobQueue jobQueue = getJobQueue();
            int batchSize = batchConfig.getBatchSize();
            List jobs = jobQueue.getJobs(Priority.now, batchSize);
            // With no urgent jobs, the ready flag is cleared and nothing is sent, so
            // common-priority jobs alone never start an upload.
            if (jobs.size() == 0) {
                ready = false;
                return false;
            }

            // Spare batch room is filled with common jobs: a batch size of 10 with 3 urgent jobs
            // asks for up to 7 common ones.
            if (jobs.size() < batchSize) {
                List params = jobQueue.getJobs(Priority.common, batchSize - jobs.size());
                jobs.addAll(params);
                Logger.logDebugWithPrefix(AppEnvironment.TAG, "[实时任务:添加", params.size() + "条普通事件]");
            }

            Logger.logDebugWithPrefix(AppEnvironment.TAG, "[实时任务:总发送", jobs.size() + "条]");
            // running is set before upload(), so a repeated start() while a batch is in flight
            // takes the ignore branch.
            running = true;
            upload(jobs);
            return true;

        } else {
            Logger.logDebugWithPrefix(AppEnvironment.TAG, ("[实时任务:重复启动，忽略]"));
        }
        return false;
    }

    @Override
    public long getDelay() {
        // count() covers only Priority.now jobs, so pending common jobs alone still yield -1.
        int size = count();
        if (size <= 0) {
            Logger.logDebugWithPrefix(AppEnvironment.TAG, ("[实时任务:无数据]"));
            return -1;
        }
        Logger.logDebugWithPrefix(AppEnvironment.TAG, ("[实时任务:准备就绪]"));
        return 5 * 1000;
    }

    @Override
    void save(JSONObject json) {
        Logger.logDebugWithPrefix(AppEnvironment.TAG, ("[实时任务:保存数据]"));
        getJobQueue().add(Priority.now, json);
    }
}
