package unnamed;

/**
 * Loads a model as a stream; ConfigurableTask is one.
 */
public interface StreamLoader {
}
