/*
 * Builds a request listener for a given combination of first-resource and memory-cacheable flags.
 */
package unnamed;

public interface ListenerFactory<R> {

    RequestListener<R> create(boolean isFirstResource, boolean isMemoryCacheable);
}
