package unnamed;

/**
 * Hears that an image resource was released; held by MainThreadPoster.
 */
public interface ResourceListener {
}
