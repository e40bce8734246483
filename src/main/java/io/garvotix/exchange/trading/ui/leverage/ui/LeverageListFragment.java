/*
 * Shows a margin order book as two vertical lists with a ticker row above them that holds the
 * current price and the 24h change. onCreateView inflates the layout, checks each required child
 * view and builds the binding. onViewCreated then gets the activity-scoped MarginTradingViewModel,
 * observes its LiveData with observer objects keyed by index, attaches the ask and bid adapters to
 * the asks and bids lists and wires the clicks. saveDepthSize applies one chosen depth string as
 * the decimal scale of both adapters and of the depth socket. binding must exist before
 * onViewCreated runs, and viewModel must exist before onResume and the ticker helpers run.
 */
package io.garvotix.exchange.trading.ui.leverage.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.AppHelpers;
import androidx.viewbinding.ViewBindings;

import app.ui.actions.ActionConsumer;

import com.ascendex.exchange.R;

import io.garvotix.exchange.databinding.FragmentMarginDepthListLayoutBinding;
import io.garvotix.exchange.kline.util.DepthType;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.base.BaseDepthFragment;
import io.garvotix.exchange.trading.ui.cash.adapter.TradingAskAdapter;
import io.garvotix.exchange.trading.ui.cash.adapter.TradingBidAdapter;
import io.garvotix.exchange.trading.ui.TradeCalc;
import io.garvotix.exchange.trading.ui.leverage.viewmodel.MarginTradingViewModel;
import io.garvotix.exchange.utils.DecimalUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import leverage.support.LeverageDepthItemClickListener;
import leverage.support.LeverageListClickListener;
import leverage.support.LeverageListObserver;
import leverage.support.LeverageSummaryObserver;

import rxview.ViewClicks;

import app.state.StateListener;

import websocket.subscriber.BaseSubscriber;
import websocket.subscriber.DepthSubscriber;

public class LeverageListFragment extends BaseDepthFragment implements StateListener {
    public static final int NONE = 0;

    /**
     * Assigned only in onCreateView, and only after every required child view is found, so it
     * stays null if inflation throws.
     */
    public FragmentMarginDepthListLayoutBinding binding;
    /**
     * These lists are handed to the adapters, so both adapters render them directly; they live on
     * the fragment, not its view, so contents survive view recreation.
     */
    public final ArrayList asks = new ArrayList<>();
    public final ArrayList bids = new ArrayList<>();
    public TradingAskAdapter askAdapter = null;
    public TradingBidAdapter bidAdapter = null;
    /**
     * Starts at 5 and drops to 3 only when onViewCreated fills empty lists with placeholder rows.
     */
    public int visibleRows = 5;

    /**
     * Taken from the activity's ViewModelProvider, so every fragment of the same activity that
     * asks for this class gets the same instance; null until onViewCreated.
     */
    public MarginTradingViewModel viewModel;

    /**
     * Ignores isActive. Reapplies a stored depth size without notifying the adapters, then resets
     * the depth type to DEF.
     */
    @Override
    public final void onStateChanged(boolean isActive) {
        if (!deepSizeList.isEmpty()) {
            // Takes the entry CommonHelpers.getFromEnd returns for offset 1; the isEmpty check
            // above keeps it from running on an empty list.
            String currentDepth = (String) android.support.v4.media.CommonHelpers.getFromEnd(deepSizeList, 1);
            saveDepthSize(currentDepth, true);
        }
        if (viewModel != null) {
            viewModel.depthType.setValue(DepthType.DEF);
        }
    }

