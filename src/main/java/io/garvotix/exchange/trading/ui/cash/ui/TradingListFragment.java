/*
 * Shows the cash-trading order book as two lists, asks and bids, under a ticker header with the
 * current price, the 24h change and a converted money value. onCreateView binds the layout by
 * hand. onViewCreated then fetches the CashTradingViewModel from the host activity, attaches
 * adapters over the fragment's own ask and bid lists, and observes the model's LiveData with
 * view-lifecycle observers. refreshTicker fills the ticker fields and pushes the price back into
 * lastPriceLiveData. Choosing a depth size goes through saveDepthSize, which puts both adapters'
 * number formats and the depth socket on the same decimal scale.
 */
package io.garvotix.exchange.trading.ui.cash.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ascendex.exchange.R;

import app.ui.actions.ActionConsumer;

import io.garvotix.exchange.databinding.FragmentTradingListLayoutBinding;
import io.garvotix.exchange.kline.util.DepthType;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.base.BaseDepthFragment;
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel;
import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel;
import io.garvotix.exchange.trading.ui.TradeCalc;
import io.garvotix.exchange.trading.ui.cash.adapter.TradingAskAdapter;
import io.garvotix.exchange.trading.ui.cash.adapter.TradingBidAdapter;
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel;
import io.garvotix.exchange.utils.CurrencyTool;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.state.StateListener;

import rxview.ViewClicks;

import app.trading.DepthItemClickListener;
import app.trading.DepthListObserver;
import app.trading.ListClickListener;
import app.trading.TradingUpdateObserver;

import websocket.subscriber.BaseSubscriber;
import websocket.subscriber.DepthSubscriber;

public class TradingListFragment extends BaseDepthFragment implements StateListener {

    public static final int DEFAULT_TYPE;

    public CashTradingViewModel viewModel;
    public FragmentTradingListLayoutBinding binding;

    /**
     * These lists live on the fragment, not the view, so their contents outlive a destroyed view.
     * onViewCreated hands them to the adapters and fills them with placeholders only while both
     * are empty.
     */
    public final ArrayList askList = new ArrayList<>();
    public final ArrayList bidList = new ArrayList<>();
    public TradingAskAdapter askAdapter = null;
    public TradingBidAdapter bidAdapter = null;
    public int depthRowCount = 5;

    static {
        DEFAULT_TYPE = 0;
    }

    @Override
    public final void reset() {

    }

    /**
     * The isCash flag is not read. If any depth sizes are known, the entry that getFromEnd picks
     * from deepSizeList is saved again with fromRefresh true, so both adapters redraw with its
     * scale. The depth type then goes back to DEF.
     */
    @Override
    public final void onStateChanged(boolean isCash) {
        if (!deepSizeList.isEmpty()) {
            saveDepthSize((String) android.support.v4.media.CommonHelpers.getFromEnd(deepSizeList, 1), true);
        }
        BaseTradingViewModel model = this.viewModel;
        if (model != null) {
            model.depthType.setValue(DepthType.DEF);
        }
    }

