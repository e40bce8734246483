/*
 * Shows the user's earn order history as a paged list filtered by asset, transaction type and time
 * range picked in a sort menu. onViewCreated wires the list, refresh layout and menu, takes the
 * activity-scoped FinancialViewModel, then runs loadHistory(true). loadHistory builds the query,
 * posts a PagedResult to orderState and hands the WalletApi response to PrimaryListObserver on the
 * main thread. Each menu pick changes one filter and reloads from page 1.
 */
package io.garvotix.exchange.balance.ui.financial.fragment;

import dispatch2.DispatchingListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ascendex.exchange.R;

import app.analytics.AnalyticsTracker;
import app.api.WalletApi;
import app.http.RetrofitFactory;
import app.loadstate.PagedResult;

import financial.observer.PrimaryListObserver;

import investment.InvestmentHistoryClickHandler;
import investment.InvestmentHistoryObserver;

import io.garvotix.exchange.balance.ui.financial.adapter.InvestmentHistoryOrderAdapter;
import io.garvotix.exchange.balance.ui.financial.fragment.viewmodel.FinancialViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentInvestmentHistoryBinding;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.widget.sort.SortMenuKind;

import java.util.HashMap;

import sortmenu.SortMenuCallback;

public class InvestmentHistoryFragment extends BaseFragment implements SortMenuCallback {

    /**
     * 1-based page sent with each request; this class only ever resets it to 1, on refresh.
     */
    public int page = 1;

    public FinancialViewModel viewModel;
    public FragmentInvestmentHistoryBinding binding;

    /**
     * Filters read by loadHistory; a null or empty string, or a timeRange of zero or less, drops
     * that parameter from the request.
     */
    public String baseAsset;
    public String txType;
    public long timeRange;
    public InvestmentHistoryOrderAdapter orderAdapter;

    public final void loadHistory(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("enrich", Boolean.TRUE);
        params.put("page", page);
        params.put("pageSize", 10);

        if(!TextUtils.isEmpty(baseAsset)){
            params.put("baseAsset", baseAsset);
        }
        if(!TextUtils.isEmpty(txType)){
            params.put("txType", txType);
        }
        // timeRange is milliseconds counted back from now: 86400000 gives startTs = now −
        // 86400000, the last day.
        if(timeRange > 0){
            params.put("startTs", System.currentTimeMillis() - timeRange);
        }
        // Posted before the request starts; the second flag is true only past page 1, so a refresh
        // always posts (true, false).
        viewModel.orderState.setValue(new PagedResult(isRefresh, page > 1));
        RetrofitFactory.createService(WalletApi.class)
                .getInvestmentHistoryOrders(params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new PrimaryListObserver(viewModel, isRefresh, page));
    }

    public static final int NONE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInvestmentHistoryBinding.inflate(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logFragmentScreen(this, "理财历史页");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null; the passed asset is both the first filter and the
        // menu's default symbol.
        baseAsset = getArguments().getString("asset");

        binding.sortMenu.setDefaultSymbol(baseAsset);
        binding.sortMenu.setStyle(SortMenuKind.SORT_MENU_FINANCIAL_RECORD);
        binding.sortMenu.setContext(getHostActivity());
        binding.sortMenu.setItemChoseLisenter(this);
        binding.sortMenu.setPopWindowHeight(binding.smartRefreshLayout);

        orderAdapter = new InvestmentHistoryOrderAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //添加分割线
        ThemeLineItemDecoration itemDecoration= new ThemeLineItemDecoration(getResources().getColor(R.color.edited_text_line_color),
                1);
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setAdapter(orderAdapter);

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new DispatchingListener(this, 4));

        orderAdapter.setOnItemChildClickListener(new InvestmentHistoryClickHandler(this, NONE));

        // Activity scope lets the screen's fragments share one instance; it must be set before
        // loadHistory(true), which dereferences viewModel.orderState.
        viewModel = new ViewModelProvider(getHostActivity()).get(FinancialViewModel.class);
        viewModel.orderState.observe(getViewLifecycleOwner(), new InvestmentHistoryObserver(this, NONE));
        viewModel.messageEvent.observe(getViewLifecycleOwner(), new InvestmentHistoryObserver(this, NONE + 1));
        loadHistory(true);
    }

    /**
     * Only one filter changes per call, checked as asset, then type, then time range; kind and
     * status are ignored, and every call reloads page 1.
     */
    @Override
    public void onSortSelected(long timeRange, SortMenuKind kind, String selectedAsset, String selectedType, String status) {
        // 根据所选条件，重新获取列表


        if(selectedAsset != null){    // 币种类型
            baseAsset = selectedAsset;
            // Picking the localized "all" entry empties the asset so no baseAsset is sent.
            if(TextUtils.equals(baseAsset,getString(R.string.app_sort_all))){
                baseAsset = "";
            }
        } else if(selectedType != null){  // 交易类型
            txType = selectedType;
        } else if (timeRange >= 0) {    // 时间范围
            // Zero is stored but sends no startTs, lifting the time limit; a negative range with
            // no asset or type changes nothing yet still reloads.
            this.timeRange = timeRange;
        }

        loadHistory(true);

    }
}