    @Override
    public final void reset() {

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_margin_depth_list_layout, container, false);
        // Look up every required child view; the first missing one is reported
        int missingId;
        // Before each lookup, missingId is set to the view about to be searched, so a break leaves
        // it naming the first view not found.
        bind:
        {
            missingId = R.id.layout_now_price;
            ConstraintLayout layoutNowPrice = ViewBindings.findChildViewById(view, R.id.layout_now_price);
            if (layoutNowPrice == null) {
                break bind;
            }
            missingId = R.id.layout_price_size;
            FrameLayout layoutPriceSize = ViewBindings.findChildViewById(view, R.id.layout_price_size);
            if (layoutPriceSize == null) {
                break bind;
            }
            missingId = R.id.ll_connection;
            LinearLayout llConnection = ViewBindings.findChildViewById(view, R.id.ll_connection);
            if (llConnection == null) {
                break bind;
            }
            missingId = R.id.ll_nav;
            // ll_nav, tv_nav and tv_nav_about must exist in the layout, although they are not
            // passed to the binding.
            LinearLayoutCompat llNav = ViewBindings.findChildViewById(view, R.id.ll_nav);
            if (llNav == null) {
                break bind;
            }
            missingId = R.id.rv_ask;
            RecyclerView rvAsk = ViewBindings.findChildViewById(view, R.id.rv_ask);
            if (rvAsk == null) {
                break bind;
            }
            missingId = R.id.rv_bid;
            RecyclerView rvBid = ViewBindings.findChildViewById(view, R.id.rv_bid);
            if (rvBid == null) {
                break bind;
            }
            missingId = R.id.ticker_deep;
            TextView tickerDeep = ViewBindings.findChildViewById(view, R.id.ticker_deep);
            if (tickerDeep == null) {
                break bind;
            }
            missingId = R.id.ticker_now_24h;
            TextView tickerNow24h = ViewBindings.findChildViewById(view, R.id.ticker_now_24h);
            if (tickerNow24h == null) {
                break bind;
            }
            missingId = R.id.ticker_now_price;
            TextView tickerNowPrice = ViewBindings.findChildViewById(view, R.id.ticker_now_price);
            if (tickerNowPrice == null) {
                break bind;
            }
            missingId = R.id.tv_change_depth_type;
            TextView tvChangeDepthType = ViewBindings.findChildViewById(view, R.id.tv_change_depth_type);
            if (tvChangeDepthType == null) {
                break bind;
            }
            missingId = R.id.tv_nav;
            TextView tvNav = ViewBindings.findChildViewById(view, R.id.tv_nav);
            if (tvNav == null) {
                break bind;
            }
            missingId = R.id.tv_nav_about;
            TextView tvNavAbout = ViewBindings.findChildViewById(view, R.id.tv_nav_about);
            if (tvNavAbout == null) {
                break bind;
            }
            missingId = R.id.tv_price_title;
            TextView tvPriceTitle = ViewBindings.findChildViewById(view, R.id.tv_price_title);
            if (tvPriceTitle == null) {
                break bind;
            }
            missingId = R.id.tv_ref_price;
            TextView tvRefPrice = ViewBindings.findChildViewById(view, R.id.tv_ref_price);
            if (tvRefPrice == null) {
                break bind;
            }
            missingId = R.id.tv_size_title;
            TextView tvSizeTitle = ViewBindings.findChildViewById(view, R.id.tv_size_title);
            if (tvSizeTitle == null) {
                break bind;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException.
            LinearLayout root = (LinearLayout) view;
            binding = new FragmentMarginDepthListLayoutBinding(layoutPriceSize, root, llConnection, tickerDeep,
                    tickerNow24h, tickerNowPrice, tvChangeDepthType, tvPriceTitle, tvRefPrice, tvSizeTitle,
                    layoutNowPrice, rvAsk, rvBid);
            // This return is reached only when all fifteen lookups succeed.
            return root;
        }
        // Reached only through a break, and the exception carries the resource name of the missing
        // view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Relies on onViewCreated having set viewModel. The symbol may still be null, which
        // refreshTicker handles through the entity-null branch.
        refreshTicker(viewModel.symbolData.getValue());
    }

