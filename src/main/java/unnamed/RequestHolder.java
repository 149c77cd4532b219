/*
 * Wraps a slot config's network settings; create keeps the config's own list, so the holder and
 * the config share it.
 */
package unnamed;

import com.facebook.internal.AdSlotConfig;

import java.util.List;

/**
 * The network loaders' settings of a slot, tried in order.
 */
public class RequestHolder {
    public final List<AdSettings> networks;

    private RequestHolder(List<AdSettings> networks) {
        this.networks = networks;
    }

    public static RequestHolder create(AdSlotConfig slot) {
        return new RequestHolder(slot.networks);
    }
}
