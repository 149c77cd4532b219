/*
 * Glide decoder that wraps the source File in a FileResource as is, ignoring width and height,
 * with a constant id.
 */
package unnamed;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

public class FileToFileDecoder implements ResourceDecoder<File, File> {
    @Override
    public com.bumptech.glide.load.engine.Resource<File> decode(File source, int width, int height) {
        return new FileResource(source);
    }

    @Override
    public String getId() {
        return "";
    }
}
