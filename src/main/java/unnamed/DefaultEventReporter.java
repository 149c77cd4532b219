/*
 * Adds a "net" entry with the current network type to alive and active events.
 */
package unnamed;

import android.content.Context;

import com.calleto.android.NetworkUtil;

/**
 * Adds the network type to the alive and active events.
 */
public class DefaultEventReporter implements EventReporter {

    private final Context context;

    public DefaultEventReporter(Context context) {
        this.context = context;
    }

    @Override
    public void onAlive(EventLog event) {
        // The network type is read when the event is built, not cached, so it reflects the
        // connection at that moment.
        event.put("net", NetworkUtil.getNetworkType(context));
    }

    @Override
    public void onActive(EventLog event) {
        event.put("net", NetworkUtil.getNetworkType(context));
    }
}
