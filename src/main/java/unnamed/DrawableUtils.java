/*
 * Renders a Drawable into a new Bitmap scaled by a factor, returning null on null input, empty
 * size or OutOfMemoryError.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Drawable 处理公用类
 */
public class DrawableUtils {

    /**
     * 获取图片
     *
     * @param scale 缩放倍数
     * @return 可能为 null, 需外部做检查处理
     */
    public static Bitmap toBitmap(Drawable drawable, float scale) {
        if (drawable == null) {
            return null;
        }

        // The cast truncates, so an intrinsic width of 24 at scale 1.5 gives 36; drawables without
        // intrinsic size report -1 and end in null below.
        int width = (int) (drawable.getIntrinsicWidth() * scale);
        int height = (int) (drawable.getIntrinsicHeight() * scale);

        if (width <= 0 || height <= 0) {
            return null;
        }

        Bitmap bitmap;
        try {
            // Opaque drawables get the 2-byte RGB_565 format, and all others get ARGB_8888 to keep
            // alpha.
            bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE
                    ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            return null;
        }

        if (bitmap == null) {
            return null;
        }

        Canvas canvas = new Canvas(bitmap);
        // The bounds span the whole bitmap, so the drawable is scaled to fill it.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
