package app.log;

import android.util.Log;

/**
 * The default sink: each message goes to the system log under the "OkHttp" tag. Messages longer
 * than the log's line limit are split so nothing is cut off.
 */
public final class ChunkedLogSink implements LogSink {
    private static final int MAX_LINE = 4000;

    @Override
    public void log(String message) {
        for (int start = 0; start < message.length(); start += MAX_LINE) {
            Log.i("OkHttp", message.substring(start, Math.min(message.length(), start + MAX_LINE)));
        }
    }
}
