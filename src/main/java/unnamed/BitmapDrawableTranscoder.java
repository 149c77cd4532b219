/*
 * Wraps a decoded Bitmap resource in a GlideBitmapDrawable so Glide can deliver a drawable instead
 * of a raw bitmap. The app Resources give the drawable its display density, and the shared
 * BitmapPool goes into the returned resource.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, GlideBitmapDrawable> {
    private final Resources resources;
    private final BitmapPool bitmapPool;

    public BitmapDrawableTranscoder(Resources resources, BitmapPool bitmapPool) {
        this.resources = resources;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public com.bumptech.glide.load.engine.Resource<GlideBitmapDrawable> transcode(com.bumptech.glide.load.engine.Resource<Bitmap> toTranscode) {
        GlideBitmapDrawable drawable = new GlideBitmapDrawable(resources, toTranscode.get());
        // The pool lets Glide return the underlying bitmap for reuse when this drawable resource
        // is recycled.
        return new com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawableResource(drawable, bitmapPool);
    }

    @Override
    public String getId() {
        // Glide builds cache keys from component ids, so this string must stay stable between
        // runs.
        return "GlideBitmapDrawableTranscoder" + ".com.bumptech.glide.load.resource.transcode";
    }
}
