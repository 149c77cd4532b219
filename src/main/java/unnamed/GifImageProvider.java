/*
 * Joins a still-image provider and a GIF provider into one Glide provider whose results are
 * GifBitmapWrapper. The constructor builds one source decoder from both source decoders and the
 * bitmap pool, then reuses it for cached files by wrapping it in a stream decoder inside
 * FileResourceLoader. The encoder pairs both providers' encoders, while the source encoder comes
 * from the image provider alone. All four parts are fixed at construction and only returned by the
 * getters.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResourceDecoder;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResourceEncoder;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperStreamResourceDecoder;
import com.bumptech.glide.provider.DataLoadProvider;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.io.InputStream;

public class GifImageProvider implements DataLoadProvider<ImageVideoWrapper, GifBitmapWrapper> {
    /**
     * Holds the image provider's source encoder, returned by getSourceEncoder.
     */
    private final Encoder<ImageVideoWrapper>         modelLoader;

    private final ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> sourceDecoder;
    private final ResourceDecoder<File, GifBitmapWrapper>  fileDecoder;
    private final ResourceEncoder<GifBitmapWrapper>                    encoder;

    public GifImageProvider(DataLoadProvider<ImageVideoWrapper, Bitmap> imageProvider,
                                DataLoadProvider<InputStream, GifDrawable> gifProvider,
                                BitmapPool bitmapPool) {
        GifBitmapWrapperResourceDecoder gifDecoder = new GifBitmapWrapperResourceDecoder(imageProvider.getSourceDecoder(), gifProvider.getSourceDecoder(), bitmapPool);
        // Cached files go through the same decoder as the source, first adapted to a stream
        // decoder.
        this.fileDecoder = new FileResourceLoader<>(new GifBitmapWrapperStreamResourceDecoder(gifDecoder));
        this.sourceDecoder = gifDecoder;
        this.encoder = new GifBitmapWrapperResourceEncoder(imageProvider.getEncoder(), gifProvider.getEncoder());
        this.modelLoader = imageProvider.getSourceEncoder();
    }

    @Override
    public ResourceDecoder<File, GifBitmapWrapper> getCacheDecoder() {
        return fileDecoder;
    }

    @Override
    public ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> getSourceDecoder() {
        return sourceDecoder;
    }

    @Override
    public Encoder<ImageVideoWrapper> getSourceEncoder() {
        return modelLoader;
    }

    @Override
    public ResourceEncoder<GifBitmapWrapper> getEncoder() {
        return encoder;
    }
}
