/*
 * Supplies one shared do-nothing DataLoadProvider. A single untyped instance is cast to whatever
 * type pair a caller requests, so lookups such as TranscoderRegistry.get can hand back an object
 * rather than null.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.provider.DataLoadProvider;

import java.io.File;

/**
 * A singleton empty data load provider that returns null from all of its methods.
 */
public class EmptyDataLoadProvider<T, Z> implements DataLoadProvider<T, Z> {
    public static final DataLoadProvider<?, ?> EMPTY = new EmptyDataLoadProvider<Object, Object>();

    @SuppressWarnings("unchecked")
    public static <T, Z> DataLoadProvider<T, Z> empty() {
        // The cast cannot fail at run time because generic types are erased, and no method ever
        // produces a T or Z value.
        return (DataLoadProvider<T, Z>) EMPTY;
    }

    @Override
    public Encoder<T> getSourceEncoder() {
        return null;
    }

    @Override
    public ResourceEncoder<Z> getEncoder() {
        return null;
    }

    @Override
    public ResourceDecoder<T, Z> getSourceDecoder() {
        return null;
    }

    @Override
    public ResourceDecoder<File, Z> getCacheDecoder() {
        return null;
    }
}
