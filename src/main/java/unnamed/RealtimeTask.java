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
    int countPending() {
        return getJobQueue().countJobs(Priority.now);
    }

    public boolean runTask() {

        Logger.logDebugWithPrefix(LogTags.TAG, ("[实时任务:task]"));
        if (!isReady()) {
            Logger.logDebugWithPrefix(LogTags.TAG, ("[实时任务:未就绪]"));
            return false;
        }

        // 始发任务
        if (!isStarted()) {

            BatchConfig batchConfig = getBatchConfig();
            JobQueue jobQueue = getJobQueue();
            int batchSize = batchConfig.getBatchSize();
            List jobs = jobQueue.loadJobs(Priority.now, batchSize);
            if (jobs.size() == 0) {
                ready = false;
                return false;
            }

            if (jobs.size() < batchSize) {
                List params = jobQueue.loadJobs(Priority.common, batchSize - jobs.size());
                jobs.addAll(params);
                Logger.logDebugWithPrefix(LogTags.TAG, "[实时任务:添加", params.size() + "条普通事件]");
            }

            Logger.logDebugWithPrefix(LogTags.TAG, "[实时任务:总发送", jobs.size() + "条]");
            started = true;
            sendTasks(jobs);
            return true;

        } else {
            Logger.logDebugWithPrefix(LogTags.TAG, ("[实时任务:重复启动，忽略]"));
        }
        return false;
    }

    @Override
    public long getInterval() {
        int size = countPending();
        if (size <= 0) {
            Logger.logDebugWithPrefix(LogTags.TAG, ("[实时任务:无数据]"));
            return -1;
        }
        Logger.logDebugWithPrefix(LogTags.TAG, ("[实时任务:准备就绪]"));
        return 5 * 1000;
    }

    @Override
    void save(JSONObject json) {
        Logger.logDebugWithPrefix(LogTags.TAG, ("[实时任务:保存数据]"));
        getJobQueue().saveJobs(Priority.now, json);
    }
}
