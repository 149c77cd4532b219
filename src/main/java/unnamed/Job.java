/*
 * One event waiting to upload: its priority, its JSON and its retry count, plus a database id once
 * stored.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One queued event to upload, with its database id and its failed uploads.
 */
public class Job {

    /**
     * Stays -1 until storage assigns the row id through setId.
     */
    private long id = -1;
    private final Priority priority;
    private final JSONObject data;
    /**
     * Counts failed uploads and is persisted through JobStorage.update.
     */
    private int retryCount;

    public Job(Priority priority, JSONObject data) {
        this.priority = priority;
        this.data = data;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public Priority getPriority() { return priority; }
    public JSONObject getData() { return data; }
    public int getRetryCount() { return retryCount; }
    public void setRetryCount(int retryCount) { this.retryCount = retryCount; }
}