    /**
     * Each required child is looked up in turn, and missingId is set to its id just before the
     * lookup, so when one is absent the thrown exception names the first missing view. The root
     * must be a LinearLayout. The binding constructor takes the views in its own argument order,
     * not the lookup order, so a new view has to be added in both places.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trading_list_layout, container, false);
        int missingId = R.id.common_money;
        TextView commonMoney = (TextView) ViewBindings.findChildViewById(view, R.id.common_money);
        if (commonMoney != null) {
            missingId = R.id.layout_now_price;
            ConstraintLayout layoutNowPrice = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.layout_now_price);
            if (layoutNowPrice != null) {
                missingId = R.id.layout_price_size;
                FrameLayout layoutPriceSize = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layout_price_size);
                if (layoutPriceSize != null) {
                    missingId = R.id.ll_connection;
                    LinearLayout llConnection = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_connection);
                    if (llConnection != null) {
                        missingId = R.id.ll_nav;
                        LinearLayoutCompat llNav = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_nav);
                        if (llNav != null) {
                            missingId = R.id.rv_ask;
                            RecyclerView rvAsk = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_ask);
                            if (rvAsk != null) {
                                missingId = R.id.rv_bid;
                                RecyclerView rvBid = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_bid);
                                if (rvBid != null) {
                                    missingId = R.id.ticker_deep;
                                    TextView tickerDeep = (TextView) ViewBindings.findChildViewById(view, R.id.ticker_deep);
                                    if (tickerDeep != null) {
                                        missingId = R.id.ticker_now_24h;
                                        TextView tickerNow24h = (TextView) ViewBindings.findChildViewById(view,
                                                R.id.ticker_now_24h);
                                        if (tickerNow24h != null) {
                                            missingId = R.id.ticker_now_price;
                                            TextView tickerNowPrice = (TextView) ViewBindings.findChildViewById(view,
                                                    R.id.ticker_now_price);
                                            if (tickerNowPrice != null) {
                                                missingId = R.id.tv_change_depth_type;
                                                TextView tvChangeDepthType = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.tv_change_depth_type);
                                                if (tvChangeDepthType != null) {
                                                    missingId = R.id.tv_nav;
                                                    TextView tvNav = (TextView) ViewBindings.findChildViewById(view,
                                                            R.id.tv_nav);
                                                    if (tvNav != null) {
                                                        missingId = R.id.tv_nav_about;
                                                        TextView tvNavAbout = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.tv_nav_about);
                                                        if (tvNavAbout != null) {
                                                            missingId = R.id.tv_price_title;
                                                            TextView tvPriceTitle = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tv_price_title);
                                                            if (tvPriceTitle != null) {
                                                                missingId = R.id.tv_size_title;
                                                                TextView tvSizeTitle = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tv_size_title);
                                                                if (tvSizeTitle != null) {
                                                                    LinearLayout rootView = (LinearLayout) view;
                                                                    binding = new FragmentTradingListLayoutBinding(layoutPriceSize,
                                                                            rootView, llConnection, commonMoney, tickerDeep,
                                                                            tickerNow24h, tickerNowPrice, tvChangeDepthType,
                                                                            tvNav, tvNavAbout, tvPriceTitle, tvSizeTitle,
                                                                            llNav, layoutNowPrice, rvAsk, rvBid);
                                                                    return rootView;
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
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * viewModel is set in onViewCreated, which runs before onResume, so the ticker can be
     * refreshed from the current symbol each time the fragment returns to the foreground.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshTicker(viewModel.symbolData.getValue());
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The model comes from the host activity's ViewModelProvider, so any fragment asking the
        // same activity for this class gets the same instance, and its values survive this view
        // being recreated. Every observer here uses the view lifecycle owner, so each one detaches
        // when the view is destroyed.
        viewModel = new ViewModelProvider(getHostActivity()).get(CashTradingViewModel.class);
        viewModel.pricePanelHeight.observe(getViewLifecycleOwner(), new DepthListObserver(this, 0));
        viewModel.symbolData.observe(getViewLifecycleOwner(), new DepthListObserver(this, 1));

        LinearLayoutManager askLayoutManager = new LinearLayoutManager(getHostActivity());
        // 设置布局管理器
        askLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvAsk.setLayoutManager(askLayoutManager);

        LinearLayoutManager bidLayoutManager = new LinearLayoutManager(getHostActivity());
        // 设置布局管理器
        bidLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvBid.setLayoutManager(bidLayoutManager);

        askAdapter = new TradingAskAdapter(askList);
        bidAdapter = new TradingBidAdapter(bidList);
        binding.rvAsk.setAdapter(askAdapter);
        binding.rvBid.setAdapter(bidAdapter);

        // DEF is written only when no type is set yet, so a type chosen earlier stays in the
        // activity-scoped model across view recreation. The observer registered just above then
        // receives whichever value is current.
        viewModel.depthType.observe(getViewLifecycleOwner(), new DepthListObserver(this, 2));
        if (viewModel.depthType.getValue() == null) {
            viewModel.depthType.setValue(DepthType.DEF);
        }

        viewModel.bidsLiveData.observe(getViewLifecycleOwner(), new DepthListObserver(this, 3));
        viewModel.asksLiveData.observe(getViewLifecycleOwner(), new DepthListObserver(this, 4));
        viewModel.orderLiveData.observe(getViewLifecycleOwner(), new TradingUpdateObserver(this, 0));
        viewModel.tickerLiveData.observe(getViewLifecycleOwner(), new TradingUpdateObserver(this, 1));
        viewModel.latestPrice.observe(getViewLifecycleOwner(), new TradingUpdateObserver(this, 2));
        viewModel.depthLiveData.observe(getViewLifecycleOwner(), new DepthListObserver(this, 5));
        viewModel.symbolLiveData.observe(getViewLifecycleOwner(), new DepthListObserver(this, 6));

        // Placeholder rows are loaded only when both lists are empty, as on first creation. After
        // a view is recreated, the lists still hold their earlier rows and are left as they are.
        if (askList.isEmpty() && bidList.isEmpty()) {
            BaseDepthFragment.resetDepthList(viewModel, askList);
            BaseDepthFragment.resetDepthList(viewModel, bidList);

            askAdapter.setPlaceholder(true);
            bidAdapter.setPlaceholder(true);
        }

        askAdapter.setOnItemChildClickListener(new DepthItemClickListener(this, 0));
        bidAdapter.setOnItemChildClickListener(new DepthItemClickListener(this, 1));

        binding.tickerNowPrice.setOnClickListener(new ListClickListener(this, 0));

        // throttleFirst lets the first click through and drops any further clicks in the following
        // 500 ms. observeOn then makes the consumer run on the main thread.
        ViewClicks.clicks(binding.tvChangeDepthType)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)//防抖
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionConsumer(this, 11));

        binding.tvNavAbout.setOnClickListener(new ListClickListener(this, 1));
    }

    /**
     * Colours the 24h change, the current price and tvNav by the sign of rate: green above zero,
     * red below, neutral otherwise. Only a positive rate gets a plus sign, since a negative double
     * already prints its minus. For example, 2.5 gives "+2.5%", -1.3 gives "-1.3%" and 0 gives
     * "0.0%".
     */
    public final void updateChangeRate(double rate) {
        if (rate > 0) {
            binding.tickerNow24h.setText("+" + rate + "%");//24h涨跌幅
            binding.tickerNow24h.setTextColor(getResources().getColor(R.color.theme_green));
            binding.tickerNowPrice.setTextColor(getResources().getColor(R.color.theme_green));
            binding.tvNav.setTextColor(getResources().getColor(R.color.theme_green));
        } else if (rate < 0) {
            binding.tvNav.setTextColor(getResources().getColor(R.color.theme_red));
            binding.tickerNow24h.setText(rate + "%");//24h涨跌幅
            binding.tickerNow24h.setTextColor(getResources().getColor(R.color.theme_red));
            binding.tickerNowPrice.setTextColor(getResources().getColor(R.color.theme_red));
        } else {
            binding.tickerNow24h.setText(rate + "%");//24h涨跌幅
            binding.tvNav.setTextColor(getResources().getColor(R.color.x_text_color_600));
            binding.tickerNow24h.setTextColor(getResources().getColor(R.color.x_text_color_600));
            binding.tickerNowPrice.setTextColor(getResources().getColor(R.color.x_text_color_600));
        }
    }


