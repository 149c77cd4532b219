/*
 * Bitmap pool contract: get or getDirty a bitmap by size and config, put one back, and clear or
 * trim memory.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool {
    
    Bitmap get(int width, int height, Bitmap.Config config);
    
    Bitmap getDirty(int width, int height, Bitmap.Config config);
    
    boolean put(Bitmap bitmap);
    
    void clearMemory();
    
    void trimMemory(int level);
}
