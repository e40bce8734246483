/*
 * Stateless; the public int constructor ignores its argument and delegates to the private one.
 */
package app.alert.listeners;

public final class Defaults {

    public Defaults(int i) {
        this();
    }

    private Defaults() {}
}
