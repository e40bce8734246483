/*
 * A final class whose public int constructor ignores its argument.
 */
package io.garvotix.exchange.trading.ui.futures.calculator;

public final class CalculatorCtorMarkerH {
    public CalculatorCtorMarkerH(int i) {
        this();
    }

    private CalculatorCtorMarkerH() {
    }
}
