package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Headers fixed when built; {@link a} builds them.
 */
public final class Oc implements Headers {
    public final Map<String, String> headers;

    public Oc(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    public static final class a {
        public final Map<String, String> headers = new HashMap<String, String>();

        public a() {
            // The default headers carry the platform's user agent, when it has one.
            String userAgent = System.getProperty("http.agent");
            if (userAgent != null && !userAgent.isEmpty()) {
                headers.put("User-Agent", userAgent);
            }
        }

        // Builds the headers.
        public Oc a() {
            return new Oc(new HashMap<String, String>(headers));
        }
    }
}
