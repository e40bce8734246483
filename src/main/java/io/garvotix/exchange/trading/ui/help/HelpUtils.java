/*
 * Holds no members; the int constructor only delegates to the private one.
 */
package io.garvotix.exchange.trading.ui.help;

public final class HelpUtils {

    public HelpUtils(int i) {
        this();
    }

    private HelpUtils() {
    }
}
