/*
 * Holds no state; the public constructor ignores its int and calls the private one.
 */
package coroutine.support;

public final class CoroutineSingletonsUtil {
    public CoroutineSingletonsUtil(int i) {
        this();
    }

    private CoroutineSingletonsUtil() {
    }
}
