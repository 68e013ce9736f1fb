package unnamed;

import java.io.File;

/**
 * A singleton empty data load provider that returns null from all of its methods.
 */
public class EmptyDataLoadProvider<T, Z> implements He<T, Z> {
    public static final He<?, ?> EMPTY = new EmptyDataLoadProvider<Object, Object>();

    @SuppressWarnings("unchecked")
    public static <T, Z> He<T, Z> empty() {
        // One instance serves every type pair. The unchecked cast holds because every method
        // returns null and never touches T or Z.
        return (He<T, Z>) EMPTY;
    }

    @Override
    public wb<T> a() {
        return null;
    }

    @Override
    public Ab<Z> c() {
        return null;
    }

    @Override
    public zb<T, Z> d() {
        return null;
    }

    @Override
    public zb<File, Z> e() {
        return null;
    }
}
