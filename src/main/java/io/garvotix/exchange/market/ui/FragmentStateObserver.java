/*
 * Routes each LiveData emission to one screen's reaction, chosen by the integer branch fixed at
 * construction. Each case casts owner and the emitted value to the types it expects. Branches 0,
 * 4, 6, 7 and 8 switch an empty layout between loading, error and hidden. Branches 1, 2 and 3 hand
 * the value to static methods on the owner, and 5 prunes search results against a restricted-asset
 * list. Branch 9 builds plate tabs, 10 feeds a positions dialog, and 11 and the default branch
 * page order history into an adapter. A branch, owner and value that don't match fail with
 * ClassCastException on the first emission.
 */
package io.garvotix.exchange.market.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.ascendex.exchange.R;

import app.http.error.ErrorMapper;
import refresh.CashFavoriteRetryAction;
import app.market.util.MarketSymbolFilter;
import app.market.listeners.FutureMarketRefreshListener;
import app.loadstate.LoadResult;
import app.loadstate.LoadStatus;
import app.ui.listener.PlateDrawRefreshListener;
import app.ui.listener.TabBoldListener;
import toast.ToastUtils;

import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.databinding.FragmentDrawMarketDataBinding;
import io.garvotix.exchange.databinding.FragmentMarketDataBinding;
import io.garvotix.exchange.kline.entity.FutureOrderHistroyEntity;
import io.garvotix.exchange.main.entitiy.KrRestrictCheck;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.entity.Plate2Item;
import io.garvotix.exchange.market.ui.base.BaseMarketUIListFragment;
import io.garvotix.exchange.market.ui.favorite.FavoriteFragment;
import io.garvotix.exchange.market.ui.favorite.edite.FavoriteEditedActivity;
import io.garvotix.exchange.market.ui.futures.FutureMarketFragment;
import io.garvotix.exchange.market.ui.search.SearchResultFragment;
import io.garvotix.exchange.trading.draw.cash.CashDrawerTabConfigurator;
import io.garvotix.exchange.trading.draw.cash.CashDrawerTabFragment;
import io.garvotix.exchange.trading.draw.cash.fav.CashFavoriteDrawFragment;
import io.garvotix.exchange.trading.draw.margin.MarginDrawerTabFragment;
import io.garvotix.exchange.trading.draw.margin.MarginTabConfigurator;
import io.garvotix.exchange.trading.draw.zone.PlateDrawFragment;
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition;
import io.garvotix.exchange.trading.ui.futures.dialog.DialogFuturesInfoFragment;
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.CashOrderHistoryRetryAction;
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.MarginOrderHistoryRetryAction;
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleCashOrderHistoryActivity;
import io.garvotix.exchange.trading.ui.order.orderhistroy.simple.SimpleMarginOrderListRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Because branch is final, each instance handles a single kind of update for its whole life.
 */
public final class FragmentStateObserver implements Observer {

    /**
     * Selects the case in onChanged: values 0 to 11 have their own cases, and any other value
     * falls to the margin order-history case.
     */
    public final int branch;
    /**
     * The screen that receives the update. It is typed as Object and cast per branch, so it must
     * be the class the chosen case expects.
     */
    public final Object owner;

