/*
 * Holds pending jobs in three in-memory vectors, one per priority, backed by a JobStorage that
 * persists them. One instance is created lazily with double-checked locking, so the Context and
 * autoLoad flag of the first call apply and later arguments are ignored. add writes a job to
 * storage and to its vector, and getJobs returns copies of vector heads. remove deletes from
 * memory and storage and then reloads from storage. retry only raises retry counts. A reload
 * happens only when autoLoad is set and all three vectors are empty.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

public class JobQueue implements CacheStore {

    /**
     * Holds jobs whose priority is neither now nor lazy, both when loaded and when added.
     */
    private Vector<Job> commonJobs = new Vector<>();
    private Vector<Job> nowJobs = new Vector<>();
    private Vector<Job> lazyJobs = new Vector<>();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed queue to
     * other threads.
     */
    private static volatile JobQueue instance;
    private JobStorage storage;
    private boolean autoLoad;

    /**
     * Persisted jobs are loaded here at once, so the instance can hold jobs before any add.
     */
    private JobQueue(Context context, boolean autoLoad) {
        this.storage = JobStorage.create(context);
        this.autoLoad = autoLoad;
        loadFromStorage();
    }

    public static JobQueue getInstance(Context c, boolean autoLoad) {
        if (instance == null) {
            synchronized (JobQueue.class) {
                if (instance == null) {
                    instance = new JobQueue(c, autoLoad);
                }
            }
        }
        return instance;
    }

    private void loadFromStorage() {
        if (autoLoad) {
            // Loading is skipped while any job is held in memory, so a reload only refills an
            // empty queue.
            if (size() > 0) return;
            List<Job> jobs = null;
            if (autoLoad) {
                // Reads at most 1000 jobs, and the cast requires storage to be a JobStorageImpl.
                jobs = ((JobStorageImpl) storage).loadJobs(1000);
            }
            if (jobs != null) {
                for (Job job : jobs) {
                    // A null entry stops loading, and the jobs listed after it are not queued.
                    if (job == null) return;
                    Vector<Job> queue = (job.getPriority() == Priority.now) ? nowJobs :
                            ((job.getPriority() == Priority.lazy) ? lazyJobs : commonJobs);
                    queue.add(job);
                }
            }
        }
    }

    /**
     * Raises the job's in-memory count and writes the new count to storage by id. Returns
     * storage's result, or false for a null job.
     */
    private boolean increaseRetry(Job job) {
        if (job != null) {
            job.setRetryCount(job.getRetryCount() + 1);
            return storage.update(job.getId(), job.getRetryCount());
        }
        return false;
    }

    public int size() {
        return commonJobs.size() + nowJobs.size() + lazyJobs.size();
    }

    /**
     * Any priority that matches none of the three, null included, gives 0.
     */
    public int size(Priority priority) {
        Vector<Job> queue = null;
        if (Priority.lazy == priority) {
            queue = lazyJobs;
        } else if (Priority.now == priority) {
            queue = nowJobs;
        } else if (Priority.common == priority) {
            queue = commonJobs;
        }
        if (queue == null) return 0;
        else return queue.size();
    }

    /**
     * A null JSON object returns null before storage is touched.
     */
    public Job add(Priority priority, JSONObject jsonObject) {
        if (jsonObject == null) return null;
        Job job = new Job(priority, jsonObject);
        long result = storage.insert(job);
        Vector<Job> queue = (Priority.lazy == priority) ? lazyJobs :
                (Priority.now == priority) ? nowJobs : commonJobs;
        queue.add(job);
        if (result >= 0) {
            // The row id from insert becomes the job's id, and a negative result makes the method
            // return null.
            job.setId(result);
            return job;
        }
        return null;
    }

    /**
     * Returns a new vector holding up to count jobs from the head of that priority's vector, in
     * the order they were added. For example, with 5 lazy jobs and count 3 it returns the first
     * three. A count of 0 or an unknown priority gives an empty vector.
     */
    public Vector<Job> getJobs(Priority priority, int count) {
        Vector<Job> result = new Vector<>();
        // A negative count returns early, because subList(0, count) would throw for it.
        if (count < 0) return result;
        if (Priority.lazy == priority) {
            if (lazyJobs.size() > count) {
                result.addAll(lazyJobs.subList(0, count));
            } else if (lazyJobs.size() > 0) {
                result.addAll(lazyJobs);
            }
        } else if (Priority.now == priority) {
            if (nowJobs.size() > count) {
                result.addAll(nowJobs.subList(0, count));
            } else if (nowJobs.size() > 0) {
                result.addAll(nowJobs);
            }
        } else if (Priority.common == priority) {
            if (commonJobs.size() > count) {
                result.addAll(commonJobs.subList(0, count));
            } else if (commonJobs.size() > 0) {
                result.addAll(commonJobs);
            }
        }
        return result;
    }

    /**
     * Searches common, then now, then lazy, and removes only the first job with a matching id.
     * Returning at once stops iteration over a vector that remove(Job) has just changed, which
     * would otherwise throw ConcurrentModificationException.
     */
    public void remove(long id) {
        for (Job job : commonJobs) {
            if (job != null && id == job.getId()) {
                remove(job);
                return;
            }
        }
        for (Job job : nowJobs) {
            if (job != null && id == job.getId()) {
                remove(job);
                return;
            }
        }
        for (Job job : lazyJobs) {
            if (job != null && id == job.getId()) {
                remove(job);
                return;
            }
        }
    }

    /**
     * Picks the vector from the job's current priority and deletes the storage row by id. The
     * reload that follows refills memory only when autoLoad is on and the queue has become empty.
     */
    public void remove(Job j) {
        if (j == null) return;
        if (j.getPriority() == Priority.common) {
            commonJobs.remove(j);
        } else if (j.getPriority() == Priority.now) {
            nowJobs.remove(j);
        } else if (j.getPriority() == Priority.lazy) {
            lazyJobs.remove(j);
        }
        storage.delete(j.getId());
        loadFromStorage();
    }

    /**
     * Each job is removed on its own, so storage can be reloaded after any single removal.
     */
    public void remove(List<Job> jobs) {
        if (jobs == null || jobs.size() == 0) return;
        for (Job job : jobs) {
            remove(job);
        }
    }

    public void remove(long[] ids) {
        if (ids == null || ids.length == 0) return;
        // removes at most the first matching job for each id
        nextId:
        for (long id : ids) {
            for (Job job : commonJobs) {
                if (job != null && id == job.getId()) {
                    remove(job);
                    // Jumping to the next id leaves the inner loop right after its vector changed,
                    // so iteration never resumes over a modified vector.
                    continue nextId;
                }
            }
            for (Job job : nowJobs) {
                if (job != null && id == job.getId()) {
                    remove(job);
                    continue nextId;
                }
            }
            for (Job job : lazyJobs) {
                if (job != null && id == job.getId()) {
                    remove(job);
                    continue nextId;
                }
            }
        }
    }

    /**
     * Jobs stay queued and only their retry counts change. A null list throws
     * NullPointerException.
     */
    public void retry(List<Job> jobs) {
        for (Job job : jobs) {
            increaseRetry(job);
        }
    }
}
