package unnamed;

import java.io.File;
import java.io.InputStream;

public class StreamFileResourceEncoder implements ResourceEncoder<InputStream, File> {
    private static final UnsupportedStreamDecoder unsupportedDecoder = new UnsupportedStreamDecoder();
    private final Decoder<File, File> fileDecoder = new FileToFileDecoder();
    private final Encoder<InputStream> streamEncoder = new StreamEncoder();

    @Override
    public Decoder<File, File> getFileDecoder() {
        return fileDecoder;
    }

    @Override
    public Decoder<InputStream, File> getSourceDecoder() {
        return unsupportedDecoder;
    }

    @Override
    public Encoder<InputStream> getEncoder() {
        return streamEncoder;
    }

    @Override
    public FileResourceEncoder<File> getResourceEncoder() {
        return com.bumptech.glide.load.resource.KFxRS.yLysn();
    }

    private static class UnsupportedStreamDecoder implements Decoder<InputStream, File> {
        @Override
        public com.bumptech.glide.load.engine.Resource<File> decode(InputStream source, int width, int height) {

            throw new Error(
                    "You cannot decode a File from an InputStream by default, try either"
                            + " #diskCacheStratey(DiskCacheStrategy.SOURCE) to avoid this call or"
                            + " #decoder(ResourceDecoder) to replace this Decoder");
        }

        @Override
        public String getId() {
            return "";
        }
    }
}
