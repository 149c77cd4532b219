package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.provider.DataLoadProvider;

import java.io.File;

/**
 * Glide DataLoadProvider in which every encoder and decoder getter returns null.
 */
public class EmptyLoadProvider<T, Z> implements DataLoadProvider<T, Z> {
    /**
     * One shared instance serves every type pair: the unchecked cast in get() cannot fail at
     * runtime because no method touches a T or Z value.
     */
    private static final DataLoadProvider<?, ?> EMPTY = new EmptyLoadProvider<Object, Object>();

    @SuppressWarnings("unchecked")
    public static <T, Z> DataLoadProvider<T, Z> get() {
        return (DataLoadProvider<T, Z>) EMPTY;
    }

    @Override
    public ResourceDecoder<File, Z> getCacheDecoder() {
        return null;
    }

    @Override
    public ResourceEncoder<Z> getEncoder() {
        return null;
    }

    @Override
    public Encoder<T> getSourceEncoder() {
        return null;
    }

    @Override
    public ResourceDecoder<T, Z> getSourceDecoder() {
        return null;
    }
}
