package unnamed;

/**
 * A key made of a pair of classes. Keys of equal pairs are equal.
 */
public class sf {
    public Class<?> first;
    public Class<?> second;

    public sf() {
        // An empty key, for a(Class, Class) to set.
    }

    public sf(Class<?> first, Class<?> second) {
        a(first, second);
    }

    // Sets the pair.
    public void a(Class<?> first, Class<?> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof sf)) {
            return false;
        }
        sf other = (sf) o;
        return first == other.first && second == other.second;
    }

    @Override
    public int hashCode() {
        return 31 * (first == null ? 0 : first.hashCode()) + (second == null ? 0 : second.hashCode());
    }
}
