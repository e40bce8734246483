/*
 * Exposes one shared instance, and the private constructor stops any other from being made.
 */
package coroutine.support;

public final class EmptyInstance {
    public static final EmptyInstance instance = new EmptyInstance();

    private EmptyInstance() {
    }
}
