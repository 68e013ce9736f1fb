package unnamed;

import android.content.Context;

public final class ApiInitializer {
    public static Context appContext;

    /**
     * Keeps the first application context given, for the verifier.
     */
    public static synchronized void init(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
