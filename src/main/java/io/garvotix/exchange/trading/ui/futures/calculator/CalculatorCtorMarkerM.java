/*
 * A final class whose public int constructor ignores its argument.
 */
package io.garvotix.exchange.trading.ui.futures.calculator;

public final class CalculatorCtorMarkerM {
    public CalculatorCtorMarkerM(int i) {
        this();
    }

    private CalculatorCtorMarkerM() {
    }
}
