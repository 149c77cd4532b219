package unnamed;

import java.io.OutputStream;

/**
 * Writes data of type {@code T} to an {@link OutputStream}.
 *
 * @param <T> The type of the data to write.
 */
public interface Encoder<T> {

    /**
     * Writes the data to the given {@link OutputStream} and returns whether it succeeded.
     */
    boolean encode(T data, OutputStream os);

    String getId();
}
