/*
 * Receives a progress report for one download, keyed by downloadId, with status, reason, bytes so
 * far, speed and progress.
 */
package unnamed;

public interface UpdateListener {
    void onUpdate(long downloadId, int status, int reason, long downloadedBytes, long bytesPerSecond,
                  int progress);
}
