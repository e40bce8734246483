/*
 * Reacts to LiveData updates for TransactionListFragment. Each instance is fixed to one action
 * code that routes the value to a handler writing the fragment's fields and views. Code 0 applies
 * a page of transactions to tradeDetailList, the adapter, the refresh layout and the empty layout.
 * Codes 1 and 3 turn balance data into updateBalances calls, and code 2 reloads the first page
 * once the coin list arrives. Any other code fills the sort menu's coin list. Handler 0 reads and
 * updates fragment.currentPage and reads pageSize.
 */
package app.callback2;

import androidx.lifecycle.Observer;

import app.balance.model.AssetRate;
import app.balance.model.BalanceRate;
import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import app.loadstate.PagedResult;
import io.garvotix.exchange.balance.entity.BmxAssetResponse;
import io.garvotix.exchange.balance.entity.TransactionPage;
import io.garvotix.exchange.balance.entity.Transactions;
import io.garvotix.exchange.balance.ui.transactionhistory.TransactionListFragment;
import io.garvotix.exchange.trading.ui.entity.Balance;
import io.garvotix.exchange.utils.DecimalUtil;
import toast.ToastUtils;

import java.util.List;

public final class TransactionListObserver implements Observer {

    private final int action;
    private final TransactionListFragment fragment;

    public TransactionListObserver(TransactionListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // The cast depends on action alone, so the observed value's type must fit the code given
        // at construction or a ClassCastException is thrown.
        switch (action) {
            case 0 :
                handleOnChanged0((PagedResult) o);
                break;
            case 1 :
                handleOnChanged1((LoadResult) o);
                break;
            case 2 :
                handleOnChanged2((LoadResult) o);
                break;
            case 3 :
                handleOnChanged3((LoadResult) o);
                break;
            default:
                handleOnChanged4((LoadResult) o);
                break;
        }
    }

    private void handleOnChanged0(PagedResult transactionPager) {
        final TransactionListFragment fragment = this.fragment;
        boolean success =  transactionPager.isSuccess();
        // Edits go straight into the fragment's tradeDetailList, and each success path below
        // follows them with notifyDataSetChanged.
        List<Transactions> items = fragment.tradeDetailList;
        if (success) {
            TransactionPage transactionPage = (TransactionPage) transactionPager.data;

            // A full page keeps load-more on: with pageSize 20, a page of 20 items enables it,
            // while 12 items disables it.
            boolean showLoadMore = transactionPage.getData().size() >= fragment.pageSize;
            fragment.binding.smartRefreshLayout.setEnableLoadMore(showLoadMore);

            // Page 1 replaces the list and switches to the empty view if it came back empty; any
            // later page is appended.
            if(transactionPage.getPage() == 1) {
                fragment.binding.emptyLayout.showContent();
                if (transactionPage.getData().isEmpty()) {
                    items.clear();
                    fragment.mTransactionAdapter.notifyDataSetChanged();
                    fragment.binding.emptyLayout.showEmpty();
                } else {
                    items.clear();
                    items.addAll(transactionPage.getData());
                    fragment.mTransactionAdapter.notifyDataSetChanged();
                }
            }else{
                items.addAll(transactionPage.getData());
                fragment.mTransactionAdapter.notifyDataSetChanged();
            }

            // fragment.currentPage still holds the previous page number here. It is updated only at the
            // end, so this check must stay before that assignment.
            if (fragment.currentPage > 1) {
                fragment.binding.smartRefreshLayout.finishLoadMore(true);
            } else {
                fragment.binding.smartRefreshLayout.finishRefresh(true);
            }

            fragment.currentPage = transactionPage.getPage();

        } else {
            if (transactionPager.isError()) {
                String message = transactionPager.errorMessage;
                // A failed later page ends the load-more animation and steps currentPage back by
                // one, e.g. from 3 to 2. A failed first page only ends the refresh.
                if (fragment.currentPage > 1) {
                    fragment.binding.smartRefreshLayout.finishLoadMore(true);
                    fragment.currentPage--;
                } else {
                    fragment.binding.smartRefreshLayout.finishRefresh(true);
                }

                // With no rows to keep, the whole area becomes an error view whose retry listener
                // reloads from the first page. It uses code 3 for a network error and 4 otherwise.
                // With rows present, the error is only a toast.
                if (items.isEmpty()) {
                    boolean isNetError = ErrorMapper.isNetworkError(transactionPager.errorCode);
                    if (isNetError)
                        fragment.binding.emptyLayout.showNetworkError(new TransactionListActionListener(fragment, 3));
                    else
                        fragment.binding.emptyLayout.showError(message, new TransactionListActionListener(fragment, 4));
                } else {
                    ToastUtils.showShort(message);
                    fragment.binding.emptyLayout.showContent();
                }
            } else {
                // Neither success nor error: the loading view appears only while the list is
                // empty, so existing rows stay visible during a reload.
                if (items.isEmpty()) {
                    fragment.binding.emptyLayout.showLoading();
                } else {
                    fragment.binding.emptyLayout.showContent();
                }
            }
        }
    }

