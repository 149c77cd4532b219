/*
 * Base of an upload task that NetworkTaskManager drives. Subclasses save events into the shared
 * JobQueue and report count() and getDelay(). start() hands a batch to upload(), which passes it
 * to the manager with this worker. Afterwards onSent() removes the batch from the queue, while
 * onFailed() returns it for retry. Both clear running.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;

/**
 * One upload task: it saves its events into the job queue, says when it wants to upload
 * (getDelay(), -1 for not now), and start()s a batch, which NetworkTaskManager uploads.
 */
abstract class Worker {

    protected final Context context;
    protected final NetworkTaskManager manager;
    boolean ready;
    boolean running;

    Worker(Context context, NetworkTaskManager manager) {
        this.context = context;
        this.manager = manager;
    }

    /**
     * Each call asks JobQueue.getInstance again rather than keeping a reference.
     */
    JobQueue getJobQueue() {
        return JobQueue.getInstance(context, true);
    }

    boolean isReady() {
        return ready;
    }

    boolean isRunning() {
        return running;
    }

    BatchConfig getConfig() {
        return manager.getConfig();
    }

    abstract int count();

    abstract long getDelay();

    abstract void save(JSONObject json);

    public abstract boolean start();

    void upload(List<Job> jobs) {
        manager.upload(this, jobs);
    }

    public void onSent(List<Job> jobs) {
        getJobQueue().remove(jobs);
        running = false;
    }

    void onFailed(List<Job> jobs) {
        getJobQueue().retry(jobs);
        running = false;
    }
}
