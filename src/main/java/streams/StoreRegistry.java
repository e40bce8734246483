package streams;

import android.os.Handler;
import android.os.Looper;

/**
 * Shared helpers of the image cache: the hex digits and a buffer for a SHA-256 digest in hex, and
 * posting to the main thread.
 */
public final class StoreRegistry {

    public static final char[] hexChars = "0123456789abcdef".toCharArray();

    /** Room for the 64 hex digits of a SHA-256 digest; callers lock it while they fill it. */
    public static final char[] hexBuffer = new char[64];

    private static volatile Handler mainHandler;

    private StoreRegistry() {
    }

    public static void postOnUiThread(Runnable runnable) {
        if (mainHandler == null) {
            synchronized (StoreRegistry.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }
}
