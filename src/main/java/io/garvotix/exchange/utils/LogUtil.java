package io.garvotix.exchange.utils;

import android.util.Log;

import com.ascendex.exchange.BuildConfig;

/**
 * Logcat output that is written in debug builds only, so release builds log nothing. Any value
 * may be passed as the message; it is logged through String.valueOf.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String tag, Object msg) {
        if (BuildConfig.DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        if (BuildConfig.DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, Object msg) {
        if (BuildConfig.DEBUG) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        if (BuildConfig.DEBUG) Log.e(tag, String.valueOf(msg));
    }
}
