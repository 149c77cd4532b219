/*
 * Two callbacks, each given the request and the network settings used for it.
 */
package unnamed;

import com.skrr.ness.request.base.AdRequest;

/**
 * Hears that a loaded ad starts being shown and that it ends.
 */
public interface StatTracker {
    void onStart(AdRequest request, AdSettings settings);

    void onEnd(AdRequest request, AdSettings settings);
}
