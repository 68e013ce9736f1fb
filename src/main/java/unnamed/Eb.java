package unnamed;

/**
 * Opens the data of type T for one load, and closes it afterwards.
 */
public interface Eb<T> {
    // Opens the data.
    T a(gb priority) throws Exception;

    // Closes what a(gb) opened.
    void a();

    String getId();

    void cancel();
}
