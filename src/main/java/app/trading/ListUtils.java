/*
 * Holds no state; both constructors make an empty instance, and the int one ignores its argument.
 */
package app.trading;

public final class ListUtils {
    private ListUtils() {
    }

    public ListUtils(int marker) {
        this();
    }
}
