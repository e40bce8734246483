package app.log;

import android.util.Log;

/**
 * A sink whose kind picks the log level: kind 0 writes at debug level, any other kind at warning
 * level. LogSink creates one while it initialises and keeps only its default sink.
 */
public final class LevelLogSink implements LogSink {
    public final int kind;

    public LevelLogSink(int kind) {
        this.kind = kind;
    }

    @Override
    public void log(String message) {
        if (kind == 0) {
            Log.d("OkHttp", message);
        } else {
            Log.w("OkHttp", message);
        }
    }
}
