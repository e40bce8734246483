/*
 * Returns a non-null argument unchanged, so the check can wrap an expression; null throws
 * NullPointerException.
 */
package streams;

/**
 * Argument checks.
 */
public final class Checks {

    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return value;
    }
}
