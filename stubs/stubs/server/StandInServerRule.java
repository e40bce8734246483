// Stands in for the exchange's REST and websocket servers: a JUnit rule that runs the stand-in
// around each test.
package stubs.server;

import android.content.Context;

import org.junit.rules.ExternalResource;

import java.util.function.Supplier;

/**
 * Starts the stand-in server before a test and stops it after. With a context supplier the app's
 * stored hosts are pointed at it as well (see {@link StandInServer#start(Context)}).
 */
public class StandInServerRule extends ExternalResource {
    private final Supplier<Context> context;
    private StandInServer server;

    public StandInServerRule() {
        this(null);
    }

    public StandInServerRule(Supplier<Context> context) {
        this.context = context;
    }

    @Override
    protected void before() {
        server = context == null ? StandInServer.start() : StandInServer.start(context.get());
    }

    @Override
    protected void after() {
        StandInServer.stop();
        server = null;
    }

    public StandInServer server() {
        return server;
    }
}
