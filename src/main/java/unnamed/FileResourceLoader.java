package unnamed;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes {@link File Files} by opening them as streams and passing the streams to a stream decoder.
 *
 * @param <T> The type of resource that will be decoded from the resulting {@link File}.
 */
public class FileResourceLoader<T> implements ResourceDecoder<File, T> {
    private static final FileOpener DEFAULT_OPENER = new FileOpener();
    private ResourceDecoder<InputStream, T> streamDecoder;
    private final FileOpener opener;

    public FileResourceLoader(ResourceDecoder<InputStream, T> streamDecoder) {
        this(streamDecoder, DEFAULT_OPENER);
    }

    FileResourceLoader(ResourceDecoder<InputStream, T> streamDecoder, FileOpener fileOpener) {
        this.streamDecoder = streamDecoder;
        this.opener = fileOpener;
    }

    @Override
    public com.bumptech.glide.load.engine.Resource<T> decode(File source, int width, int height)
            throws IOException {
        InputStream inputStream = null;
        try {
            inputStream = opener.open(source);
            return streamDecoder.decode(inputStream, width, height);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public String getId() {
        return "";
    }

    static class FileOpener {
        public InputStream open(File file) throws FileNotFoundException {
            return new FileInputStream(file);
        }
    }
}