    /**
     * Reads the symbol's entry from MarketAllViewModel. With no entry, every ticker field shows
     * "--" and lastPriceLiveData gets an empty string, which makes getLastPrice fall back to
     * looking up the market entry itself.
     */
    public final void refreshTicker(String symbol) {
        MarketDataUIEntity entity = MarketAllViewModel.getEntity(symbol);
        if (entity == null) {
            binding.commonMoney.setText("--");
            binding.tickerNow24h.setText("--");
            updatePriceText("--");
            viewModel.lastPriceLiveData.setValue("");
            return;
        }
        updateChangeRate(entity.getH24());

        String price = entity.getC();

        updatePriceText(price);

        // getDescription receives the quote currency and the parsed getC string, so that string
        // must parse as a double on this path. "--" is never passed here, because the null case
        // returned above.
        binding.commonMoney.setText(CurrencyTool.getInstance().getDescription(viewModel.getQuoteCurrency(), Double.parseDouble(price)));

        viewModel.lastPriceLiveData.setValue(price);
    }

    /**
     * Long prices drop to 12sp when they have more than ten characters, and 16sp is used
     * otherwise. "12345.67890" has 11 characters and gets 12sp, while "--" gets 16sp. price must
     * not be null.
     */
    public final void updatePriceText(String price) {
        if (price.length() > 10) {
            binding.tickerNowPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else {
            binding.tickerNowPrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        binding.tickerNowPrice.setText(price);
    }

    /**
     * The base class records the size first. The rest runs only for a non-null label, so a null
     * size changes nothing on screen here. The decimal-place count TradeCalc derives from the
     * label becomes the scale of both adapters and of the depth socket, and currentDepthName is
     * updated last.
     */
    @Override
    public final void saveDepthSize(String depthSize, boolean fromRefresh) {
        super.saveDepthSize(depthSize, fromRefresh);
        if (depthSize != null) {
            binding.tickerDeep.setText(depthSize);

            //bids 和 asks字段中字符串中的小数点位数
            int scale = TradeCalc.decimalPlaces(depthSize);
            bidAdapter.setScale(scale);
            NumberFormat bidFormat = bidAdapter.getPriceFormat();
            // Setting the minimum and maximum fraction digits to the same scale makes every bid
            // price print with exactly that many decimals, padding short values with zeros and
            // rounding long ones.
            bidFormat.setMinimumFractionDigits(scale);
            bidFormat.setMaximumFractionDigits(scale);
            // Rows already shown are redrawn only when fromRefresh is true. Otherwise the new
            // format applies as rows are next bound.
            if (fromRefresh) {
                bidAdapter.notifyDataSetChanged();
            }

            int askScale = TradeCalc.decimalPlaces(depthSize);
            askAdapter.setScale(askScale);
            NumberFormat askFormat = askAdapter.getPriceFormat();
            askFormat.setMinimumFractionDigits(askScale);
            askFormat.setMaximumFractionDigits(askScale);
            if (fromRefresh) {
                askAdapter.notifyDataSetChanged();
            }

            BaseSocketViewModel socketViewModel = this.viewModel;
            int depthScale = TradeCalc.decimalPlaces(depthSize);
            BaseSubscriber socket = socketViewModel.socket;
            // Only a DepthSubscriber socket takes a depth scale. With no socket, or a socket of
            // another kind, the scale stays on the adapters alone.
            if (socket != null && socket instanceof DepthSubscriber) {
                ((DepthSubscriber) socket).setDepth(depthScale, fromRefresh);
            }
            currentDepthName = depthSize;
        }
    }
}
