/*
 * Analytics contract with two calls: init, given a context and a key, and logEvent, which takes an
 * event name.
 */
package unnamed;

import android.content.Context;

public interface AnalyticsSink {
    public void init(Context context, String key);

    public void logEvent(String event);
}
