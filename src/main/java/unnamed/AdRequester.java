/*
 * One method: ask for ads for a placements string and deliver the result to the listener.
 */
package unnamed;

import android.content.Context;

/**
 * Asks the app's own ad server for a native ad of the placements.
 */
public interface AdRequester {
    void load(Context context, String placements, AdEventListener listener);
}
