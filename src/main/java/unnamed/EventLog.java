/*
 * Event with chainable setters over EventBase and four dispatch paths, differing only in which
 * NetworkTaskManager method receives a ready event. Each path prepares and hands off the event
 * only when isReady is true, yet always stores it in AppEnvironment and then adds a true flag.
 */
package unnamed;

import java.util.Date;

import org.json.JSONObject;

public class EventLog extends EventBase {
    public EventLog(int id, String type) {
        super(id, type);
    }

    public static void send(EventLog event) {
        if (event.isReady()) {
            event.prepare();
            NetworkTaskManager.getInstance().sendNow(event);
        }
        AppEnvironment.getInstance().store(event);
        event.addFlag(true);
    }

    public static void flush(EventLog event) {
        if (event.isReady()) {
            event.prepare();
            NetworkTaskManager.getInstance().enqueueLazy(event);
        }
        AppEnvironment.getInstance().store(event);
        event.addFlag(true);
    }

    public static void record(EventLog event) {
        if (event.isReady()) {
            event.prepare();
            NetworkTaskManager.getInstance().add(event);
        }
        AppEnvironment.getInstance().store(event);
        event.addFlag(true);
    }

    public EventLog addNumber(String key, Number value) {
        super.put(key, value);
        return this;
    }

    public EventLog addString(String key, String value) {
        super.put(key, value);
        return this;
    }

    public EventLog addDate(String key, Date value) {
        super.put(key, value);
        return this;
    }

    public EventLog addFlag(boolean flag) {
        super.put(flag);
        return this;
    }

    /**
     * Adds the event type under "event" on every serialization, then defers to the base.
     */
    @Override
    public JSONObject toJson() {
        addString("event"
                , EVENT_TYPE);
        return super.toJson();
    }

    /**
     * The put overrides route to the add methods, which call super.put, so a put on this class
     * does not loop back into itself.
     */
    @Override
    public EventBase put(String key, Number value) {
        return addNumber(key, value);
    }

    @Override
    public EventBase put(String key, String value) {
        return addString(key, value);
    }

    @Override
    public EventBase put(String key, Date value) {
        return addDate(key, value);
    }

    @Override
    public EventBase put(boolean flag) {
        return addFlag(flag);
    }

    /**
     * Same steps as the static paths, with dispatch as the network call and this event as the
     * target.
     */
    public void submit() {
        if (isReady()) {
            prepare();
            NetworkTaskManager.getInstance().dispatch(this);
        }
        AppEnvironment.getInstance().store(this);
        addFlag(true);
    }
}
