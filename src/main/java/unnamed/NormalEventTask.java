/*
 * Uploads batches of common-priority events from the shared job queue. getDelay picks the wait
 * before the next send from the network type and the queue size, and save adds events at common
 * priority. start takes up to one batch, tops it up with now-priority events if it falls short,
 * marks the task running and uploads it. start refuses to run when the task is not ready or is
 * already running.
 */
package unnamed;

import android.content.Context;

import com.calleto.android.Logger;
import com.calleto.android.NetworkUtil;

import java.util.List;

import org.json.JSONObject;

class NormalEventTask extends Worker {
    NormalEventTask(Context context, NetworkTaskManager taskManager) {
        super(context, taskManager);
    }

    @Override
    int count() {
        return getJobQueue().size(Priority.common);
    }

    @Override
    public long getDelay() {
        // Example: with a config min count of 20 and 25 queued events, the delay is 5000 ms on any
        // network. With 10 events, Wi-Fi uses the realtime interval and other networks use the
        // default interval. A count of zero or below returns -1.
        int count = count();
        if (count <= 0) {
            Logger.logDebugWithPrefix(AppEnvironment.TAG, "[普通任务:无数据]");
            return -1;
        }

        BatchConfig config = getConfig();
        long delay;
        if (NetworkUtil.isWifi(context)) {
            delay = getConfig().getRealtimeInterval();
        } else {
            delay = config.getDefaultInterval();
        }

        if (config.getMinCount() < count) {
            delay = 5000;
        }

        Logger.logDebugWithPrefix(AppEnvironment.TAG, "[普通任务:准备就绪]");
        return delay;
    }


    @Override
    void save(JSONObject object) {
        Logger.logDebugWithPrefix(AppEnvironment.TAG, "[普通任务:保存数据]");
        JobQueue queue = getJobQueue();
        queue.add(Priority.common, object);
    }


    public boolean start() {
        Logger.logDebugWithPrefix(AppEnvironment.TAG, "[普通任务:" + "task]");

        if (!isReady()) {
            Logger.logDebugWithPrefix(AppEnvironment.TAG, "[普通任务:未就绪]");
            return false;
        }

        if (isRunning()) {
            Logger.logDebugWithPrefix(AppEnvironment.TAG, "[普通任务:重复启动，忽略]");
            return false;
        }

        BatchConfig config = getConfig();

        JobQueue queue = getJobQueue();

        int batchSize = config.getBatchSize();

        List jobDataList = queue.getJobs(Priority.common, batchSize);

        if (jobDataList.size() == 0) {
            Logger.logDebugWithPrefix(AppEnvironment.TAG, "[普通任务:无数据，发送取消]");
            // An empty common queue clears the ready flag and returns false without looking at the
            // now-priority queue.
            ready = false;
            return false;
        }

        if (jobDataList.size() < batchSize) {
            //不够限制数据的话就再加点实时的进来
            List nowJobList = queue.getJobs(Priority.now, batchSize - jobDataList.size());

            jobDataList.addAll(nowJobList);

            Logger.logDebugWithPrefix(AppEnvironment.TAG, "[普通任务:添加", nowJobList.size() + "条实时事件]");
        }

        Logger.logDebugWithPrefix(AppEnvironment.TAG, "[普通任务:总发送", jobDataList.size() + "条]");

        // Marked running before upload, so a repeated start is rejected while this batch is in
        // flight.
        running = true;

        upload(jobDataList);

        return true;
    }

}
