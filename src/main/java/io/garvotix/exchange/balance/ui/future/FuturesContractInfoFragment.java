/*
 * Shows the specification of one futures contract and lets the user switch to another. onAttach
 * takes the contract symbol from the arguments, onCreateView binds the layout by hand, and
 * onViewCreated fills the search widget's choices from the cached futures product list.
 * onActivityCreated then observes three values of the activity-scoped FuturesContractViewModel,
 * requests pricing data and sets contractList to the selection matching the symbol, or to the
 * first one. updatePricing writes the open interest and a row of daily funding times derived from
 * the funding interval.
 */
package io.garvotix.exchange.balance.ui.future;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.garvotix.exchange.balance.ui.future.adapter.FuturesContractInfoAdapter;
import io.garvotix.exchange.base.ui.BaseFragment;
import io.garvotix.exchange.databinding.FragmentFuturesContractInfoBinding;
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration;
import io.garvotix.exchange.trading.ui.entity.FuturesPricing;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesContractViewModel;
import io.garvotix.exchange.widget.search.EdFuturesSearch;
import app.cache.ConfigCacheRegistry;
import contract.ContractSelection;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.TimeZone;

/**
 * 合约信息
 */
public class FuturesContractInfoFragment extends BaseFragment {
    public static final int DEFAULT_TAB = 0;
    public FragmentFuturesContractInfoBinding binding;

    public FuturesContractInfoAdapter adapter;
    public final ArrayList contracts = new ArrayList<>();

