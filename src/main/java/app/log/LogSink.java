package app.log;

import app.log.ChunkedLogSink;
import app.log.LevelLogSink;

public interface LogSink {

    public static final ChunkedLogSink instance = createInstance();

    /**
     * Runs once at interface initialization; the LevelLogSink instance is discarded.
     */
    static ChunkedLogSink createInstance() {
        new LevelLogSink(0);
        return new ChunkedLogSink();
    }

    void log(String message);

}
