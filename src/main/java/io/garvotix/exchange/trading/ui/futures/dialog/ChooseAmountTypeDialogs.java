/*
 * Builds a DialogChooseAmountType whose arguments Bundle carries an asset string, a
 * MarketTradeType and a flag for hiding the margin type. The class itself holds no state.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import android.os.Bundle;

import io.garvotix.exchange.trading.entitytype.MarketTradeType;

public final class ChooseAmountTypeDialogs {

    public ChooseAmountTypeDialogs(int i) {
        this();
    }

    /**
     * args3 is stored under isHideMarginType, args2 under type and args under asset, so renaming a
     * key changes what the dialog receives.
     */
    public static DialogChooseAmountType createChooseAmountType(String args, MarketTradeType args2, boolean args3) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHideMarginType", args3);
        bundle.putSerializable("type", args2);
        bundle.putString("asset", args);
        DialogChooseAmountType dialogChooseAmountType = new DialogChooseAmountType();
        dialogChooseAmountType.setArguments(bundle);
        return dialogChooseAmountType;
    }

    private ChooseAmountTypeDialogs() {
    }
}