    public FragmentStateObserver(Object owner, int branch) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        switch (branch) {
            case 0:
                MarketTabFragment f0 = (MarketTabFragment) owner;
                LoadStatus status0 = (LoadStatus) o;

                // Whether loading or error is shown depends on the app-wide market list held by
                // the shared market view model, not on this fragment's own rows. A cached list
                // therefore keeps the page visible while a refresh runs or fails.
                if (f0.binding.emptyLayout != null) {
                    // 主要的 UI 状态切换点
                    if (BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue() == null ||
                            BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue().isEmpty()) {
                        // 只有在没有数据时才显示 Loading/Error
                        if (status0.isLoading()) {
                            f0.binding.emptyLayout.showLoading();
                        } else if (status0.isError()) {
                            // 网络错误
                            if (ErrorMapper.isNetworkError(status0.errorCode)) {
                                f0.binding.emptyLayout.showNetworkError(new MarketTabConfigurator(f0, 2));
                            } else {
                                f0.binding.emptyLayout.showError(status0.errorMessage, new MarketTabConfigurator(f0, 3));
                            }
                            // The error and idle paths both end pull-to-refresh, with false
                            // marking a failure; the loading path leaves the spinner running.
                            f0.binding.smartRefresh.finishRefresh(false);
                        } else {
                            // Neither loading nor failed
                            f0.binding.emptyLayout.hide();
                            // The idle state still ends the refresh successfully, so a finished
                            // load clears both the empty layout and the spinner.
                            f0.binding.smartRefresh.finishRefresh(true);
                        }
                    } else {
                        // 有数据时隐藏空状态
                        f0.binding.emptyLayout.hide();
                        f0.binding.smartRefresh.finishRefresh(true);
                    }

                    // The toast fires on every error while the fragment is resumed, even when data
                    // is on screen and the empty layout stayed hidden, so a failed background
                    // refresh is still reported.
                    if (f0.isResumed() && status0.isError()) {
                        ToastUtils.showShort(status0.errorMessage);
                    }
                }

                break;
            case 1:
                // The value is the load result of the restriction check, and the filtering itself
                // happens in the base list fragment's static method.
                BaseMarketUIListFragment.filterRestrictedAssets((BaseMarketUIListFragment) owner, (LoadResult<KrRestrictCheck>) o);
                break;
            case 2:
                // Updates for the favorite page and the edit screen are handled by static helpers
                // that receive the owner and the raw emitted value.
                FavoriteFragment.onViewCreatedState((FavoriteFragment) owner, (LoadStatus) o);
                break;
            case 3:
                FavoriteEditedActivity.onFavoriteListChanged((FavoriteEditedActivity) owner, (LoadResult) o);
                break;
            case 4:
                FutureMarketFragment f4 = (FutureMarketFragment) owner;
                LoadStatus status4 = (LoadStatus) o;
                FragmentMarketDataBinding d4 = f4.binding;
                // Unlike case 0, the gate here is the fragment's own hasDataInPage, so each
                // futures page decides on loading or error from its own rows. Both layouts must be
                // bound, or the update is ignored.
                if (d4.emptyLayout != null && d4.refreshLayout != null) {
                    if (status4.isLoading() && !f4.hasDataInPage()) {
                        d4.emptyLayout.showLoading();
                    } else if (status4.isError() && !f4.hasDataInPage()) {
                        if (ErrorMapper.isNetworkError(status4.errorCode)) {
                            d4.emptyLayout.showNetworkError(new FutureMarketRefreshListener(f4, 1));
                        } else {
                            d4.emptyLayout.showError(status4.errorMessage, new FutureMarketRefreshListener(f4, 2));
                        }
                        d4.refreshLayout.finishRefresh(false);
                    } else {
                        d4.emptyLayout.hide();
                        d4.refreshLayout.finishRefresh(true);
                    }
                }

                break;
            case 5:
                SearchResultFragment f5 = (SearchResultFragment) owner;
                LoadResult<KrRestrictCheck> result5 = (LoadResult<KrRestrictCheck>) o;

                // Only a successful check with a non-empty restricted list touches the results.
                // Loading, error, null data, an empty list or a null resultList all leave
                // resultList as it is.
                if (result5.isSuccess()) {
                    KrRestrictCheck value = result5.data;
                    if (value != null
                            && value.getRestrictedAssetList() != null
                            && !value.getRestrictedAssetList().isEmpty()
                            && f5.resultList != null) {

                        // Rows are collected into a new list and then copied back with clear and
                        // addAll, so the fragment keeps the same list instance while restricted
                        // symbols are dropped. For example, five results where two match
                        // restricted assets leave three.
                        List<MarketDataUIEntity> validList = new ArrayList<>();

                        for (MarketDataUIEntity item : f5.resultList) {
                            boolean matched = MarketSymbolFilter.matchesSymbolList(item, value.getRestrictedAssetList());
                            if (!matched) {
                                validList.add(item);
                            }
                        }

                        f5.resultList.clear();
                        f5.resultList.addAll(validList); 
                    }
                }

                break;
            case 6:
                CashDrawerTabFragment f6 = (CashDrawerTabFragment) owner;
                LoadStatus status6 = (LoadStatus) o;

                // This is the same rule as case 0, for the cash drawer: loading and error appear
                // only while the shared market list is null or empty. Unlike case 0, no refresh
                // layout is finished here.
                if (f6.binding.emptyLayout != null) {
                    // 主要的 UI 状态切换点
                    if (BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue() == null ||
                            BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue().isEmpty()) {
                        // 只有在没有数据时才显示 Loading/Error
                        if (status6.isLoading()) {
                            f6.binding.emptyLayout.showLoading();
                        } else if (status6.isError()) {
                            // 网络错误
                            if (ErrorMapper.isNetworkError(status6.errorCode)) {
                                f6.binding.emptyLayout.showNetworkError(new CashDrawerTabConfigurator(f6, 1));
                            } else {
                                f6.binding.emptyLayout.showError(status6.errorMessage, new CashDrawerTabConfigurator(f6, 2));
                            }
                        } else {
                            // Neither loading nor failed
                            f6.binding.emptyLayout.hide();
                        }
                    } else {
                        // 有数据时隐藏空状态
                        f6.binding.emptyLayout.hide();
                    }

                    if (f6.isResumed() && status6.isError()) {
                        ToastUtils.showShort(status6.errorMessage);
                    }
                }

                break;
            case 7:
                CashFavoriteDrawFragment f7 = (CashFavoriteDrawFragment) owner;
                LoadStatus status7 = (LoadStatus) o;
                FragmentDrawMarketDataBinding d7 = f7.binding;
                // Like case 4, this is gated by the page's own data. Here the error code and
                // message both go to showError along with the retry action's onClick as a method
                // reference, and there is no separate network-error view.
                if (d7.emptyLayout != null && d7.refreshLayout != null) {
                    if (status7.isLoading() && !f7.hasDataInPage()) {
                        f7.binding.emptyLayout.showLoading();
                    } else if (status7.isError() && !f7.hasDataInPage()) {
                        f7.binding.emptyLayout.showError(status7.errorCode, status7.errorMessage, new CashFavoriteRetryAction(f7)::onClick);
                        f7.binding.refreshLayout.finishRefresh(false);
                    } else {
                        f7.binding.emptyLayout.hide();
                        f7.binding.refreshLayout.finishRefresh(true);
                    }
                }

                break;
            case 8:
                MarginDrawerTabFragment f8 = (MarginDrawerTabFragment) owner;
                LoadStatus status8 = (LoadStatus) o;

                // The margin drawer follows case 6, but it always calls showError with the error
                // code passed through instead of branching on network errors.
                if (f8.binding.emptyLayout != null) {
                    // 主要的 UI 状态切换点
                    if (BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue() == null ||
                            BMApplication.getInstance().getMarketAllViewModel().marketListData.getValue().isEmpty()) {
                        // 只有在没有数据时才显示 Loading/Error
                        if (status8.isLoading()) {
                            f8.binding.emptyLayout.showLoading();
                        } else if (status8.isError()) {
                            f8.binding.emptyLayout.showError(status8.errorCode, status8.errorMessage, new MarginTabConfigurator(f8));
                        } else {
                            // Neither loading nor failed
                            f8.binding.emptyLayout.hide();
                        }
                    } else {
                        // 有数据时隐藏空状态
                        f8.binding.emptyLayout.hide();
                    }

                    if (f8.isResumed() && status8.isError()) {
                        ToastUtils.showShort(status8.errorMessage);
                    }
                }

                break;
            case 9:
                PlateDrawFragment f9 = (PlateDrawFragment) owner;
                LoadResult<List<Plate2Item>> result9 = (LoadResult<List<Plate2Item>>) o;
                // A success rebuilds the whole pager: a new adapter over the returned plates, tabs
                // linked to the pager, then one custom text view per tab.
                if (result9.isSuccess()) {
                    f9.binding.emptyLayout.hide();
                    List<Plate2Item> items = result9.data;
                    PlateDrawFragment.VpAdapter adapter = f9.new VpAdapter(
                            f9.getChildFragmentManager(), items);
                    f9.binding.viewpager.setAdapter(adapter);
                    f9.binding.tabLayout.setupWithViewPager(f9.binding.viewpager);
                    // Tabs exist only after setupWithViewPager, so this loop must follow it for
                    // getTabAt(i) to return each plate's tab. Only the first tab is bolded because
                    // TabLayout selects it by default.
                    for (int i = 0; i < items.size(); i++) {
                        Plate2Item item = items.get(i);
                        TextView tabView = (TextView) f9.getLayoutInflater().inflate(R.layout.view_tab_nav_coin_plate_layout, null);
                        tabView.setText(item.getAssetZoneName());
                        if (i == 0) tabView.getPaint().setFakeBoldText(true);
                        f9.binding.tabLayout.getTabAt(i).setCustomView(tabView);
                    }
                    f9.binding.tabLayout.addOnTabSelectedListener(new TabBoldListener());
                    f9.binding.smartRefreshLayout.setRefreshing(false);
                } else if (result9.isLoading()) {
                    f9.binding.emptyLayout.showLoading();
                } else if (result9.isError()) {
                    f9.binding.smartRefreshLayout.setRefreshing(false);
                    f9.binding.emptyLayout.showError(result9.errorCode, result9.errorMessage, 
                        new PlateDrawRefreshListener(f9));
                }

                break;
            case 10:
                DialogFuturesInfoFragment f10 = (DialogFuturesInfoFragment) owner;
                LoadResult<FuturesAllPosition> result10 = (LoadResult<FuturesAllPosition>) o;
                // Positions are bound only on success, and an error only shows a toast. The
                // progress bar line below runs for every state and shows the bar only while
                // loading.
                if (result10.isSuccess()) {
                    f10.bindPosition(result10.data);
                } else if (result10.isError()) {
                    ToastUtils.showShort(result10.errorMessage);
                }
                f10.progressBar.setVisibility(result10.isLoading() ? View.VISIBLE : View.GONE);

                break;
            case 11:
                SimpleCashOrderHistoryActivity a11 = (SimpleCashOrderHistoryActivity) owner;
                LoadResult<List<FutureOrderHistroyEntity>> result11 = (LoadResult<List<FutureOrderHistroyEntity>>) o;
                // Paging state lives on the activity. Page is 1 for a fresh load and advances only
                // after rows are added, so it tells whether this result refreshes the list or
                // extends it.
                final boolean isFirstPage = a11.page == 1;
                if (result11.isSuccess()) {
                    a11.binding.emptyLayout.hide();
                    List<FutureOrderHistroyEntity> list = new ArrayList<>();
                    final boolean appendData = !isFirstPage;

                    for (FutureOrderHistroyEntity orderHistroyEntity : result11.data) {
                        // Side must equal "Buy" exactly to count as a buy; any other value,
                        // including null, counts as a sell. With sellOnly set only sells are kept,
                        // otherwise only buys. For example, sides Buy, Sell, Buy give two rows
                        // when sellOnly is false.
                        boolean isBuy = TextUtils.equals("Buy", orderHistroyEntity.getSide());
                        if ((a11.sellOnly && !isBuy)
                                || (!a11.sellOnly && isBuy)) {
                            list.add(orderHistroyEntity);
                        }
                    }

                    // When the adapter is empty and nothing survives the filter, the empty view is
                    // shown, page is not advanced and the refresh or load-more below is still
                    // finished.
                    if (a11.getAdapter().getData().isEmpty() && list.isEmpty()) {
                        a11.binding.emptyLayout.showEmpty(R.drawable.svg_img_order_market, "");
                    } else {
                        // A first-page result replaces the old rows. If it filters down to
                        // nothing, the list is cleared, the empty view is shown and the refresh is
                        // finished, then the method returns early without advancing page.
                        if (a11.page == 1) {
                            a11.getAdapter().getData().clear();
                            if (list.isEmpty()) {
                                a11.getAdapter().notifyDataSetChanged();
                                a11.binding.emptyLayout.showEmpty(R.drawable.svg_img_order_market, "");
                                a11.binding.refreshLayout.finishRefresh(true);
                                return;
                            }
                        }
                        a11.getAdapter().getData().addAll(list);
                        a11.getAdapter().notifyDataSetChanged();
                        // Trace: page 1 with two kept rows clears the adapter, adds both rows,
                        // sets page to 2 and finishes the refresh. A later page-2 result appends
                        // its rows and finishes load-more instead.
                        a11.page++;
                        if (!appendData) {
                            a11.binding.emptyLayout.hide();
                        }
                    }

                    if (appendData) {
                        a11.binding.refreshLayout.finishLoadMore(true);
                    } else {
                        a11.binding.refreshLayout.finishRefresh(true);
                    }

                } else if (result11.isError()) {
                    a11.binding.emptyLayout.hide();
                    final boolean appendData = !isFirstPage;
                    // The error state only replaces the list when no rows are shown. When rows
                    // exist, they stay and the empty layout is hidden.
                    if (a11.getAdapter().getData().isEmpty()) {
                        a11.getAdapter().getData().clear();
                        a11.getAdapter().notifyDataSetChanged();
                        if (ErrorMapper.isNetworkError(result11.errorCode)) {
                            a11.binding.emptyLayout.showNetworkError(new CashOrderHistoryRetryAction(a11, isFirstPage, appendData, 0));
                        } else {
                            a11.binding.emptyLayout.showError(result11.errorMessage, new CashOrderHistoryRetryAction(a11, isFirstPage, appendData, 1));
                        }
                    }
                    // A first-page failure ends the refresh as failed and a later-page failure
                    // ends load-more. Since appendData is the negation of isFirstPage, exactly one
                    // of these runs.
                    if (isFirstPage) {
                        a11.binding.refreshLayout.finishRefresh(false);
                    } else if (appendData) {
                        a11.binding.refreshLayout.finishLoadMore(false);
                    }
                } else if (result11.isLoading()) {
                    // Loading leaves the current views unchanged
                }

                break;
            default:
                // The default branch repeats case 11 for the margin order list, reading
                // emptyLayout, refreshLayout and adapter directly from the fragment rather than
                // through a binding. Any branch value outside 0 to 11 lands here.
                SimpleMarginOrderListRecordFragment a12 = (SimpleMarginOrderListRecordFragment) owner;
                LoadResult<List<FutureOrderHistroyEntity>> result12 = (LoadResult<List<FutureOrderHistroyEntity>>) o;
                final boolean isFirstPage12 = a12.page == 1;
                if (result12.isSuccess()) {
                    a12.emptyLayout.hide();
                    List<FutureOrderHistroyEntity> list = new ArrayList<>();
                    final boolean appendData = !isFirstPage12;

                    for (FutureOrderHistroyEntity orderHistroyEntity : result12.data) {
                        boolean isBuy = TextUtils.equals("Buy", orderHistroyEntity.getSide());
                        if ((a12.sellOnly && !isBuy)
                                || (!a12.sellOnly && isBuy)) {
                            list.add(orderHistroyEntity);
                        }
                    }

                    // These are the same filtering, empty and paging rules as case 11. A first
                    // page that filters to nothing shows the empty view, finishes the refresh and
                    // returns early without advancing page.
                    if (a12.adapter.getData().isEmpty() && list.isEmpty()) {
                        a12.emptyLayout.showEmpty(R.drawable.svg_img_order_market, "");
                    } else {
                        if (a12.page == 1) {
                            a12.adapter.getData().clear();
                            if (list.isEmpty()) {
                                a12.adapter.notifyDataSetChanged();
                                a12.emptyLayout.showEmpty(R.drawable.svg_img_order_market, "");
                                a12.refreshLayout.finishRefresh(true);
                                return;
                            }
                        }
                        a12.adapter.getData().addAll(list);
                        a12.adapter.notifyDataSetChanged();
                        a12.page++;
                        if (!appendData) {
                            a12.emptyLayout.hide();
                        }
                    }

                    if (appendData) {
                        a12.refreshLayout.finishLoadMore(true);
                    } else {
                        a12.refreshLayout.finishRefresh(true);
                    }

                } else if (result12.isError()) {
                    // Rows already shown survive an error. Only an empty adapter gets the
                    // network-error or error view with a retry action, which is told whether the
                    // failed load was a first page or an append.
                    a12.emptyLayout.hide();
                    final boolean appendData = !isFirstPage12;
                    if (a12.adapter.getData().isEmpty()) {
                        a12.adapter.getData().clear();
                        a12.adapter.notifyDataSetChanged();
                        if (ErrorMapper.isNetworkError(result12.errorCode)) {
                            a12.emptyLayout.showNetworkError(new MarginOrderHistoryRetryAction(a12, isFirstPage12, appendData, 0));
                        } else {
                            a12.emptyLayout.showError(result12.errorMessage, new MarginOrderHistoryRetryAction(a12, isFirstPage12, appendData, 1));
                        }
                    }
                    if (isFirstPage12) {
                        a12.refreshLayout.finishRefresh(false);
                    } else if (appendData) {
                        a12.refreshLayout.finishLoadMore(false);
                    }
                } else if (result12.isLoading()) {
                    // Loading leaves the current views unchanged
                }
        }
    }
}
