/*
 * Holds no members; the int constructor only delegates to the private one.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

public final class DialogUtils {

    public DialogUtils(int i) {
        this();
    }

    private DialogUtils() {

    }
}