    private void handleOnChanged1(LoadResult balanceResult) {
        final TransactionListFragment fragment = this.fragment;
        if (balanceResult.isSuccess()) {
            BalanceRate balanceRate = (BalanceRate) balanceResult.data;
            Balance balance = balanceRate.balance;
            double totalBalance = DecimalUtil.getSafeDouble(balance.totalBalance);
            double availableBalance = DecimalUtil.getSafeDouble(balance.availableBalance);
            // This path has no total or boosted figures, so the third and fourth balances are
            // passed as 0.
            fragment.updateBalances(totalBalance, availableBalance, 0d, 0d, balanceRate.rate);
        } else if (balanceResult.isError()) {
            ToastUtils.showShort(balanceResult.errorMessage);
        }
    }

    private void handleOnChanged2(LoadResult coinListResult) {
        final TransactionListFragment fragment = this.fragment;
        if (coinListResult.isSuccess()) {
            // The first transaction page is requested only after the coin list loads successfully;
            // an error just shows a toast.
            fragment.loadTransactions(true);
        } else if (coinListResult.isError()) {
            ToastUtils.showShort(coinListResult.errorMessage);
        }
    }

    private void handleOnChanged3(LoadResult assetRate) {
        final TransactionListFragment fragment = this.fragment;
        if (assetRate.isSuccess()) {
            AssetRate asset = (AssetRate) assetRate.data;
            BmxAssetResponse.BmxCash balance = asset.asset.cash;

            // estimatedAll sums availableAmount, a fifth of boosted, deposit, inOrderAmount and
            // redeemInProgress. With 100, 50, 20, 30 and 10 that gives 100 + 10 + 20 + 30 + 10 =
            // 170.
            double available = DecimalUtil.getSafeDouble(balance.availableAmount);
            double estimatedBoosted = DecimalUtil.getSafeDouble(balance.boosted);
            estimatedBoosted = available + (estimatedBoosted / 5.0);

            double deposit = DecimalUtil.getSafeDouble(balance.deposit);
            double estimatedDeposit = estimatedBoosted + deposit;

            double inOrder = DecimalUtil.getSafeDouble(balance.inOrderAmount);
            double estimatedInOrder = estimatedDeposit + inOrder;

            double disburse = DecimalUtil.getSafeDouble(balance.redeemInProgress);
            double estimatedAll = estimatedInOrder + disburse;

            // The second block re-reads the same fields. estimatedBoosted becomes deposit +
            // redeemInProgress + boosted / 5, which is 20 + 10 + 10 = 40 with the numbers above,
            // and totalAmount is passed unchanged.
            available = DecimalUtil.getSafeDouble(balance.availableAmount);
            double total = DecimalUtil.getSafeDouble(balance.totalAmount);
            deposit = DecimalUtil.getSafeDouble(balance.deposit);
            disburse = DecimalUtil.getSafeDouble(balance.redeemInProgress);
            estimatedDeposit = deposit + disburse;
            double boosted = DecimalUtil.getSafeDouble(balance.boosted);
            estimatedBoosted = boosted / 5.0;
            estimatedBoosted = estimatedDeposit + estimatedBoosted;

            fragment.updateBalances(estimatedAll, available, total, estimatedBoosted, asset.rate);
        } else if (assetRate.isError()) {
            ToastUtils.showShort(assetRate.errorMessage);
        }
    }

    private void handleOnChanged4(LoadResult extra) {
        final TransactionListFragment fragment = this.fragment;
        // Loading and error states are ignored here; only a successful result replaces the sort
        // menu's coin list.
        if (extra.isSuccess())
            fragment.binding.sortMenu.setCoinAssetList((List) extra.data);
    }
}
