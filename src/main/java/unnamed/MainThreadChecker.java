package unnamed;

import android.os.Looper;

public final class MainThreadChecker {
    /**
     * Returns true if the current thread is the main thread.
     */
    public static boolean isOnMainThread() {
        // myLooper is null on threads that have no looper, so those threads compare false.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
