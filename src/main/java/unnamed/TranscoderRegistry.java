/*
 * Maps a pair of classes to a DataLoadProvider. register stores each provider under a new key, and
 * get looks it up with one shared key, falling back to the empty provider.
 */
package unnamed;

import com.bumptech.glide.provider.DataLoadProvider;
import com.bumptech.glide.util.MultiClassKey;

import java.util.HashMap;
import java.util.Map;

public class TranscoderRegistry {
    public static final MultiClassKey GET_KEY = new MultiClassKey();
    public final Map<MultiClassKey, DataLoadProvider<?, ?>> transcoders = new HashMap<MultiClassKey, DataLoadProvider<?, ?>>();

    @SuppressWarnings("unchecked")
    public <T, Z> DataLoadProvider<T, Z> get(Class<T> resourceClass, Class<Z> transcodedClass) {
        DataLoadProvider<T, Z> result;
        // The shared key is changed in place, so setting it and looking it up must happen under
        // its lock, or concurrent calls could read another pair.
        synchronized (GET_KEY) {
            GET_KEY.set(resourceClass, transcodedClass);
            result = (DataLoadProvider<T, Z>) transcoders.get(GET_KEY);
        }
        if (result == null) {
            result = EmptyDataLoadProvider.empty();
        }
        return result;
    }

    public <T, Z> void register(Class<T> resourceClass, Class<Z> transcodedClass,
            DataLoadProvider<T, Z> transcoder) {
        // A new key is needed because stored keys must not change; registering the same pair again
        // replaces the earlier provider.
        transcoders.put(new MultiClassKey(resourceClass, transcodedClass), transcoder);
    }
}
