package unnamed;

import android.content.Context;

public final class ContextInitializer {
    /**
     * The verifier needs a context: a null one is refused.
     */
    public static void init(Context context) {
        if (context == null) {
            throw new NullPointerException("null context");
        }
    }
}
