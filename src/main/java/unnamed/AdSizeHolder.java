/*
 * Holds one AdMob AdSize in a final field set once by the constructor.
 */
package unnamed;

import com.google.android.gms.ads.AdSize;

/**
 * The AdMob size of a slot's banner.
 */
public class AdSizeHolder {
    public final AdSize size;

    public AdSizeHolder(AdSize size) {
        this.size = size;
    }
}
