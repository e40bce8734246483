/*
 * Stateless final class whose public int constructor ignores its argument and delegates to the
 * private one.
 */
package app.net;

public final class SecureDefaults {

    public SecureDefaults(int marker) {
        this();
    }

    private SecureDefaults() {
    }
}
