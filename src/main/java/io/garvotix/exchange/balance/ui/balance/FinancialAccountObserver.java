/*
 * Routes LiveData updates into the financial account list fragment, with mode choosing the source:
 * price rate, total balance, the balance values load, a hide-balance flag, futures positions,
 * reward data, another Boolean source whose value is ignored, or the compound switch result. Cases
 * 0 and 1 each store one input of the header total (priceRate, totalAmount) on the fragment, and
 * each redraws the header only when both are set, so they may arrive in either order. The other
 * sections are redrawn from the current values held by balanceViewModel and futuresViewModel. The
 * later cases read the hide flag from balanceViewModel.loading.
 */
package io.garvotix.exchange.balance.ui.balance;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import io.garvotix.exchange.balance.entity.AllBalanceEntity;
import io.garvotix.exchange.balance.ui.financial.adapter.InvestmentBalanceAssetsAdapter;
import io.garvotix.exchange.balance.ui.financial.entity.FinanceBalanceAssetListEntity;
import io.garvotix.exchange.balance.ui.financial.entity.InvestmentTotalRewardEntity;
import io.garvotix.exchange.market.entity.RateEntity;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import io.garvotix.exchange.utils.DecimalUtil;

import java.math.BigDecimal;
import java.util.List;

import app.loadstate.LoadResult;
import app.loadstate.LoadStatus;
import toast.ToastUtil;

public final class FinancialAccountObserver implements Observer {
    // Selects which LiveData source of the fragment this observer handles.
    public final int mode;
    public final FinancialAccountListFragment fragment;

