/*
 * Persistence contract for queued jobs. create returns the SQLite implementation.
 */
package unnamed;

import android.content.Context;

/**
 * Where queued jobs persist.
 */
public interface JobStorage {

    static JobStorage create(Context context) {
        return new JobStorageImpl(context);
    }

    /** Returns the new job's id, or a negative number on failure. */
    long insert(Job job);

    /**
     * True only when a row with this id existed and was updated.
     */
    boolean update(long id, int retryCount);

    void delete(long id);
}