    public String symbol; // 合约名
    /**
     * Set in onViewCreated from the cached product whose symbol matches symbol ignoring case; it
     * stays null if none matches.
     */
    public String displayName; // 合约别名
    /**
     * Assigned only in onActivityCreated, from the host activity's ViewModelProvider, so fragments
     * asking for this class in that activity get the same instance.
     */
    public FuturesContractViewModel viewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getArguments() must be non-null here, so the arguments have to be set before attach; a
        // missing "symbol" key leaves symbol null, and onViewCreated then throws on
        // symbol.equalsIgnoreCase.
        symbol = getArguments().getString("symbol");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_futures_contract_info, container, false);
        // missingId always names the view about to be looked up, so when a lookup returns null the
        // exception below reports that view; each lookup runs only if every earlier one succeeded.
        int missingId = R.id.ed_search;
        EdFuturesSearch edSearch = ViewBindings.findChildViewById(view, R.id.ed_search);
        if (edSearch != null) {
            missingId = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
            if (recyclerView != null) {
                missingId = R.id.rl_header;
                RelativeLayout rlHeader = ViewBindings.findChildViewById(view, R.id.rl_header);
                if (rlHeader != null) {
                    missingId = R.id.smart_refresh_layout;
                    SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(view,
                            R.id.smart_refresh_layout);
                    if (smartRefreshLayout != null) {
                        missingId = R.id.tv_24h_trade_volume;
                        TextView tv24hTradeVolume = ViewBindings.findChildViewById(view, R.id.tv_24h_trade_volume);
                        if (tv24hTradeVolume != null) {
                            missingId = R.id.tv_24h_trade_volume_subtitle;
                            TextView tv24hTradeVolumeSubtitle = ViewBindings.findChildViewById(view,
                                    R.id.tv_24h_trade_volume_subtitle);
                            if (tv24hTradeVolumeSubtitle != null) {
                                missingId = R.id.tv_contract_size;
                                TextView tvContractSize = ViewBindings.findChildViewById(view, R.id.tv_contract_size);
                                if (tvContractSize != null) {
                                    missingId = R.id.tv_funding_timestamp;
                                    TextView tvFundingTimestamp = ViewBindings.findChildViewById(view,
                                            R.id.tv_funding_timestamp);
                                    if (tvFundingTimestamp != null) {
                                        missingId = R.id.tv_lot_size;
                                        TextView tvLotSize = ViewBindings.findChildViewById(view, R.id.tv_lot_size);
                                        if (tvLotSize != null) {
                                            missingId = R.id.tv_open_interest;
                                            TextView tvOpenInterest = ViewBindings.findChildViewById(view,
                                                    R.id.tv_open_interest);
                                            if (tvOpenInterest != null) {
                                                missingId = R.id.tv_open_interest_subtitle;
                                                TextView tvOpenInterestSubtitle = ViewBindings.findChildViewById(view,
                                                        R.id.tv_open_interest_subtitle);
                                                if (tvOpenInterestSubtitle != null) {
                                                    missingId = R.id.tv_settled_in;
                                                    TextView tvSettledIn = ViewBindings.findChildViewById(view,
                                                            R.id.tv_settled_in);
                                                    if (tvSettledIn != null) {
                                                        missingId = R.id.tv_tick_size;
                                                        TextView tvTickSize = ViewBindings.findChildViewById(view,
                                                                R.id.tv_tick_size);
                                                        if (tvTickSize != null) {
                                                            // The inflated root must be a LinearLayoutCompat, or
                                                            // this cast throws ClassCastException.
                                                            LinearLayoutCompat root = (LinearLayoutCompat) view;
                                                            binding = new FragmentFuturesContractInfoBinding(root, edSearch,
                                                                    recyclerView, smartRefreshLayout, tv24hTradeVolume,
                                                                    tv24hTradeVolumeSubtitle, tvContractSize,
                                                                    tvFundingTimestamp, tvLotSize, tvOpenInterest,
                                                                    tvOpenInterestSubtitle, tvSettledIn, tvTickSize);
                                                            return root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the message carries the resource name of the first
        // view not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new FuturesContractInfoAdapter(contracts);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new ThemeLineItemDecoration(getResources().getColor(R.color.edited_text_line_color), 1));
        binding.recyclerView.setAdapter(adapter);

        // Only pull-to-refresh is active: both load-more and auto load-more are off, so the list
        // never asks for a further page.
        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.smartRefreshLayout.setEnableAutoLoadMore(false);
        // Refresh gets its own FuturesContractInfoListener; a second instance is created below for
        // the sort callback.
        binding.smartRefreshLayout.setOnRefreshListener(new FuturesContractInfoListener(this));

        // Every cached product becomes one selection in cache order; if several symbols match
        // ignoring case, the last match's display name is kept.
        ArrayList<ProductFutures> produceList = ConfigCacheRegistry.getInstance().getFuturesProductCache().getProductList();
        ArrayList<ContractSelection> selections = new ArrayList<>();
        for (ProductFutures future : produceList) {
            if (symbol.equalsIgnoreCase(future.getSymbol())) {
                displayName = future.getDisplayName();
            }
            selections.add(new ContractSelection(future.getDisplayName(), future.getSymbol()));
        }
        // displayName is still null here when no product matched symbol.
        binding.edSearch.sortArrow.setTvContent(displayName);
        // An empty product list leaves the widget's existing items in place instead of clearing
        // them.
        if (!selections.isEmpty()) {
            binding.edSearch.items.clear();
            binding.edSearch.items.addAll(selections);
        }
        binding.edSearch.setVisibility(View.VISIBLE);
        binding.edSearch.setShowSortName(true);
        binding.edSearch.sortCallback = new FuturesContractInfoListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity returned by getHostActivity, not to this fragment, so other
        // fragments of that activity see the same LiveData values.
        viewModel = new ViewModelProvider(getHostActivity()).get(FuturesContractViewModel.class);
        // All three observers are tied to this fragment's view lifecycle, so they stop with the view.
        viewModel.productFutures.observe(getViewLifecycleOwner(), new FuturesContractInfoObserver(this, 0));
        // These three observers differ only in the number they carry, 0, 1 or 2, one per LiveData.
        viewModel.pricingData.observe(getViewLifecycleOwner(), new FuturesContractInfoObserver(this, 1));
        viewModel.contractList.observe(getViewLifecycleOwner(), new FuturesContractInfoObserver(this, 2));
        viewModel.loadPricingData();

        // 选中指定合约
        MutableLiveData<ContractSelection> contractList = viewModel.contractList;
        EdFuturesSearch edFuturesSearch = binding.edSearch;
        // This local shadows the field and is compared exactly, with case, unlike the
        // case-insensitive match in onViewCreated.
        String symbol = getArguments().getString("symbol");
        if (!TextUtils.isEmpty(symbol)) {
            // The first selection whose symbol equals the argument becomes contractList's value,
            // and the method returns there.
            for (ContractSelection contractSelection : edFuturesSearch.items) {
                if (TextUtils.equals(contractSelection.symbol, symbol)) {
                    contractList.setValue(contractSelection);
                    return;
                }
            }
        }
        // Fallback when the symbol is empty or matches no selection; get(0) throws
        // IndexOutOfBoundsException if the widget holds no items.
        ContractSelection contractSelection = edFuturesSearch.items.get(0);
        contractList.setValue(contractSelection);
    }

    /**
     * Null pricing changes nothing, so the previous text stays on screen.
     */
    public final void updatePricing(FuturesPricing pricing) {
        if (pricing == null) return;

        binding.tvOpenInterest.setText(pricing.openInterest);
        // fundingInterval is in milliseconds; integer division keeps whole hours only, so 28800000
        // gives 8 and 5400000 gives 1.
        long intervalLong = pricing.fundingInterval / 3600 / 1000;
        int interval = (int) intervalLong;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        StringBuilder finalSb = new StringBuilder();
        Date date = new Date();
        // In UTC, a Date at the epoch plus N hours formats as N:00, which is how each loop step
        // becomes a time of day.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        ArrayList<String> timestampList = new ArrayList<>();
        // Makes 24 / interval times spaced interval hours apart from 00:00: 8 gives 00:00, 08:00,
        // 16:00, and 5 gives 00:00, 05:00, 10:00, 15:00 since 24 / 5 is 4; an interval of 0 skips
        // the loop and one above 24 yields no times, leaving only "(UTC)". The largest offset, 23
        // hours in milliseconds, fits in an int.
        for (int index = 0; interval > 0 && index < 24 / interval; index++) {
            // 1h转为毫秒
            date.setTime(index * interval * 3600 * 1000);
            timestampList.add(sdf.format(date));
        }
        // Zero-padded HH:mm strings compare lexically in clock order.
        Collections.sort(timestampList); // 给小时数据从小到大排序
        for (String s : timestampList) {
            // Each time gets a leading space, producing text such as " 00:00 08:00 16:00(UTC)".
            finalSb.append(" ");
            finalSb.append(s);
        }
        finalSb.append("(UTC)");
        binding.tvFundingTimestamp.setText(finalSb);
    }
}
