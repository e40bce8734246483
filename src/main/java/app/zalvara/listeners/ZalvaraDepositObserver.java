/*
 * Watches two live-data results for the deposit dialog, chosen by mode. Mode 0 handles the deposit
 * outcome: it updates the loading view, then on success shows a toast naming the staked asset,
 * asks the host callback to refresh and dismisses the dialog; on error code 100014 it also
 * refreshes and dismisses before showing the error text. Any other mode reads the wallet balance,
 * stores the cash account's available amount in the fragment, where the seek bar and max-fill
 * logic read it, and displays it.
 */
package app.zalvara.listeners;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import io.garvotix.exchange.balance.entity.NewCoinAsset;
import io.garvotix.exchange.home.ui.zalvara.entity.ZalvaraEntity;
import io.garvotix.exchange.home.ui.zalvara.fragment.ZalvaraDepositDailogFragment;

import app.loadstate.LoadResult;
import app.zalvara.ui.DialogCallback;
import toast.ToastUtil;

public final class ZalvaraDepositObserver implements Observer {
    public final int mode;
    public final ZalvaraDepositDailogFragment fragment;

    public ZalvaraDepositObserver(ZalvaraDepositDailogFragment zalvaraDepositDailogFragment, int mode) {
        this.mode = mode;
        this.fragment = zalvaraDepositDailogFragment;
    }

    @Override
    public final void onChanged(Object o) {
        int i = this.mode;
        ZalvaraDepositDailogFragment zalvaraDepositDailogFragment = this.fragment;
        switch (i) {
            case 0:
                LoadResult loadResult = (LoadResult) o;
                int i10 = ZalvaraDepositDailogFragment.DEFAULT_VALUE;
                zalvaraDepositDailogFragment.updateLoading(loadResult);
                // Success and error are checked in turn; a result that is neither only updates the
                // loading view.
                if (loadResult.isSuccess()) {
                    Object[] objArr = new Object[1];
                    ZalvaraEntity.StakingRuleListBean stakingRuleListBean = zalvaraDepositDailogFragment.stakingRule;
                    // When no rule is set, the toast's placeholder is filled with "" instead of
                    // throwing.
                    objArr[0] = stakingRuleListBean == null ? "" : stakingRuleListBean.getStakingAsset();
                    ToastUtil.show(zalvaraDepositDailogFragment.getString(R.string.app_zalvara_deposit_sucess, objArr));
                    // The host callback must be a ZalvaraInfoCallback, or this cast throws.
                    DialogCallback dialogCallback = zalvaraDepositDailogFragment.disposable;
                    if (dialogCallback != null) {
                        ((ZalvaraInfoCallback) dialogCallback).refreshZalvaraData();
                    }
                    zalvaraDepositDailogFragment.dismiss();
                    return;
                }
                if (loadResult.isError()) {
                    // Only this error code refreshes the host and closes the dialog; every error
                    // still shows its message.
                    if (loadResult.errorCode == 100014) {
                        DialogCallback dialogCallback2 = zalvaraDepositDailogFragment.disposable;
                        if (dialogCallback2 != null) {
                            ((ZalvaraInfoCallback) dialogCallback2).refreshZalvaraData();
                        }
                        zalvaraDepositDailogFragment.dismiss();
                    }
                    ToastUtil.show(loadResult.errorMessage);
                    return;
                }
                return;
            default:
                LoadResult loadResult1 = (LoadResult) o;
                int i11 = ZalvaraDepositDailogFragment.DEFAULT_VALUE;
                zalvaraDepositDailogFragment.getClass();
                // A failure, a loading state or a missing asset or cash account leaves the stored
                // balance unchanged.
                if (loadResult1.isSuccess()) {
                    NewCoinAsset newCoinAsset = (NewCoinAsset) loadResult1.data;
                    if (newCoinAsset != null) {
                        NewCoinAsset.CashAccount cashAccount = newCoinAsset.getCashAccount();
                        if (cashAccount != null) {
                            // The balance is stored in the fragment first, so later seek-bar and
                            // max-fill calculations use the new value.
                            zalvaraDepositDailogFragment.availableAmount = cashAccount.availableAmount;
                            zalvaraDepositDailogFragment.showAvailableAmount(cashAccount.availableAmount);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
