package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.io.InputStream;

public class GifImageProvider implements ResourceEncoder<ImageVideoWrapper, GifBitmapWrapper> {
    private final SourceEncoder<ImageVideoWrapper>         modelLoader;

    private final ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> sourceDecoder;
    private final ResourceDecoder<File, GifBitmapWrapper>  fileDecoder;
    private final ResultEncoder<GifBitmapWrapper>                    encoder;

    public GifImageProvider(ResourceEncoder<ImageVideoWrapper, Bitmap> imageProvider,
                                ResourceEncoder<InputStream, GifDrawable> gifProvider,
                                BitmapPool bitmapPool) {
        GifBitmapDecoder gifDecoder = new GifBitmapDecoder(imageProvider.getSourceDecoder(), gifProvider.getSourceDecoder(), bitmapPool);
        this.fileDecoder = new FileResourceLoader<>(new GifBitmapStreamDecoder(gifDecoder));
        this.sourceDecoder = gifDecoder;
        this.encoder = new GifBitmapEncoder(imageProvider.getEncoder(), gifProvider.getEncoder());
        this.modelLoader = imageProvider.getModelLoader();
    }

    @Override
    public ResourceDecoder<File, GifBitmapWrapper> getFileDecoder() {
        return fileDecoder;
    }

    @Override
    public ResourceDecoder<ImageVideoWrapper, GifBitmapWrapper> getSourceDecoder() {
        return sourceDecoder;
    }

    @Override
    public SourceEncoder<ImageVideoWrapper> getModelLoader() {
        return modelLoader;
    }

    @Override
    public ResultEncoder<GifBitmapWrapper> getEncoder() {
        return encoder;
    }
}
