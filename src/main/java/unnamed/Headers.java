package unnamed;

import java.util.Map;

/**
 * EMPTY holds no state, so one shared instance serves every load.
 */
public interface Headers {
    Headers DEFAULT = new FixedHeaders.Builder().build();

    /**
     * Headers that can be used to add no headers at all to a load.
     */
    @Deprecated
    Headers EMPTY = new EmptyHeaders();

    /**
     * Fetch the headers to use for a request.
     */
    Map<String, String> getHeaders();
}
