/*
 * Routes LiveData updates to BalanceFragment, with the constructor's mode choosing which update
 * this instance handles. Mode 0 reacts to account load results by driving the progress bar, the
 * pull-to-refresh state and the total-balance display. Modes 1 and 2 redraw the total from the
 * current value of vm.accountLiveData, taking the hide flag from the cbHideCoin checkbox. Any
 * other mode expects a Boolean hide flag and redraws with that flag instead of the checkbox.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.view.View;

import androidx.lifecycle.Observer;

import app.loadstate.LoadResult;
import app.loadstate.LoadStatus;

public final class BalanceFragmentObserver implements Observer {
    public final int mode;
    public final BalanceFragment fragment;

    public BalanceFragmentObserver(BalanceFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (mode) {
            case 0:
                LoadResult loadResult = (LoadResult) t;
                // The progress bar is visible only while loading; once loading ends tvBalanceCount
                // is shown, and nothing here hides it again.
                fragment.binding.layoutTopView.progressBar.setVisibility(loadResult.isLoading() ? View.VISIBLE : View.GONE);
                if (!loadResult.isLoading()) {
                    fragment.binding.layoutTopView.tvBalanceCount.setVisibility(View.VISIBLE);
                }
                // A load that is neither successful nor failed leaves the refresh layout running.
                if (loadResult.isSuccess()) {
                    fragment.binding.refreshLayout.finishRefresh(true);
                    fragment.displayTotalBalance(loadResult, fragment.binding.layoutTopView.cbHideCoin.isChecked());
                } else if (loadResult.isError()) {
                    fragment.binding.refreshLayout.finishRefresh(false);
                    fragment.handleErrorToast(loadResult);
                }
                break;
            case 1:
                LoadStatus defaultCurrencyStatus = (LoadResult) t;
                if (defaultCurrencyStatus.isSuccess()) {
                    // The account value is passed without checking that it succeeded, unlike mode
                    // 2.
                    fragment.displayTotalBalance((LoadResult) fragment.vm.accountLiveData.getValue(), fragment.binding.layoutTopView.cbHideCoin.isChecked());
                }
                break;
            case 2:
                // Without a stored, successful account result there is nothing to draw, so the
                // update is ignored.
                if (fragment.vm.accountLiveData.getValue() == null || !((LoadResult) fragment.vm.accountLiveData.getValue()).isSuccess()) {
                    break;
                }
                fragment.displayTotalBalance((LoadResult) fragment.vm.accountLiveData.getValue(), fragment.binding.layoutTopView.cbHideCoin.isChecked());
                break;
            default:
                // The new flag overrides the checkbox state used by the other modes.
                Boolean hidden = (Boolean) t;
                if (!(fragment.vm.accountLiveData.getValue() == null || !((LoadResult) fragment.vm.accountLiveData.getValue()).isSuccess())) {
                    fragment.displayTotalBalance((LoadResult) fragment.vm.accountLiveData.getValue(), hidden);
                }
                break;
        }
    }
}
