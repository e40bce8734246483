/*
 * Stateless final class whose public int constructor ignores its argument and delegates to the
 * private one.
 */
package app.net;

public final class SecureConstants {

    public SecureConstants(int marker) {
        this();
    }

    private SecureConstants() {
    }
}
