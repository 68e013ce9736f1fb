package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * A {@link Headers} implementation that fulfils the interface contract without including any
 * headers.
 *
 * @see Headers#EMPTY
 */
public final class EmptyHeaders implements Headers {
    @Override
    public Map<String, String> getHeaders() {
        // Returns the shared immutable empty map, so callers cannot add entries to it.
        return Collections.emptyMap();
    }
}
