/*
 * Shows margin order history as a paged list filtered through a sort menu. loadOrders asks the
 * activity-scoped OrderHistoryListViewModel for a page of 10; results come back through the orders
 * LiveData to OrderListObserver kind 0, which fills the adapter and advances page.
 * OrderListObserver kind 1 passes the market list to the sort menu as its coin list. Symbol and
 * category start from the arguments set by MarginOrderPagerAdapter, and any sort choice reloads
 * from page 1.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.core.BMApplication;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.ui.order.adapter.OrderListHistoryAdapter;
import io.garvotix.exchange.trading.ui.order.viewmodel.OrderHistoryListViewModel;
import io.garvotix.exchange.widget.EmptyLayout;
import io.garvotix.exchange.widget.sort.SortMenuAdapterView;
import io.garvotix.exchange.widget.sort.SortMenuKind;
import sortmenu.SortMenuCallback;
import refresh.listeners.OnRefreshLayoutListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class MarginOrderListRecordFragment extends BaseFragment implements OnRefreshLayoutListener, SortMenuCallback {
    public SortMenuAdapterView sortMenu;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public EmptyLayout emptyLayout;
    public OrderListHistoryAdapter adapter;
    /**
     * Next page to request, starting at 1; loadOrders(true) resets it and OrderListObserver
     * increments it after appending a successful result.
     */
    public int page = 1;

    public String symbol;
    public String category;
    /**
     * Parsed with Long.valueOf in loadOrders, so it must always hold a decimal number;
     * onSortSelected writes it from a long.
     */
    public String timeFilter = "0";
    public String orderKind;
    public OrderHistoryListViewModel viewModel;

    public void loadOrders(boolean reset) {
        if (reset) {
            page = 1;
        }
        // The page size is fixed at 10 and the last two arguments are passed as null; the result
        // arrives through the orders LiveData, not as a return value.
        viewModel.queryOrderHistory(symbol, category, orderKind, Long.valueOf(timeFilter), page, 10, null, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_margin_order_list_record, container, false);
        sortMenu = view.findViewById(R.id.sort_menu);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rcv_histroy_order);
        emptyLayout = view.findViewById(R.id.empty_layout);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle data = getArguments();
        if (data == null) {
            return;
        }
        symbol = data.getString("symbol");
        category = data.getString("category");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so the instance is shared with anything else in this activity
        // that asks for OrderHistoryListViewModel.
        viewModel = new ViewModelProvider(getActivity()).get(OrderHistoryListViewModel.class);
        viewModel.getOrdersLiveData().observe(getViewLifecycleOwner(), new OrderListObserver(this, 0));
        final MarketAllViewModel marketAllViewModel = BMApplication.getInstance().getMarketAllViewModel();
        // Kind 1 routes the market list to the sort menu's coin list; kind 0 above handles order
        // pages.
        marketAllViewModel.marketListData.observe(getViewLifecycleOwner(), new OrderListObserver(this, 1));
        marketAllViewModel.loadMarketAllData(true);
        // Runs after both observers are registered, so the first result reaches OrderListObserver;
        // the adapter already exists because onViewCreated comes before onActivityCreated.
        loadOrders(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        final Resources resources = getResources();
        recyclerView.addItemDecoration(new ThemeLineItemDecoration(resources.getColor(R.color.edited_text_line_color), 1));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new OrderListHistoryAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        emptyLayout.showLoading();
        if (!TextUtils.isEmpty(symbol)) {
            sortMenu.setDefaultSymbol(symbol);
        }
        if (!TextUtils.isEmpty(category)) {
            // Any category other than "cash" (case ignored) is shown as margin: "CASH" gives
            // app_cash, while "margin" or "spot" gives app_margin.
            sortMenu.setDefaultCategory(getString(category.equalsIgnoreCase("cash") ? R.string.app_cash : R.string.app_margin));
        }
        // Sort choices come back through onSortSelected.
        sortMenu.setItemChoseLisenter(this);
        sortMenu.setStyle(SortMenuKind.SORT_MENU_ORDER);
        sortMenu.setPopWindowHeight(refreshLayout);
    }

    @Override
    public void onLayout(SmartRefreshLayout refreshLayout) {
        loadOrders(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the current page, which OrderListObserver already advanced after the previous
        // success.
        loadOrders(false);
    }

    @Override
    public void onSortSelected(long time, SortMenuKind kind, @Nullable String symbol, @Nullable String orderKind, @Nullable String category) {
        // Only one filter is applied per callback, checked in this order: symbol, then a time of
        // zero or more, then orderKind, then category. For example, a null symbol with time 7 sets
        // timeFilter to "7" and ignores orderKind; a null symbol with time -1 and orderKind
        // "limit" sets only orderKind.
        if (symbol != null) {
            this.symbol = symbol;
        } else if (time >= 0L) {
            this.timeFilter = time + "";
        } else if (orderKind != null) {
            this.orderKind = orderKind;
        } else if (category != null) {
            this.category = category;
        }
        // Every sort change reloads from page 1, so the list never mixes filters.
        loadOrders(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The market view model comes from the application instance and outlives this view, so its
        // observers tied to this view's lifecycle owner are removed here.
        BMApplication.getInstance().getMarketAllViewModel().marketListData.removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
