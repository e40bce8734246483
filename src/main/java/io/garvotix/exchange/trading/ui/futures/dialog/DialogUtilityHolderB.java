/*
 * An empty final class that can be built publicly only with an int argument.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

public final class DialogUtilityHolderB {

    public DialogUtilityHolderB(int marker) {
        this();
    }

    private DialogUtilityHolderB() {
    }
}
