/*
 * A Glide DataLoadProvider that loads InputStream data as a File. Cached files are read back by
 * FileToFileDecoder and source streams are written to the disk cache by StreamEncoder.
 * NullResourceEncoder means no transformed result is written. Decoding straight from a stream
 * always throws, so callers must load from the source cache or supply their own decoder.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.NullResourceEncoder;
import com.bumptech.glide.provider.DataLoadProvider;

import java.io.File;
import java.io.InputStream;

public class StreamFileResourceEncoder implements DataLoadProvider<InputStream, File> {
    /**
     * The decoder holds no state, so every provider instance shares one.
     */
    private static final UnsupportedStreamDecoder unsupportedDecoder = new UnsupportedStreamDecoder();
    private final ResourceDecoder<File, File> fileDecoder = new FileToFileDecoder();
    private final Encoder<InputStream> streamEncoder = new StreamEncoder();

    @Override
    public ResourceDecoder<File, File> getCacheDecoder() {
        return fileDecoder;
    }

    @Override
    public ResourceDecoder<InputStream, File> getSourceDecoder() {
        return unsupportedDecoder;
    }

    @Override
    public Encoder<InputStream> getSourceEncoder() {
        return streamEncoder;
    }

    @Override
    public ResourceEncoder<File> getEncoder() {
        return NullResourceEncoder.get();
    }

    private static class UnsupportedStreamDecoder implements ResourceDecoder<InputStream, File> {
        @Override
        public com.bumptech.glide.load.engine.Resource<File> decode(InputStream source, int width, int height) {

            throw new Error(
                    "You cannot decode a File from an InputStream by default, try either"
                            + " #diskCacheStratey(DiskCacheStrategy.SOURCE) to avoid this call or"
                            + " #decoder(ResourceDecoder) to replace this Decoder");
        }

        @Override
        public String getId() {
            // The decoder never produces a resource, so its id has nothing to tell apart.
            return "";
        }
    }
}
