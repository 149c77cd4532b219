package unnamed;

/**
 * Dispatches image-load events; held by MainThreadPoster.
 */
public interface EventDispatcher {
}
