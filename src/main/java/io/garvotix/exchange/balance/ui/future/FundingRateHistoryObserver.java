/*
 * Serves three LiveData streams for the funding rate history screen, with the mode picking which
 * one. Mode 0 turns paged funding rate results into list contents, footer state and the state
 * view. Mode 1 takes a pricing result and shows the funding interval of the current symbol. Any
 * other mode takes a contract selection, updates the search label and reloads. All modes read and
 * write the shared fragment fields symbol, page and fundingRateList.
 */
package io.garvotix.exchange.balance.ui.future;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import contract.ContractSelection;
import app.http.error.ErrorMapper;
import app.loadstate.LoadResult;
import app.loadstate.PagedResult;
import toast.ToastUtil;
import io.garvotix.exchange.balance.ui.future.model.FundingRates;
import io.garvotix.exchange.trading.ui.entity.FuturesPricing;
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData;
import io.garvotix.exchange.widget.search.EdFuturesSearch;

import java.util.ArrayList;

public final class FundingRateHistoryObserver implements Observer {

    public final FundingRateHistoryFragment fragment;
    public final int mode;

    public FundingRateHistoryObserver(FundingRateHistoryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (mode) {
            case 0: {
                PagedResult result = (PagedResult) o;
                ArrayList list = fragment.fundingRateList;
                if (result.isSuccess()) {
                    FundingRates rates = (FundingRates) result.data;
                    // A full page suggests more rows exist. With a pageSize of 20, a response of
                    // 20 rows keeps load-more on, while 13 rows turns it off.
                    boolean hasMore = rates.getData().size() >= fragment.pageSize;
                    fragment.binding.refreshLayout.setEnableLoadMore(hasMore);
                    // Page 1 replaces the list. The empty state shows when the response is empty.
                    if (rates.getPage() == 1) {
                        // Content is shown first so that the empty view below can replace it when
                        // the response has no rows.
                        fragment.binding.stateView.showContent();
                        if (rates.getData().isEmpty()) {
                            list.clear();
                            fragment.adapter.notifyDataSetChanged();
                            fragment.binding.stateView.showEmpty();
                        } else {
                            list.clear();
                            list.addAll(rates.getData());
                            fragment.adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Later pages are appended through the adapter rather than replacing the
                        // list.
                        fragment.adapter.addData(rates.getData());
                    }
                    // This reads the page value held before this response is stored below. A value
                    // above 1 closes the load-more footer, and otherwise the refresh header is
                    // closed.
                    if (fragment.page > 1) {
                        fragment.binding.refreshLayout.finishLoadMore(true);
                    } else {
                        fragment.binding.refreshLayout.finishRefresh(true);
                    }
                    // The page number comes from the response, not from the request.
                    fragment.page = rates.getPage();
                } else if (result.isError()) {
                    // A failed later page closes the footer as failed and steps page back by one,
                    // for example from 3 to 2.
                    if (fragment.page > 1) {
                        fragment.binding.refreshLayout.finishLoadMore(false);
                        fragment.page--;
                    } else {
                        fragment.binding.refreshLayout.finishRefresh(false);
                    }
                    String message = result.errorMessage;
                    // The full-screen error view appears only when no rows are shown. Network
                    // errors get the network view and others get the server message, each with a
                    // retry listener that reloads page 1. With rows already on screen, a toast is
                    // shown and the rows stay.
                    if (list.isEmpty()) {
                        if (ErrorMapper.isNetworkError(result.errorCode)) {
                            fragment.binding.stateView.showNetworkError(new FundingRateHistoryListener(fragment, 3));
                        } else {
                            fragment.binding.stateView.showError(message, new FundingRateHistoryListener(fragment, 4));
                        }
                    } else {
                        ToastUtil.show(message);
                        fragment.binding.stateView.showContent();
                    }
                } else if (list.isEmpty()) {
                    fragment.binding.stateView.showLoading();
                } else {
                    fragment.binding.stateView.showContent();
                }
                break;
            }
            case 1: {
                LoadResult pricingResult = (LoadResult) o;
                if (pricingResult.isSuccess()) {
                    FuturesPricing futuresPricing = ((FuturesPricingData) pricingResult.data).getFuturesPricing(fragment.symbol);
                    if (futuresPricing != null) {
                        // fundingInterval is divided down from milliseconds to whole hours by
                        // integer division: 28,800,000 gives 8, and 5,400,000 gives 1 because the
                        // remainder is dropped. If there is no pricing for the symbol, the label
                        // is left as it was.
                        fragment.binding.tvRateInterval.setText(String.format(fragment.getString(R.string.app_futures_contract_rate),
                                "" + futuresPricing.fundingInterval / 1000L / 3600L));
                    }
                }
                break;
            }
            default: {
                //合约搜索回调
                ContractSelection contractSelection = (ContractSelection) o;
                EdFuturesSearch searchView = fragment.binding.searchView;
                // TextUtils.isEmpty is true for both null and "", so either value shows the
                // all-trading-pairs label. Otherwise the label is the contract name followed by
                // the perpetual suffix.
                String content = TextUtils.isEmpty(contractSelection.symbol)
                        ? fragment.getResources().getString(R.string.app_all_trading_pairs)
                        : contractSelection.name + fragment.getString(R.string.app_futures_contract_perpetual);
                searchView.sortArrow.setTvContent(content);
                fragment.symbol = contractSelection.symbol;
                // The symbol is stored before reloading from page 1, and an empty symbol still
                // triggers a load.
                fragment.loadData(true);
                break;
            }
        }
    }
}
