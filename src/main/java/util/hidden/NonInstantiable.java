/*
 * Both constructors do nothing, and the int argument is ignored.
 */
package util.hidden;

public final class NonInstantiable {
    public NonInstantiable(int value) {
        this();
    }

    private NonInstantiable() {
    }
}
