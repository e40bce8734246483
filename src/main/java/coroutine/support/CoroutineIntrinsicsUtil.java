/*
 * Holds no state; the public constructor ignores its int and calls the private one.
 */
package coroutine.support;

public final class CoroutineIntrinsicsUtil {
    public CoroutineIntrinsicsUtil(int i) {
        this();
    }

    private CoroutineIntrinsicsUtil() {
    }
}
