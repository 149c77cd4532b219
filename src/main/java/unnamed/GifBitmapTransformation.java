/*
 * Applies a bitmap transformation to a Glide GifBitmapWrapper, which holds either a still bitmap
 * or a GIF. The public constructor builds the GIF transformation from the same bitmap
 * transformation and pool, so both kinds are sized the same way.
 */
package unnamed;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResource;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;

public class GifBitmapTransformation implements Transformation<GifBitmapWrapper> {
    private final Transformation<Bitmap> bitmapTransformation;
    private final Transformation<GifDrawable> gifTransformation;

    public GifBitmapTransformation(BitmapPool bitmapPool, Transformation<Bitmap> wrapped) {
        this(wrapped, new GifDrawableTransformation(wrapped, bitmapPool));
    }

    GifBitmapTransformation(Transformation<Bitmap> bitmapTransformation, Transformation<GifDrawable> gifTransformation) {
        this.bitmapTransformation = bitmapTransformation;
        this.gifTransformation = gifTransformation;
    }

    @Override
    public com.bumptech.glide.load.engine.Resource<GifBitmapWrapper> transform(com.bumptech.glide.load.engine.Resource<GifBitmapWrapper> resource, int outWidth, int outHeight) {
        // Both halves are read up front; the branches below then decide which one to transform.
        final com.bumptech.glide.load.engine.Resource<Bitmap> bitmapResourceBefore = resource.get().getBitmapResource();
        final com.bumptech.glide.load.engine.Resource<GifDrawable> gifResourceBefore = resource.get().getGifResource();

        // The bitmap branch wins: the GIF half is transformed only when there is no bitmap
        // resource or no bitmap transformation.
        if (bitmapResourceBefore != null && bitmapTransformation != null) {
            final com.bumptech.glide.load.engine.Resource<Bitmap> bitmapResourceAfter = bitmapTransformation.transform(bitmapResourceBefore, outWidth, outHeight);
            // When the transformation hands back an equal resource, the input is returned as is
            // and no new wrapper is built. Otherwise the new wrapper keeps the untouched GIF half.
            if (!bitmapResourceBefore.equals(bitmapResourceAfter)) {
                final GifBitmapWrapper gifInfo = new GifBitmapWrapper(bitmapResourceAfter, resource.get().getGifResource());
                return new GifBitmapWrapperResource(gifInfo);
            }
        } else if (gifResourceBefore != null && gifTransformation != null) {
            final com.bumptech.glide.load.engine.Resource<GifDrawable> gifResourceAfter = gifTransformation.transform(gifResourceBefore, outWidth, outHeight);
            if (!gifResourceBefore.equals(gifResourceAfter)) {
                // Mirror of the bitmap case: the bitmap half is carried over and only the GIF half
                // is replaced.
                final GifBitmapWrapper gifInfo = new GifBitmapWrapper(resource.get().getBitmapResource(), gifResourceAfter);
                return new GifBitmapWrapperResource(gifInfo);
            }
        }
        return resource;
    }

    @Override
    public String getId() {
        // The id comes from the bitmap transformation alone, since the GIF transformation is built
        // from it.
        return bitmapTransformation.getId();
    }
}
