/*
 * Holds a transfer activity and an integer type as a ViewClickListener; it declares no methods of
 * its own.
 */
package app.balance.callback;

import io.garvotix.exchange.balance.ui.TransferBtmxpActivity;

public final class TransferBtmxpCallback implements ViewClickListener {
    public final int type;
    public final TransferBtmxpActivity activity;

    public TransferBtmxpCallback(TransferBtmxpActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