    /**
     * 初始化
     **/
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(MarginTradingViewModel.class);
        /** 订阅监听 **/
        viewModel.listHeightPx.observe(getViewLifecycleOwner(), new LeverageListObserver(this, 0));
        viewModel.symbolData.observe(getViewLifecycleOwner(), new LeverageListObserver(this, 1));
        viewModel.lastPrice.observe(getViewLifecycleOwner(), new LeverageListObserver(this, 2));

        /** 初始化Adapter **/
        LinearLayoutManager askManager = new LinearLayoutManager(getContext());
        askManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvAsk.setLayoutManager(askManager);
        LinearLayoutManager bidManager = new LinearLayoutManager(getContext());
        bidManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvBid.setLayoutManager(bidManager);
        /** 初始化行情列表 **/
        askAdapter = new TradingAskAdapter(asks);
        bidAdapter = new TradingBidAdapter(bids);
        binding.rvAsk.setAdapter(askAdapter);
        binding.rvBid.setAdapter(bidAdapter);

        // Observed before the DEF default is set, so this observer receives DEF once the view
        // lifecycle becomes active.
        viewModel.depthType.observe(getViewLifecycleOwner(), new LeverageListObserver(this, 3));
        // 初始化为默认精度 防止depthType为null是报错
        if (viewModel.depthType.getValue() == null) {
            viewModel.depthType.setValue(DepthType.DEF);
        }
        viewModel.openOrders2.observe(getViewLifecycleOwner(), new LeverageListObserver(this, 4));
        viewModel.stopOrders.observe(getViewLifecycleOwner(), new LeverageListObserver(this, 5));

        viewModel.orderBook.observe(getViewLifecycleOwner(), new LeverageSummaryObserver(this, 0));
        viewModel.leverageList.observe(getViewLifecycleOwner(), new LeverageSummaryObserver(this, 1));
        viewModel.latestPrice.observe(getViewLifecycleOwner(), new LeverageSummaryObserver(this, 2));
        viewModel.marginRates.observe(getViewLifecycleOwner(), new LeverageListObserver(this, 6));

