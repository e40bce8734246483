/*
 * A final class whose public int constructor ignores its argument.
 */
package io.garvotix.exchange.trading.ui.futures.calculator;

public final class CalculatorCtorMarkerL {
    public CalculatorCtorMarkerL(int i) {
        this();
    }

    private CalculatorCtorMarkerL() {
    }
}
