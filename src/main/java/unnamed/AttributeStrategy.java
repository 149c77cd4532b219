/*
 * Pools bitmaps by exact width, height and config. put() and get() build a SizeKey from the
 * KeyPool and use it to index a GroupedLinkedMap, and removeLast() delegates to its
 * removeLeastRecent(). SizeKey objects are recycled: take() hands one out, init() overwrites its
 * fields, and offer() returns it to the pool that created it.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmap pool strategy keyed on width, height and {@link Bitmap.Config}.
 */
class AttributeStrategy implements SizeStrategy {

    private final KeyPool keyPool = new KeyPool();
    private final GroupedLinkedMap<SizeKey, Bitmap> groupedMap = new GroupedLinkedMap<>();

    @Override
    public void put(Bitmap bitmap) {
        // The key comes from the bitmap's own attributes, so a later get() with the same width,
        // height and config finds it.
        final SizeKey key = keyPool.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        groupedMap.put(key, bitmap);
    }

    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        // Matching is exact: get(100, 50, ARGB_8888) only finds bitmaps stored as 100x50
        // ARGB_8888, and a 100x50 RGB_565 bitmap sits under a different key.
        final SizeKey key = keyPool.get(width, height, config);
        return groupedMap.get(key);
    }

    @Override
    public Bitmap removeLast() {
        return groupedMap.removeLeastRecent();
    }

    @Override
    public String describe(Bitmap bitmap) {
        return describeBitmap(bitmap);
    }

    @Override
    public String describe(int width, int height, Bitmap.Config config) {
        return describeSize(width, height, config);
    }

    @Override
    public int getSize(Bitmap bitmap) {
        // Byte size is computed by Glide's Util.getBitmapByteSize.
        return com.bumptech.glide.util.Util.getBitmapByteSize(bitmap);
    }

    @Override
    public String toString() {
        return "AttributeStrategy:\n  " + groupedMap;
    }

    private static String describeBitmap(Bitmap bitmap) {
        return describeSize(bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getConfig());
    }

    private static String describeSize(int width, int height, Bitmap.Config config) {
        // For example, describeSize(100, 50, ARGB_8888) gives "[100x50], ARGB_8888".
        return "[" + width + "x" + height + "], " + config;
    }

    static class KeyPool extends ObjectPool {

        public SizeKey get(int width, int height, Bitmap.Config config) {
            // The cast holds because create() always returns a SizeKey made by createKey().
            final SizeKey result = (SizeKey) take();
            result.init(width, height, config);

            return result;
        }

        @Override
        protected Task create() {
            return createKey();
        }

        protected SizeKey createKey() {
            return new SizeKey(this);
        }
    }

    static class SizeKey implements Task {
        private final KeyPool pool;
        private int width;
        private int height;
        private Bitmap.Config config;

        public SizeKey(KeyPool pool) {
            this.pool = pool;
        }

        public void init(int width, int height, Bitmap.Config config) {
            this.width = width;
            this.height = height;
            this.config = config;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof SizeKey) {
                SizeKey other = (SizeKey) o;
                // Config is compared by reference, which works for enum constants and also treats
                // two nulls as equal.
                return width == other.width
                        && height == other.height
                        && config == other.config;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // For a 100x50 key with a null config: 100, then 31*100+50 = 3150, then 31*3150+0 =
            // 97650.
            int result = width;
            result = 31 * result + height;
            result = 31 * result + (config != null ? config.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return describeSize(width, height, config);
        }

        @Override
        public void offer() {
            // The key goes back to the pool that created it so a later lookup can reuse it.
            pool.offer(this);
        }
    }
}
