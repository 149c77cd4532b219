/*
 * Cache bounded by the summed size of its items. The LinkedHashMap is created in access order, so
 * both get and put move an entry to the back and iteration starts at the least recently used
 * entry. put adds an item's size and then trims down to maxSize, evicting from the front. Each
 * item counts 1 unless a subclass overrides getSize, making the default limit an entry count;
 * onItemEvicted is the subclass hook for evictions.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class SizeLruCache<T, Y> {
    private final LinkedHashMap<T, Y> map = new LinkedHashMap<>(100, 0.75f, true);
    private int currentSize = 0;
    private final int initialMaxSize;
    private int maxSize;

    public SizeLruCache(int size) {
        this.initialMaxSize = size;
        this.maxSize = initialMaxSize;
    }

    public int getCurrentSize() {
        return currentSize;
    }

    public Y get(T key) {
        return map.get(key);
    }

    public Y put(T key, Y item) {
        // An item at least as large as the limit is never stored: it is reported as evicted, null
        // is returned and any existing entry under the key stays. With maxSize 1 and the default
        // size, every put is rejected.
        if (this.getSize(item) >= this.maxSize) {
            this.onItemEvicted(key, item);
            return null;
        }
        final Y old = map.put(key, item);
        // A null item can be stored but adds nothing to currentSize.
        if (null != item) {
            currentSize += this.getSize(item);
        }
        if (old != null) {
            currentSize -= this.getSize(old);
        }
        evict();
        return old;
    }

    public Y remove(T key) {
        final Y value = map.remove(key);
        if (value != null) {
            currentSize -= this.getSize(value);
        }
        return value;
    }

    public void clearMemory() {
        // Trims to zero, evicting every entry in least recently used order and calling
        // onItemEvicted for each.
        trimToSize(0);
    }

    @SuppressWarnings("WeakerAccess")
    protected void trimToSize(int size) {
        Y last;
        while (currentSize > size) {
            // access-ordered map: the first entry is the least recently used
            final Map.Entry<T, Y> mapEntry = map.entrySet().iterator().next();
            last = mapEntry.getValue();
            currentSize -= this.getSize(last);
            T key = mapEntry.getKey();
            map.remove(key);
            this.onItemEvicted(key, last);
        }
    }

    private void evict() {
        this.trimToSize(this.maxSize);
    }

    protected int getSize(Y item) {
        return 1;
    }

    protected void onItemEvicted(T key, Y item) {

    }
}
