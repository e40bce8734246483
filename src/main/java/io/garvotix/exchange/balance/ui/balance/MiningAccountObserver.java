/*
 * Routes LiveData updates to MiningAccountListFragment, with the constructor's mode choosing which
 * stream this instance handles. The streams cover the mining balance, the mining asset list, a
 * combined spot result, the hide-balance flag, the monthly electricity cost and withdrawal
 * results. Wherever a hide flag is read from userInfoLiveData, Boolean.TRUE.equals makes a null
 * value mean not hidden. Several modes redraw from the latest values stored in balanceViewModel
 * rather than from the value passed in.
 */
package io.garvotix.exchange.balance.ui.balance;

import android.view.View;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.ui.callbacks.SwitchFunctionHandler;
import io.garvotix.exchange.balance.ui.farming.entity.MonthlyCost;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.widget.EmptyLayout;
import app.loadstate.LoadResult;
import toast.ToastUtil;

public final class MiningAccountObserver implements Observer {
    public final int mode;
    public final MiningAccountListFragment fragment;

    public MiningAccountObserver(MiningAccountListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (mode) {
            case 0:
                LoadResult miningAccountBalance = (LoadResult) t;
                if (miningAccountBalance.isSuccess()) {
                    // The hide flag comes from userInfoLiveData and not from the balance result.
                    fragment.updateMiningBalance(miningAccountBalance, Boolean.TRUE.equals(fragment.balanceViewModel.userInfoLiveData.getValue()));
                }
                break;
            case 1:
                LoadResult miningAssetList = (LoadResult) t;
                if (miningAssetList.isSuccess()) {
                    // The new asset list is paired with the current value of spotBalanceLiveData.
                    fragment.updateMiningAssetList(miningAssetList, (LoadResult) fragment.balanceViewModel.spotBalanceLiveData.getValue());
                } else if (miningAssetList.isError()) {
                    BaseQuickAdapter adapter = fragment.assetsAdapter;
                    String message = miningAssetList.errorMessage;
                    // When rows are already shown, the error is only toasted so the list stays
                    // visible. Otherwise the empty layout shows the error code, the message and a
                    // retry handler.
                    if (adapter != null && !adapter.getData().isEmpty()) {
                        ToastUtil.show(message);
                    } else {
                        EmptyLayout emptyLayout = fragment.binding.emptyLayout;
                        SwitchFunctionHandler handler = new SwitchFunctionHandler(8);
                        emptyLayout.showError(miningAssetList.errorCode, message, handler);
                    }
                }
                break;
            case 2:
                LoadResult combineResult = (LoadResult) t;
                // The combined result redraws both the balance and the asset list, using it as the
                // second argument of the asset list update.
                if (combineResult.isSuccess()) {
                    boolean hidden = Boolean.TRUE.equals(fragment.balanceViewModel.userInfoLiveData.getValue());
                    fragment.updateMiningBalance((LoadResult) fragment.balanceViewModel.accountLiveData.getValue(), hidden);
                    fragment.updateMiningAssetList((LoadResult) fragment.balanceViewModel.miningAssetsLiveData.getValue(), combineResult);
                }
                break;
            case 3:
                Boolean isHideAccountB = (Boolean) t;

                // The adapter's flag changes how every row is drawn, so the whole list is
                // refreshed.
                fragment.assetsAdapter.hideBalance = isHideAccountB;
                fragment.assetsAdapter.notifyDataSetChanged();

                fragment.updateMiningBalance((LoadResult) fragment.balanceViewModel.accountLiveData.getValue(), isHideAccountB);
                break;
            case 4:
                // The value passed in is not read; this mode only redraws the balance from the
                // stored account value and hide flag.
                fragment.updateMiningBalance((LoadResult) fragment.balanceViewModel.accountLiveData.getValue(), Boolean.TRUE.equals(fragment.balanceViewModel.userInfoLiveData.getValue()));
                break;
            case 5:
                LoadResult monthlyCostLoadResult = (LoadResult) t;
                if (monthlyCostLoadResult.isSuccess()) {
                    Object data = monthlyCostLoadResult.data;
                    if (data != null) {
                        MonthlyCost cost = (MonthlyCost) data;
                        // The bill row is shown only for an amount above zero. For example, an
                        // amount of 0 or a null result hides the row; the return skips the hide
                        // step below.
                        if (DecimalUtil.getSafeDouble(cost.getAmount()) > 0.0) {
                            fragment.headerBinding.electricityBillLayout.setVisibility(View.VISIBLE);
                            fragment.headerBinding.tvMiningUnpaidElectricity.setText(String.format(fragment.getString(R.string.app_balance_mining_unpaid_electricity_bill),
                                    cost.getAmount()));
                            return;
                        }
                    }
                    fragment.headerBinding.electricityBillLayout.setVisibility(View.GONE);
                } else if (monthlyCostLoadResult.isError()) {
                    // A result that is still loading leaves the row as it was.
                    fragment.headerBinding.electricityBillLayout.setVisibility(View.GONE);
                }
                break;
            default:
                LoadResult withdrawEntityLoadResult = (LoadResult) t;
                // The loading state is updated on every emission, before the success check.
                fragment.updateLoading(withdrawEntityLoadResult, true);
                if (withdrawEntityLoadResult.isSuccess()) {
                    ToastUtil.show(fragment.getString(R.string.app_mining_withdraw_success));
                    // After a successful withdrawal the mining account is loaded again.
                    fragment.balanceViewModel.loadMiningAccount();
                }
                break;
        }
    }
}
