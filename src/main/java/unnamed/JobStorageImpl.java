/*
 * Stores upload jobs as rows of one SQLite table. It serves both as job storage and as a sync
 * store. Rows are written with the job's priority name, JSON text and retry count, and read back
 * oldest first by auto-increment id.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs in an SQLite table, oldest first.
 */
public class JobStorageImpl extends SQLiteOpenHelper implements JobStorage, SyncStore {

    private static final String TABLE = "jobs";

    JobStorageImpl(Context context) {
        // Schema version 1. onUpgrade does nothing, so a future version bump keeps the old table
        // as it is.
        super(context, "stat_jobs.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // loadJobs reads columns by position (0 id, 1 priority, 2 data, 3 retry), so this column
        // order must not change.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, priority TEXT, data TEXT, retry INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public long insert(Job job) {
        ContentValues values = new ContentValues();
        values.put("priority", job.getPriority().name());
        values.put("data", job.getData().toString());
        values.put("retry", job.getRetryCount());
        // SQLiteDatabase.insert returns -1 on failure, which matches the negative-on-failure rule
        // of JobStorage.
        return getWritableDatabase().insert(TABLE, null, values);
    }

    @Override
    public boolean update(long id, int retryCount) {
        ContentValues values = new ContentValues();
        values.put("retry", retryCount);
        // The update counts as done only if at least one row matched the id.
        return getWritableDatabase().update(TABLE, values, "_id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    @Override
    public void delete(long id) {
        getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Sorting by _id with a limit returns the oldest rows first. Example: limit 50 with 80 rows
     * gives rows 1 to 50.
     */
    public List<Job> loadJobs(int limit) {
        List<Job> jobs = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "_id", String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                // A priority name not in the enum, or bad JSON, throws. The catch below then ends
                // the loop, keeping the jobs read so far.
                Job job = new Job(Priority.valueOf(cursor.getString(1)), new JSONObject(cursor.getString(2)));
                job.setId(cursor.getLong(0));
                job.setRetryCount(cursor.getInt(3));
                jobs.add(job);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        // Never null. An empty or failed read gives an empty list.
        return jobs;
    }
}
