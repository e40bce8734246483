/*
 * Holds no state; the public constructor ignores its int and calls the private one.
 */
package coroutine.support;

public final class CoroutineSupportUtil {
    public CoroutineSupportUtil(int i) {
        this();
    }

    private CoroutineSupportUtil() {
    }
}
