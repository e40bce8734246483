/*
 * Shows margin takeover records as a paged list. loadRecords calls TradeApi directly through a
 * service bound to this fragment's own OrderHistoryListViewModel errorLiveData, asking for pages
 * of 10 for the account group, and hands results to OrderHistoryCallback with code 7.
 * OrderHistoryObserver kind 1 watches errorLiveData. The symbol comes from the arguments set by
 * MarginOrderPagerAdapter.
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

import app.analytics.AnalyticsTracker;
import app.api.TradeApi;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.trading.ui.order.adapter.TakeoverAdapter;
import io.garvotix.exchange.trading.ui.order.viewmodel.OrderHistoryCallback;
import io.garvotix.exchange.trading.ui.order.viewmodel.OrderHistoryListViewModel;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.widget.EmptyLayout;
import refresh.listeners.OnRefreshLayoutListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.auth.session.UserSession;

import java.util.ArrayList;

public class TakeoverHistoryListFragment extends BaseFragment implements OnRefreshLayoutListener {
    public RecyclerView recyclerView;
    public TakeoverAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * Only ever set back to 1 in this class; loadRecords(false) keeps whatever value it holds.
     */
    public int page = 1;
    public String symbol;
    public EmptyLayout emptyLayout;
    public OrderHistoryListViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_takeover_list_record, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recycler_view_margin_takeover);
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
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, unlike MarginOrderListRecordFragment's activity-scoped one, so
        // this page has its own errorLiveData.
        viewModel = new ViewModelProvider(this).get(OrderHistoryListViewModel.class);
        viewModel.errorLiveData.observe(getViewLifecycleOwner(), new OrderHistoryObserver(this, 1));
        // The first request runs after the error observer is registered, so its outcome reaches
        // OrderHistoryObserver.
        loadRecords(true);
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
        adapter = new TakeoverAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        emptyLayout.showLoading();
        // A symbol such as "ABC-XYZ" becomes "ABC/XYZ"; an empty or null symbol is left unchanged.
        if (!TextUtils.isEmpty(symbol) && symbol.contains("-")) {
            symbol = symbol.replace("-", "/");
        }
    }

    @Override
    public void onLayout(SmartRefreshLayout refreshLayout) {
        // Pull-to-refresh restarts from page 1.
        loadRecords(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logFragmentScreen(this, "杠杆清算记录页");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadRecords(false);
    }

    /**
     * reset true sets page to 1 before the request; false reuses the current page. When the user
     * is logged out nothing is sent, so no result reaches OrderHistoryCallback from this call.
     */
    public void loadRecords(boolean reset) {
        if (reset) {
            this.page = 1;
        }
        OrderHistoryListViewModel viewModel = this.viewModel;
        int page = this.page;
        // Takeover records are requested only for a logged-in user
        if (UserSession.instance.isLoggedIn()) {
            ((TradeApi) androidx.room.AppHelpers.serviceWithLoading(viewModel.errorLiveData, TradeApi.class))
                    .getTakeoverRecords(UserSession.getAccountGroupId(), page, 10)
                    .compose(RxSchedulersHelper.io_main())
                    .compose(RxSchedulersHelper.ObsHandHttpResult())
                    .subscribe(new OrderHistoryCallback(viewModel, 7));
        }
    }
}
