/*
 * A trackable event made of an id, a type string and a JSON map of values. The typed put methods
 * fill it, and prepare() adds id, time and the app's global values just before it goes out. The
 * sent flag decides isReady, and toJson exposes the live map.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

/**
 * An event: its id, type and values. It is ready until it has been sent (flagged), and prepare()
 * stamps it with its id, time and the app's global values.
 */
public class EventBase {

    public final String EVENT_TYPE;
    private final int id;
    private final JSONObject values = new JSONObject();
    /**
     * False at first, so a new event is ready until put(true) marks it sent.
     */
    private boolean sent;

    public EventBase(int id, String type) {
        this.id = id;
        this.EVENT_TYPE = type;
    }

    /**
     * A JSONException is reported and skipped, and the method still returns this so chained puts
     * carry on.
     */
    private EventBase putValue(String key, Object value) {
        try {
            values.put(key, value);
        } catch (JSONException e) {
            ErrorReporter.report(e);
        }
        return this;
    }

    public EventBase put(String key, Number value) {
        return putValue(key, value);
    }

    public EventBase put(String key, String value) {
        return putValue(key, value);
    }

    public EventBase put(String key, Date value) {
        // Dates are stored as epoch milliseconds. A null date passes null to JSONObject.put, which
        // removes the key.
        return putValue(key, value == null ? null : value.getTime());
    }

    /**
     * This overload does not add a value; it only sets the sent flag read by isReady.
     */
    public EventBase put(boolean flag) {
        sent = flag;
        return this;
    }

    public boolean isReady() {
        return !sent;
    }

    /**
     * This overwrites any "id" or "time" set earlier. Global values are written last, so a global
     * key with the same name replaces the event's own value. A null AppEnvironment skips the
     * global values.
     */
    public void prepare() {
        putValue("id", id);
        putValue("time", System.currentTimeMillis());
        AppEnvironment env = AppEnvironment.getInstance();
        if (env != null) {
            for (java.util.Map.Entry<String, String> value : env.getValues().entrySet()) {
                putValue(value.getKey(), value.getValue());
            }
        }
    }

    /**
     * The returned object is the event's own map, so later puts change what the caller holds.
     */
    public JSONObject toJson() {
        return values;
    }
}
