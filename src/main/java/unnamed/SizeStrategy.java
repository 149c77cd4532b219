/*
 * Policy a bitmap pool calls to add bitmaps, match them by width, height and config, evict the
 * last one, and describe or size them.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * How a bitmap pool files and finds its bitmaps.
 */
interface SizeStrategy {
    void put(Bitmap bitmap);

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap removeLast();

    String describe(Bitmap bitmap);

    String describe(int width, int height, Bitmap.Config config);

    int getSize(Bitmap bitmap);
}
