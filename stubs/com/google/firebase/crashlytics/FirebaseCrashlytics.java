// Stand-in for Firebase Crashlytics; it writes reports to logcat, with no Firebase project or server.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Non-fatal reports and custom keys. While collection is enabled, a recorded exception is written
 * to logcat (tag "Crashlytics") with the current custom keys; while it is disabled, reports are
 * dropped. Nothing is sent anywhere.
 */
public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";

    private static FirebaseCrashlytics instance;

    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private boolean collectionEnabled = true;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null throwable was not recorded");
            return;
        }
        if (!collectionEnabled) {
            return;
        }
        Log.e(TAG, "Non-fatal report, keys " + customKeys, throwable);
    }

    public synchronized void setCustomKey(String key, float value) {
        customKeys.put(key, Float.toString(value));
    }
}
