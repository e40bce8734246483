/*
 * Final stage of the dialog's amount streams: kind 0 writes the liquidation-price string into its
 * text view, and any other kind enables or disables the OK button from a Boolean.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import io.reactivex.functions.Consumer;

public final class ChangeMarginConsumer implements Consumer {
    public final int kind;
    public final DialogChangeMargin margin;

    public ChangeMarginConsumer(DialogChangeMargin dialogChangeMargin, int kind) {
        this.kind = kind;
        this.margin = dialogChangeMargin;
    }

    public final void accept(Object obj) {
        DialogChangeMargin dialogChangeMargin = this.margin;
        switch (this.kind) {
            case 0:
                dialogChangeMargin.binding.tvLiquidationPrice.setText((String) obj);
                return;
            default:
                dialogChangeMargin.binding.mbtOk.setEnabled(((Boolean) obj).booleanValue());
                return;
        }
    }
}
