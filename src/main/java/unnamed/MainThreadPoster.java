/*
 * Bundles an event dispatcher, a bitmap pool and a resource listener with a Handler on the main
 * Looper, whose posted work runs on the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadPoster {
    private final BitmapPool bitmapPool;
    private final EventDispatcher dispatcher;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ResourceListener resourceListener;

    public MainThreadPoster(EventDispatcher dispatcher, BitmapPool bitmapPool, ResourceListener resourceListener) {
        this.dispatcher = dispatcher;
        this.bitmapPool = bitmapPool;
        this.resourceListener = resourceListener;
    }
}
