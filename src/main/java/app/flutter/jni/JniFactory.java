package app.flutter.jni;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * Creates the native bridge objects of Flutter engines.
 */
public final class JniFactory {
    public FlutterJNI provideFlutterJNI() {
        return new FlutterJNI();
    }
}
