/*
 * Opens an explanation dialog for one of the collateral info terms when its view is clicked. Mode
 * 0 explains contract assets, mode 1 the discount factor, and any other mode the conversion
 * factor. Each dialog has a single button with the same acknowledge text, and each is given a
 * SwitchFunctionHandler built with its own code. The dialog is shown on the parent fragment
 * manager of the collateral info fragment.
 */
package io.garvotix.exchange.balance.ui.future;

import android.view.View;

import com.ascendex.exchange.R;

import app.ui.callbacks.SwitchFunctionHandler;
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment;

public final class FuturesCollateralInfoClickListener implements View.OnClickListener {

    public final FuturesCollateralInfoFragment fragment;
    public final int mode;

    public FuturesCollateralInfoClickListener(FuturesCollateralInfoFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                // The dialog is configured by writing its public fields after newInstance and
                // before show, not through arguments.
                SampleDialogFragment dialog = SampleDialogFragment.newInstance();
                dialog.title = fragment.getResources().getString(R.string.app_futures_contract_asset);
                dialog.content = fragment.getResources().getString(R.string.app_futures_contract_asset_explain);
                dialog.singleButton = true;
                String confirmText = fragment.getString(R.string.app_balance_dialog_lock_know);
                // The handler code differs per mode: 14 here, and 15 and 16 in the other branches.
                dialog.confirmListener = new SwitchFunctionHandler(14);
                dialog.confirmText = confirmText;
                // The parent fragment manager ties the dialog to the host of this fragment rather
                // than to its child manager. The tag is empty.
                dialog.show(fragment.getParentFragmentManager(), "");
                break;
            }
            case 1: {
                SampleDialogFragment dialog = SampleDialogFragment.newInstance();
                dialog.title = fragment.getResources().getString(R.string.app_futures_contract_discount_factor);
                dialog.content = fragment.getResources().getString(R.string.app_futures_contract_discount_factor_explain);
                dialog.singleButton = true;
                String confirmText = fragment.getString(R.string.app_balance_dialog_lock_know);
                dialog.confirmListener = new SwitchFunctionHandler(15);
                dialog.confirmText = confirmText;
                dialog.show(fragment.getParentFragmentManager(), "");
                break;
            }
            default: {
                SampleDialogFragment dialog = SampleDialogFragment.newInstance();
                dialog.title = fragment.getResources().getString(R.string.app_futures_contract_conversion_factor);
                dialog.content = fragment.getResources().getString(R.string.app_futures_contract_conversion_factor_explain);
                dialog.singleButton = true;
                String confirmText = fragment.getString(R.string.app_balance_dialog_lock_know);
                dialog.confirmListener = new SwitchFunctionHandler(16);
                dialog.confirmText = confirmText;
                dialog.show(fragment.getParentFragmentManager(), "");
                break;
            }
        }
    }
}
