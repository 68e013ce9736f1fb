package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TranscoderRegistry {
    public static final sf GET_KEY = new sf();
    public final Map<sf, He<?, ?>> transcoders = new HashMap<sf, He<?, ?>>();

    @SuppressWarnings("unchecked")
    public <T, Z> He<T, Z> get(Class<T> resourceClass, Class<Z> transcodedClass) {
        He<T, Z> result;
        // GET_KEY is one shared, mutable key, so setting it and looking it up have to happen
        // together under its lock.
        synchronized (GET_KEY) {
            GET_KEY.a(resourceClass, transcodedClass);
            result = (He<T, Z>) transcoders.get(GET_KEY);
        }
        // An unregistered pair gets the shared empty provider, never null.
        if (result == null) {
            result = EmptyDataLoadProvider.empty();
        }
        return result;
    }

    public <T, Z> void register(Class<T> resourceClass, Class<Z> transcodedClass,
            He<T, Z> transcoder) {
        // Each entry needs a new key, because every get reuses and changes GET_KEY.
        transcoders.put(new sf(resourceClass, transcodedClass), transcoder);
    }
}
