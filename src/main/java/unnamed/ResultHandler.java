/*
 * Carries one immutable banner size, which QueryBuilder stores per slot.
 */
package unnamed;

import com.facebook.ads.AdSize;

/**
 * The Facebook size of a slot's banner.
 */
public class ResultHandler {
    public final AdSize size;

    public ResultHandler(AdSize size) {
        this.size = size;
    }
}
