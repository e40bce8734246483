/*
 * Exposes one shared instance; its private constructor prevents creating others.
 */
package app.draw;

public final class SharedHolder {

    public static final SharedHolder INSTANCE = new SharedHolder();

    private SharedHolder() {
    }

}
