/*
 * Connects the deposit-success dialog to the detail activity. onAction finishes the activity, and
 * onButtonClick opens the wallet sub-page with code 3 without finishing it.
 */
package app.defi;

import io.garvotix.exchange.home.ui.defi.DeFiProductDetailActivity;
import io.garvotix.exchange.main.MainNavigator;

import dialog.listeners.ActionListener;
import dialog.listeners.ButtonClickCallback;

public final class DefiDialogListener implements ActionListener, ButtonClickCallback {
    public final DeFiProductDetailActivity activity;

    public DefiDialogListener(DeFiProductDetailActivity deFiProductDetailActivity) {
        this.activity = deFiProductDetailActivity;
    }

    @Override
    public final void onAction() {
        this.activity.finish();
    }

    @Override
    public final void onButtonClick() {
        int state = DeFiProductDetailActivity.STATE;
        DeFiProductDetailActivity deFiProductDetailActivity = this.activity;
        // Code 3 is passed unchanged to MainNavigator, which selects the sub-page.
        MainNavigator.openWalletSubPage(deFiProductDetailActivity, 3);
    }
}
