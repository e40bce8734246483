package app.flutter.async;

import java.util.concurrent.ExecutorService;

import app.flutter.jni.JniFactory;
import app.flutter.loader.NativeLoader;

/**
 * Parts of the process-wide Flutter set-up; any part left null is filled with its default when the
 * set-up is built.
 */
public final class PlatformBuilder {
    public JniFactory jniFactory;
    public ExecutorService executorService;
    public NativeLoader loader;
}
