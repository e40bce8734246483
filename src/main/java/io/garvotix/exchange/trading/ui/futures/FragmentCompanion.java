/*
 * A final class whose public int constructor ignores its argument.
 */
package io.garvotix.exchange.trading.ui.futures;

public final class FragmentCompanion {
    public FragmentCompanion(int i) {
        this();
    }

    private FragmentCompanion() {
    }
}
