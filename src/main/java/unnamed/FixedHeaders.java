package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Headers fixed when built; {@link Builder} builds them.
 */
public final class FixedHeaders implements Headers {
    public final Map<String, String> headers;

    public FixedHeaders(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    public static final class Builder {
        public final Map<String, String> headers = new HashMap<String, String>();

        public Builder() {
            // The default headers carry the platform's user agent, when it has one.
            String userAgent = System.getProperty("http.agent");
            if (userAgent != null && !userAgent.isEmpty()) {
                headers.put("User-Agent", userAgent);
            }
        }

        public FixedHeaders build() {
            return new FixedHeaders(new HashMap<String, String>(headers));
        }
    }
}
