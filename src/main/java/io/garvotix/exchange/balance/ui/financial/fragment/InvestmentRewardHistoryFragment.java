/*
 * Shows the user's earn reward records as a paged list, filtered by asset, reward type and time
 * range from a sort menu. It follows the same flow as the order history screen but uses
 * rewardState, the reward-history endpoint and SecondaryListObserver. onViewCreated sets up the
 * views and the activity-scoped FinancialViewModel before the first loadHistory(true); every later
 * menu pick goes back through loadHistory with a refresh.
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

import financial.observer.SecondaryListObserver;

import investment.InvestmentRewardObserver;

import io.garvotix.exchange.balance.ui.financial.adapter.InvestmentHistoryRewardAdapter;
import io.garvotix.exchange.balance.ui.financial.fragment.viewmodel.FinancialViewModel;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentInvestmentHistoryBinding;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.widget.sort.SortMenuKind;

import java.util.HashMap;

import sortmenu.SortMenuCallback;

public class InvestmentRewardHistoryFragment extends BaseFragment implements SortMenuCallback {

    /**
     * 1-based page; loadHistory resets it to 1 on refresh and otherwise sends whatever value it
     * holds.
     */
    public int page = 1;

    public FinancialViewModel viewModel;

    public FragmentInvestmentHistoryBinding binding;

    public InvestmentHistoryRewardAdapter rewardAdapter;

    /**
     * An empty or null string, or a timeRange of zero or less, leaves that filter out of the
     * query.
     */
    public String    baseAsset;
    public String    rewardType;
    public long      timeRange;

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
        if(!TextUtils.isEmpty(rewardType)) {
            params.put("rewardType", rewardType);
        }
        if(timeRange > 0){
            // Sent as a decimal string rather than a number: with timeRange 3600000 it is now −
            // 3600000 written as text, one hour back.
            params.put("startTs", "" + (System.currentTimeMillis() - timeRange));
        }
        // Observers get the state before the response; the second flag is page > 1, so it is false
        // on every refresh.
        viewModel.rewardState.setValue(new PagedResult(isRefresh, page > 1));
        RetrofitFactory.createService(WalletApi.class)
                .getInvestmentRewardHistory(params)
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new SecondaryListObserver(viewModel, isRefresh, page));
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
        AnalyticsTracker.logFragmentScreen(this, "收益记录页");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires arguments; the passed asset becomes both the initial filter and the menu's
        // default.
        baseAsset = getArguments().getString("asset");

        binding.sortMenu.setDefaultSymbol(baseAsset);
        binding.sortMenu.setStyle(SortMenuKind.SORT_MENU_FINANCIAL_REWARD_RECORD);
        binding.sortMenu.setContext(getHostActivity());
        binding.sortMenu.setItemChoseLisenter(this);
        binding.sortMenu.setPopWindowHeight(binding.smartRefreshLayout);

        rewardAdapter = new InvestmentHistoryRewardAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //添加分割线
        ThemeLineItemDecoration itemDecoration= new ThemeLineItemDecoration(getResources().getColor(R.color.edited_text_line_color),
                1);
        binding.recyclerView.addItemDecoration(itemDecoration);

        binding.recyclerView.setAdapter(rewardAdapter);

        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new DispatchingListener(this, 5));


        // Must be assigned before loadHistory(true), which reads viewModel.rewardState; the
        // activity scope shares it with the screen's other fragments.
        viewModel = new ViewModelProvider(getHostActivity()).get(FinancialViewModel.class);
        // Reward results and the shared asset list each get an InvestmentRewardObserver, told
        // apart by the second argument.
        viewModel.rewardState.observe(getViewLifecycleOwner(), new InvestmentRewardObserver(this, NONE));

        viewModel.messageEvent.observe(getViewLifecycleOwner(), new InvestmentRewardObserver(this, NONE + 1));
        loadHistory(true);
    }

    /**
     * One filter per callback, asset first, then reward type, then time range; kind and status are
     * unused and each call reloads from page 1.
     */
    @Override
    public void onSortSelected(long timeRange, SortMenuKind kind, String selectedAsset, String selectedType, String status) {
        // 根据所选条件，重新获取列表
        if(selectedAsset != null){
            baseAsset = selectedAsset;
            // The localized "all" label clears the asset so baseAsset is omitted.
            if(TextUtils.equals(baseAsset,getString(R.string.app_sort_all))){   // 币种类型
                baseAsset = "";
            }
        } else if(selectedType != null){ // 奖励类型
            rewardType = selectedType;
        } else if (timeRange >= 0) {    // 时间范围
            this.timeRange = timeRange;
        }
        loadHistory(true);

    }
}
