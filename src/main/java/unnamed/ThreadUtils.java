package unnamed;

import android.os.Looper;

/**
 * Tells whether the current thread is the main thread.
 */
public final class ThreadUtils {
    public static boolean isMainThread() {
        // A thread with no looper gets null from myLooper, so it reports false.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
