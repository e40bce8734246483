/*
 * Stateless; the int constructor ignores its argument and delegates to the private one.
 */
package app.list;

public final class ConstructorMarker {
    public ConstructorMarker(int i) {
        this();
    }

    private ConstructorMarker() {}
}