        askAdapter.setOnItemChildClickListener(new LeverageDepthItemClickListener(this, 0));
        bidAdapter.setOnItemChildClickListener(new LeverageDepthItemClickListener(this, 1));
        binding.tickerNowPrice.setOnClickListener(new LeverageListClickListener(this, 0));
        // throttleFirst forwards only the first click in each 500 ms window. For example, taps at
        // 0, 200 and 600 ms reach the consumer at 0 and 600 ms.
        ViewClicks.clicks(binding.tvChangeDepthType).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new ActionConsumer(LeverageListFragment.this, 12));
        binding.tickerDeep.setOnClickListener(new LeverageListClickListener(this, 1));
        binding.tvRefPrice.setOnClickListener(new LeverageListClickListener(this, 2));

        // Placeholders are inserted only when both lists are empty, which means the first time a
        // view is built for this fragment instance. fundingRates is cleared with postValue, so
        // observers see the empty string later, not inline.
        if (asks.isEmpty() && bids.isEmpty()) {
            BaseDepthFragment.resetDepthList(viewModel, asks);
            BaseDepthFragment.resetDepthList(viewModel, bids);
            askAdapter.setPlaceholder(true);
            bidAdapter.setPlaceholder(true);
            visibleRows = 3;
            viewModel.fundingRates.postValue("");
        }
    }

    /**
     * The base class handles the size first. A null size then changes nothing here. A non-null
     * size is shown in ticker_deep and turned into a decimal count that is used the same way for
     * bids, asks and the socket.
     */
    @Override
    public final void saveDepthSize(@Nullable String size, boolean isNotify) {
        super.saveDepthSize(size, isNotify);
        if (size != null) {
            binding.tickerDeep.setText(size);

            int bidScale = TradeCalc.decimalPlaces(size);
            bidAdapter.setScale(bidScale);
            // Setting the minimum and maximum fraction digits to the same value gives every price
            // exactly bidScale decimals, padding or rounding as needed.
            bidAdapter.getPriceFormat().setMinimumFractionDigits(bidScale);
            bidAdapter.getPriceFormat().setMaximumFractionDigits(bidScale);
            // With isNotify false, the new scale only shows when the adapter next rebinds.
            if (isNotify) {
                bidAdapter.notifyDataSetChanged();
            }
            int askScale = TradeCalc.decimalPlaces(size);
            askAdapter.setScale(askScale);
            askAdapter.getPriceFormat().setMinimumFractionDigits(askScale);
            askAdapter.getPriceFormat().setMaximumFractionDigits(askScale);
            if (isNotify) {
                askAdapter.notifyDataSetChanged();
            }

            int depthScale = TradeCalc.decimalPlaces(size);
            BaseSubscriber subscriber = viewModel.socket;
            // The socket gets the scale only when it is a DepthSubscriber; other subscriber types
            // are left unchanged.
            if (subscriber instanceof DepthSubscriber) {
                ((DepthSubscriber) subscriber).setDepth(depthScale, isNotify);
            }

            // Updated last, after the adapters and socket already use the new scale.
            currentDepthName = size;
        }
    }

    /**
     * The sign picks the text and color of both ticker views. 2.5 gives "+2.5%" in green, -1.2
     * gives "-1.2%" in red, since the minus comes from the double itself, and 0 gives "0.0%" in
     * the sub-text color. NaN fails both comparisons and shows "NaN%" in the sub color.
     */
    public final void setChangePercent(double perChange) {
        if (perChange > 0) {
            binding.tickerNow24h.setText("+" + perChange + "%");
            binding.tickerNow24h.setTextColor(getResources().getColor(R.color.theme_green));
            binding.tickerNowPrice.setTextColor(getResources().getColor(R.color.theme_green));
        } else if (perChange < 0) {
            binding.tickerNow24h.setText(perChange + "%");
            binding.tickerNow24h.setTextColor(getResources().getColor(R.color.theme_red));
            binding.tickerNowPrice.setTextColor(getResources().getColor(R.color.theme_red));
        } else {
            binding.tickerNow24h.setText(perChange + "%");
            binding.tickerNow24h.setTextColor(getResources().getColor(R.color.theme_txt_color_sub));
            binding.tickerNowPrice.setTextColor(getResources().getColor(R.color.theme_txt_color_sub));
        }
    }

    /**
     * When there is no market entity for the symbol, "--" placeholders are shown and fundingRates
     * is emptied. Otherwise fundingRates gets the same value as the price text. LiveData.setValue
     * requires the main thread, which onResume satisfies.
     */
    public final void refreshTicker(String symbol) {
        MarketDataUIEntity entity = MarketAllViewModel.getEntity(symbol);
        if (entity == null) {
            binding.tickerNow24h.setText("--");
            setNowPriceText("--");
            viewModel.fundingRates.setValue("");
        } else {
            setChangePercent(entity.getH24());
            setNowPriceText(entity.getC());
            viewModel.fundingRates.setValue(entity.getC());
        }
    }

    /**
     * A null or empty string shows "- -". Otherwise the value is formatted to the asset scale of
     * the current symbol from the spot config.
     */
    public final void setVolume(String data) {
        if (TextUtils.isEmpty(data)) {
            binding.tvRefPrice.setText("- -");
        } else {
            int scale = AppHelpers.getSpotConfig().getAssetScale(viewModel.symbolData.getValue());
            binding.tvRefPrice.setText(DecimalUtil.formatValue(data, scale));
        }
    }

    /**
     * data must be non-null because length() is called on it. Up to 10 characters use 16sp, and
     * longer text uses 12sp. For example, "12345.6789" (10 chars) gets 16sp and "123456.78901" (12
     * chars) gets 12sp.
     */
    public final void setNowPriceText(String data) {
        if (data.length() <= 10) {
            binding.tickerNowPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        } else {
            binding.tickerNowPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        }
        binding.tickerNowPrice.setText(data);
    }

}
