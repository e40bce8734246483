/*
 * Because zero is assigned in the static initializer, it is not a compile-time constant.
 */
package coroutine.support;

public final class ZeroHolder {
    public static final int zero;

    static {
        zero = 0;
        new ZeroHolder();
    }

    private ZeroHolder() {
    }
}
