/*
 * Writes config result codes, error logs and events to the log under one tag. Error logs go out at
 * warning level, the rest at info level.
 */
package unnamed;

import com.calleto.android.Logger;

/**
 * An EventSink that writes to the log.
 */
public class ConsoleLogger implements EventSink {

    private static final String TAG = "ConfigEvents";

    @Override
    public void trackId(int id) {
        // The id is logged as text next to a fixed label.
        Logger.logInfo(TAG, "result code ", String.valueOf(id));
    }

    @Override
    public void recordLog(String idGroup, String text, String errMsg) {
        // Warning level sets error logs apart from the ordinary events written by recordEvent.
        Logger.logWarn(TAG, "config log ", idGroup, " ", text, " ", errMsg);
    }

    @Override
    public void recordEvent(String eventType, String idGroup, String text) {
        Logger.logInfo(TAG, "config event ", eventType, " ", idGroup, " ", text);
    }
}
