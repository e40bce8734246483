package io.garvotix.exchange.widget.tradeinput;

/**
 * The decimal watcher of the trade inputs: a number with at most `decimals` digits after the
 * point, and optionally at most maxIntegers before it.
 */
public class DecimalInputWatcher extends DecimalInputTextWatcher {

    public DecimalInputWatcher(int decimals) {
        super(Type.decimal, decimals);
    }

    public DecimalInputWatcher(int maxIntegers, int decimals) {
        super(Type.decimal, maxIntegers, decimals);
    }

    public DecimalInputWatcher(Type type, int decimals) {
        super(type, decimals);
    }
}
