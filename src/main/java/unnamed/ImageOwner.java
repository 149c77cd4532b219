/*
 * Holds the AppLovin banner size for a slot.
 */
package unnamed;

import com.applovin.sdk.AppLovinAdSize;

/**
 * The AppLovin size of a slot's banner.
 */
public class ImageOwner {
    public final AppLovinAdSize size;

    public ImageOwner(AppLovinAdSize size) {
        this.size = size;
    }
}
