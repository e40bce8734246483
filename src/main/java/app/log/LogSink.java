package app.log;

import app.log.ChunkedLogSink;
import app.log.b_2;

public interface LogSink {

    public static final ChunkedLogSink instance = createInstance();

    /**
     * Runs once at interface initialization; the b_2 instance is discarded.
     */
    static ChunkedLogSink createInstance() {
        new b_2(0);
        return new ChunkedLogSink();
    }

    void log(String message);

}
