package unnamed;

import java.io.File;

public class EmptyLoadProvider<T, Z> implements ResourceEncoder<T, Z> {
    private static final ResourceEncoder<?, ?> EMPTY = new EmptyLoadProvider<Object, Object>();

    @SuppressWarnings("unchecked")
    public static <T, Z> ResourceEncoder<T, Z> get() {
        return (ResourceEncoder<T, Z>) EMPTY;
    }

    @Override
    public ResourceDecoder<File, Z> getFileDecoder() {
        return null;
    }

    @Override
    public ResultEncoder<Z> getEncoder() {
        return null;
    }

    @Override
    public SourceEncoder<T> getModelLoader() {
        return null;
    }

    @Override
    public ResourceDecoder<T, Z> getSourceDecoder() {
        return null;
    }
}
