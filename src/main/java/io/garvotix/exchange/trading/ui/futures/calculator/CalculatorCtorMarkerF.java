/*
 * A final class whose public int constructor ignores its argument.
 */
package io.garvotix.exchange.trading.ui.futures.calculator;

public final class CalculatorCtorMarkerF {
    public CalculatorCtorMarkerF(int i) {
        this();
    }

    private CalculatorCtorMarkerF() {
    }
}
