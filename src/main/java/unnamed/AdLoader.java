/*
 * Holds a context, a placement and a listener. start() hands all three to a new AdConfigLoader on
 * each call.
 */
package unnamed;

import android.content.Context;

/**
 * Loads one native ad of the app's own ad server for a placement.
 */
public class AdLoader {

    private final Context context;
    private final String placement;
    private AdEventListener listener;

    public AdLoader(Context context, String placement) {
        this.context = context;
        this.placement = placement;
    }

    /**
     * Set this before start(), which passes along whatever listener is set at that moment,
     * possibly null.
     */
    public void setEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void start() {
        new AdConfigLoader().load(context, placement, listener);
    }
}
