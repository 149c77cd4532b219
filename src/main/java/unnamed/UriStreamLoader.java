/*
 * Opens content URIs as input streams: load asks the content resolver for a stream, and release
 * closes the object it is given after casting it back to InputStream. openStream and closeStream
 * are the overridable steps behind the two.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class UriStreamLoader extends BaseUriLoader {
    @Override
    protected void release(Object object) throws IOException {
        closeStream((InputStream) object);
    }

    @Override
    protected Object load(Uri uri, ContentResolver contentResolver)
        throws FileNotFoundException {
        return openStream(uri, contentResolver);
    }

    public UriStreamLoader(Context context, Uri uri) {
        super(context, uri);
    }

    protected InputStream openStream(Uri uri,
        ContentResolver contentResolver) throws FileNotFoundException {
        // A URI the resolver cannot open reaches the caller of load as FileNotFoundException.
        return contentResolver.openInputStream(uri);
    }

    protected void closeStream(InputStream stream) throws IOException {
        stream.close();
    }
}
