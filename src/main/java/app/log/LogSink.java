package app.log;

import app.log.a_2;
import app.log.b_2;

public interface LogSink {

    public static final a_2 instance = createInstance();

    /**
     * Runs once at interface initialization; the b_2 instance is discarded.
     */
    static a_2 createInstance() {
        new b_2(0);
        return new a_2();
    }

    void log(String message);

}
