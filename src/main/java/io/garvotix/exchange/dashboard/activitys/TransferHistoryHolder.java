/*
 * Empty class with no state; the int constructor ignores its argument.
 */
package io.garvotix.exchange.dashboard.activitys;

public final class TransferHistoryHolder {
    public TransferHistoryHolder(int i) {
        this();
    }

    private TransferHistoryHolder() {
    }
}
