/*
 * Receiver for the config system's result codes, error logs and events.
 */
package unnamed;

/**
 * Where the config system sends its result codes, error logs and events.
 */
public interface EventSink {

    void trackId(int id);

    void recordLog(String idGroup, String text, String errMsg);

    void recordEvent(String eventType, String idGroup, String text);
}
