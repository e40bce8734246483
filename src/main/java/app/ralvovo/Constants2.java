/*
 * Carries no state; the int constructor ignores its argument and delegates to the private
 * no-argument one.
 */
package app.ralvovo;

public final class Constants2 {
    public Constants2(int ignored) {
        this();
    }

    private Constants2() {
    }
}
