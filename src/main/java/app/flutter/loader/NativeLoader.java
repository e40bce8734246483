package app.flutter.loader;

import java.util.concurrent.ExecutorService;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * Loads the Flutter native code and assets; the work runs on the given executor and talks to the
 * engine through the given bridge.
 */
public final class NativeLoader {
    public final FlutterJNI flutterJNI;
    public final ExecutorService executorService;

    public NativeLoader(FlutterJNI flutterJNI, ExecutorService executorService) {
        this.flutterJNI = flutterJNI;
        this.executorService = executorService;
    }
}
