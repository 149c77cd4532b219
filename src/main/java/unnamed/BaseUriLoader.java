/*
 * Base of Glide data fetchers for content URIs. loadData() has the subclass's load() open the uri
 * through the ContentResolver and keeps the result. cleanup() later hands that same object to
 * release(). getId() is the uri string, so two fetchers for one uri share a cache key.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;

/**
 * Fetches the data of a local content URI for Glide: load() opens it and release() closes it.
 */
public abstract class BaseUriLoader implements DataFetcher<Object> {

    private final Context context;
    private final Uri uri;
    private Object data;

    public BaseUriLoader(Context context, Uri uri) {
        // Keeps the application context, so a fetcher held by Glide holds no Activity.
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    @Override
    public final Object loadData(Priority priority) throws Exception {
        // Stored so cleanup can release it. If load throws, data keeps its earlier value, which is
        // null on first use.
        data = load(uri, context.getContentResolver());
        return data;
    }

    @Override
    public void cleanup() {
        // The null check covers cleanup after a load that failed first or never ran.
        if (data != null) {
            try {
                release(data);
            } catch (IOException e) {
                // A close failure is reported, not thrown, so cleanup itself never fails.
                ErrorReporter.report(e);
            }
        }
    }

    @Override
    public String getId() {
        return uri.toString();
    }

    /**
     * Empty, so a load already in progress is not stopped.
     */
    @Override
    public void cancel() {
    }

    protected abstract Object load(Uri uri, ContentResolver contentResolver) throws IOException;

    protected abstract void release(Object object) throws IOException;
}
