/*
 * Cache of one ad per int slot id. Every method is synchronized on the store, so threads loading
 * and showing ads see one consistent map.
 */
package unnamed;

import android.util.SparseArray;

/**
 * The cached ad of each slot. markLoading() drops a slot's ad once it is used or expired.
 */
public class AdStore {

    private final SparseArray<TimedEntry> ads = new SparseArray<>();

    public synchronized void markLoading(int slot) {
        TimedEntry ad = ads.get(slot);
        // A valid ad is kept, so calling this before every load costs nothing. An invalid one is
        // removed and released while the lock is held, so no other caller can get it afterwards.
        if (ad != null && !ad.isValid()) {
            ads.remove(slot);
            ad.release();
        }
    }

    public synchronized TimedEntry getAd(int slot) {
        return ads.get(slot);
    }

    public synchronized void putAd(int slot, TimedEntry ad) {
        // Overwrites any previous entry without releasing it; clearAd is the path that releases.
        ads.put(slot, ad);
    }

    public synchronized void clearAd(int slot) {
        TimedEntry ad = ads.get(slot);
        ads.remove(slot);
        if (ad != null) {
            ad.release();
        }
    }
}