    public FinancialAccountObserver(FinancialAccountListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        switch (mode) {
        case 0:
            {
                LoadResult loadResult = (LoadResult) t;
                // Only a successful, non-empty list is used; its first element is taken as the
                // rate and any later elements are ignored.
                if (loadResult.isSuccess() && loadResult.data != null && !((List) loadResult.data).isEmpty()) {
                    fragment.priceRate = (RateEntity) ((List) loadResult.data).get(0);
                    if (fragment.priceRate != null && fragment.totalAmount != null) {
                        // Boolean.TRUE.equals treats a null loading value as false instead of
                        // failing to unbox it.
                        fragment.updateHeaderTotal(Boolean.TRUE.equals(fragment.balanceViewModel.loading.getValue()));
                    }
                    // The balance list is redrawn with the new rate even while the total is still
                    // missing.
                    fragment.updateBalances((LoadResult) fragment.balanceViewModel.valueResult.getValue(), fragment.priceRate);
                }
                return;
            }
        case 1:
            {
                LoadResult loadResult = (LoadResult) t;
                if (loadResult.isSuccess() && loadResult.data != null) {
                    AllBalanceEntity result = (AllBalanceEntity) loadResult.data;
                    // The investment and dot balances in USDT are summed; e.g. a sum of 10.00
                    // strips to 1E+1, and toPlainString writes it back as "10" rather than
                    // exponent form before getSafeDouble parses it.
                    BigDecimal total = DecimalUtil.add(result.getInvestmentBalanceInUSDT(), result.getDotBalanceInUSDT());
                    fragment.totalAmount = DecimalUtil.getSafeDouble(total.stripTrailingZeros().toPlainString());
                    if (fragment.priceRate != null && fragment.totalAmount != null) {
                        fragment.updateHeaderTotal(Boolean.TRUE.equals(fragment.balanceViewModel.loading.getValue()));
                    }
                }
                return;
            }
        case 2:
            {
                // Status of the balance values request: success redraws the list from valueResult,
                // error clears it through updateAssetList(null), and any other state leaves it as
                // it is.
                LoadStatus loadStatus = (LoadResult) t;
                if (loadStatus.isSuccess()) {
                    fragment.updateBalances((LoadResult) fragment.balanceViewModel.valueResult.getValue(), fragment.priceRate);
                } else if (loadStatus.isError()) {
                    fragment.updateAssetList(null);
                }
                return;
            }
        case 3:
            {
                Boolean hideBalance = (Boolean) t;
                // The adapter flag is set before notifyDataSetChanged so every visible row rebinds
                // with the new value.
                fragment.assetsAdapter.hideBalance = hideBalance;
                fragment.assetsAdapter.notifyDataSetChanged();

                fragment.updateHeaderTotal(hideBalance);
                fragment.updateMarginBalance(hideBalance);

                // The futures and reward sections are redrawn from their cached results, and a
                // result that is missing is passed on as null data.
                LoadResult rr = (LoadResult) fragment.futuresViewModel.allPosition.getValue();
                fragment.updateFuturesBalance(rr != null ? (FuturesAllPosition) rr.data : null, hideBalance);

                LoadResult rewardRes = (LoadResult) fragment.balanceViewModel.investmentRewardData.getValue();
                fragment.updateRewardBalance(hideBalance, rewardRes != null ? (InvestmentTotalRewardEntity) rewardRes.data : null);
                return;
            }
        case 4:
            {
                LoadResult response = (LoadResult) t;
                if (response.isSuccess()) {
                    boolean hideBalance = (Boolean) fragment.balanceViewModel.loading.getValue();
                    fragment.updateFuturesBalance((FuturesAllPosition) response.data, hideBalance);
                }
                return;
            }
        case 5:
            {
                LoadResult response = (LoadResult) t;
                if (response.isSuccess()) {
                    Boolean hideBalance = (Boolean) fragment.balanceViewModel.loading.getValue();
                    fragment.updateRewardBalance(hideBalance, (InvestmentTotalRewardEntity) response.data);
                }
                return;
            }
        case 6:
            {
                // The value of this source is unused; it only triggers a redraw of every section
                // with the stored hide flag.
                Boolean t1 = (Boolean) t;
                fragment.updateHeaderTotal((Boolean) fragment.balanceViewModel.loading.getValue());
                fragment.updateMarginBalance((Boolean) fragment.balanceViewModel.loading.getValue());
                // Futures are redrawn only when a position result with data exists, and rewards
                // only when their last load succeeded.
                LoadResult rr = fragment.futuresViewModel.allPosition != null ? (LoadResult) fragment.futuresViewModel.allPosition.getValue() : null;
                if (rr != null && rr.data != null) {
                    boolean hide = (Boolean) fragment.balanceViewModel.loading.getValue();
                    FuturesAllPosition fa = null;
                    LoadResult rr_all = fragment.futuresViewModel.allPosition != null ? (LoadResult) fragment.futuresViewModel.allPosition.getValue() : null;
                    if (rr_all != null) {
                        fa = (FuturesAllPosition) rr_all.data;
                    }
                    fragment.updateFuturesBalance(fa, hide);
                }

                LoadResult rewardRes = (LoadResult) fragment.balanceViewModel.investmentRewardData.getValue();
                if (rewardRes != null && rewardRes.isSuccess()) {
                    fragment.updateRewardBalance((Boolean) fragment.balanceViewModel.loading.getValue(), (InvestmentTotalRewardEntity) rewardRes.data);
                }
                return;
            }
        default:
            {
                LoadResult loadResult = (LoadResult) t;
                // Result of the compound toggle: the loading state is updated first, then
                // isBalanceHidden selects the open or close wording of the toast.
                fragment.updateLoading(loadResult);
                if (loadResult.isSuccess()) {
                    if (fragment.isBalanceHidden) {
                        ToastUtil.show(fragment.getString(R.string.app_staking_compound_open_success));
                    } else {
                        ToastUtil.show(fragment.getString(R.string.app_staking_compound_close_success));
                    }
                } else if (loadResult.isError()) {
                    if (fragment.isBalanceHidden)
                        ToastUtil.show(fragment.getString(R.string.app_staking_compound_open_failed));
                    else {
                        ToastUtil.show(fragment.getString(R.string.app_staking_compound_close_failed));
                    }

                    // Revert the compound switch of the item that failed to update.
                    InvestmentBalanceAssetsAdapter assetsAdapter = fragment.assetsAdapter;
                    // currentIndex is the data position of the changed item; its compound flag is
                    // set back to the opposite of isBalanceHidden.
                    final int position = fragment.currentIndex;
                    FinanceBalanceAssetListEntity finance = (FinanceBalanceAssetListEntity) assetsAdapter.getData().get(position);
                    finance.setCompound(!fragment.isBalanceHidden);
                    // Adapter positions count the header views, so the header child count is
                    // added; e.g. data position 2 with one header child notifies item 3.
                    int index = position + (assetsAdapter.getHeaderLayout() == null ? 0 : assetsAdapter.getHeaderLayout().getChildCount());
                    assetsAdapter.notifyItemChanged(index);
                }
            }
        }
    }
}
