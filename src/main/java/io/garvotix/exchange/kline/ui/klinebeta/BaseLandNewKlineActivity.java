/*
 * Runs a candlestick chart screen that works in both landscape and portrait and in a full-screen
 * or normal layout. onCreate registers for EventBus and attaches LandKlineObserver instances to
 * the view model's LiveData. onLayoutChanged inflates the layout and then calls findViews,
 * bindListeners and initAdapter in that order, because each step reads fields the one before it
 * set. Whole candle lists arrive through updateChartData, and single KLineEntity events are pushed
 * onto the same shared KLineChart adapter. Period choice and indicator selection are persisted
 * through MMKV and IndicatorSettings, then turned into chart module switches. The period and
 * main-draw popups are rebuilt each time they open and are dropped on screen-mode changes.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;

import com.ascendex.exchange.R;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.wk.chart.ChartLayout;
import com.wk.chart.ChartView;
import com.wk.chart.adapter.AbsAdapter;
import com.wk.chart.compat.ChartConstraintSet;
import com.wk.chart.enumeration.DataType;
import com.wk.chart.enumeration.DisplayType;
import com.wk.chart.enumeration.ModuleType;
import com.wk.chart.enumeration.ObserverArg;

import app.api.FuturesApi;
import app.cache.ConfigCacheRegistry;
import app.chart2.KLineChart;
import app.chart.model.CandleEntry;
import app.chart.model.ChartConfig;
import app.chart3.ChartModel;
import common.IndexedClickListener;
import app.datetime.DensityUtils;
import app.datetime.ScreenUtils;
import app.http.RetrofitFactory;
import app.kline.ui.IndicatorSettings;
import app.kline.ui.KLineUtils;
import listeners.IndicatorItemClickListener;
import kline.listeners.KLinePeriodClickListener;
import kline.listeners.KLinePeriodItemListener;
import kline.listeners.KLineToggleListener;
import listeners.MainDrawPopupClickListener;
import app.loadstate.LoadResult;
import app.auth.session.UserSession;
import app.kline.subscriber.ViewModelCallback;

import io.garvotix.exchange.core.AppConfig;
import io.garvotix.exchange.home.ui.msg.PostRunnable;
import io.garvotix.exchange.kline.entity.FutureOrderHistroyEntity;
import io.garvotix.exchange.kline.ui.adapter.IndicatorSelectAdapter;
import io.garvotix.exchange.kline.ui.entity.KLineTime;
import io.garvotix.exchange.kline.ui.fragment.DepthFragment;
import io.garvotix.exchange.kline.ui.widget.StatusPop;
import io.garvotix.exchange.kline.util.KTime;
import io.garvotix.exchange.kline.util.MainDrawType;
import io.garvotix.exchange.kline.viewmodel.KLineFuturesTradeViewModel;
import io.garvotix.exchange.main.entitiy.Product;
import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel;
import io.garvotix.exchange.trading.ui.TradeCalc;
import io.garvotix.exchange.trading.ui.entity.ProductFutures;
import io.garvotix.exchange.trading.ui.entity.Summary;
import io.garvotix.exchange.trading.ui.entity.TradesBean;
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode;
import io.garvotix.exchange.utils.AppExecutors;
import io.garvotix.exchange.utils.CurrencyTool;
import io.garvotix.exchange.utils.DecimalUtil;
import io.garvotix.exchange.utils.RxSchedulersHelper;
import io.garvotix.exchange.utils.SpannableStringUtil;
import io.garvotix.exchange.widget.kline.KlineIndicatorChooseView;
import io.garvotix.library.entity.KLineEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own click listener for the header views and its own checked-change listener
 * for the period radio group, so onClick and onCheckedChanged dispatch on view ids from the
 * current layout.
 */
public class BaseLandNewKlineActivity extends BaseKlineActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Holds the open indicator popup, or null. Opening a new one dismisses the old one first, and
     * onScreenModeChanged dismisses it and clears the field.
     */
    public KlineMainDrawPopWindow mainDrawPopup;
    /**
     * Holds the open period menu, or null. showPeriodMenu and onScreenModeChanged dismiss it and
     * clear the field, so at most one menu is kept.
     */
    public KlineMenuPopWindow periodPopup;
    public ImageView fullScreenIcon, mainDrawIcon, shareIcon;
    /**
     * Shows either the localized "more" label or the name of the active period when that period is
     * not on a radio button. The theme colour marks the second case.
     */
    public TextView week1Text;
    public RadioGroup periodRadioGroup;
    /**
     * These are five fixed slots. updateSelectedPeriods rewrites their texts by position from the
     * saved list, so the field names do not fix which period each slot holds.
     */
    public RadioButton timeRadio, min15Radio, hour1Radio, hour4Radio, day1Radio;
    public ProgressBar loadingBar;
    public LinearLayout parentLayout;
    /**
     * Created once in initAdapter and reused after later layout inflations. updateChartData and
     * onRecKineEntity use it without a null check.
     */
    public KLineChart klineAdapter;
    public ChartView chartView;
    public KlineIndicatorChooseView indicatorChooser;
    /**
     * The period last applied. bindPeriodButton compares each slot's period value against it to
     * decide which radio becomes checked.
     */
    public KTime currentKTime;
    public FrameLayout depthContainer;
    public TextView depthText;
    public ChartLayout chartLayout;
    /**
     * Built in findViews from the chartLayout just found, so it belongs to the current layout and
     * is replaced on every inflation.
     */
    public ChartConstraintSet constraintSet;
    /**
     * Set to the creation time in onCreate. getStartTime falls back to it, and isListed compares
     * against it.
     */
    public long startTime;
    public TextView symbolText, priceText, cnyPriceText, changeRateText, highPriceText, lowPriceText, volText, navValueText, navAboutText;
    public View mainDrawView, navAboutLayout;
    public DrawerLayout drawerLayout;
    public static final int DEFAULT_FLAG = 0;
    public String needSetSymbol = "";
    /** The symbol the chart currently shows; set when a symbol is chosen, read by the order-history shortcut. */
    public String pendingText = "";


    /**
     * The null check covers layouts where findViews never looked up the depth views. Both the
     * container and its label text must exist before either is changed.
     */
    public final void setDepthVisibility(int visibility) {
        if (depthContainer != null && depthText != null) {
            depthContainer.setVisibility(visibility);
            if (visibility == View.VISIBLE) {
                depthText.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
            } else {
                depthText.setTextColor(ContextCompat.getColor(this, R.color.theme_txt_color_sub));
            }
        }
    }

    /**
     * Must run after setContentView, because every field here points at views of the current
     * layout. A full-screen layout skips the depth, indicator-chooser and share lookups, so those
     * fields keep whatever they held before and are null on a first full-screen inflation.
     */
    public void findViews(boolean isFull) {
        parentLayout = findViewById(R.id.layout_parent);
        symbolText = findViewById(R.id.tv_symbol);

        priceText = findViewById(R.id.tv_current_price);
        cnyPriceText = findViewById(R.id.tv_current_cny_price);
        changeRateText = findViewById(R.id.tv_change_rate);
        highPriceText = findViewById(R.id.tv_hight_price);
        lowPriceText = findViewById(R.id.tv_low_price);
        volText = findViewById(R.id.tv_vol);
        fullScreenIcon = findViewById(R.id.iv_full_screen);
        periodRadioGroup = findViewById(R.id.rb_kindex);
        timeRadio = findViewById(R.id.rb_time);
        min15Radio = findViewById(R.id.rb_15_min);
        hour1Radio = findViewById(R.id.rb_1_hour);
        hour4Radio = findViewById(R.id.rb_4_hour);
        day1Radio = findViewById(R.id.rb_1_day);
        week1Text = findViewById(R.id.tv_1_week);
        mainDrawView = findViewById(R.id.view_maindraw);
        mainDrawIcon = findViewById(R.id.iv_main_draw);
        chartLayout = findViewById(R.id.chart_layout);
        chartView = findViewById(R.id.candle_chart);
        loadingBar = findViewById(R.id.candle_loading_bar);
        navValueText = findViewById(R.id.tv_nav_value);
        navAboutText = findViewById(R.id.tv_nav_about);
        navAboutLayout = findViewById(R.id.layout_nav_about);
        // Needs chartLayout to be assigned first, so this line has to stay after the lookup of
        // chart_layout.
        constraintSet = new ChartConstraintSet(chartLayout);

        if (!isFull) {
            depthContainer = findViewById(R.id.container_deep);
            indicatorChooser = findViewById(R.id.klineIndicators);
            depthText = findViewById(R.id.tv_depth);
            shareIcon = findViewById(R.id.iv_share);
        }
    }

    /**
     * Reads the label on each of the five slot radios and turns it into a value with parsePeriod,
     * which yields the periods currently on the buttons in slot order. For example, a slot
     * labelled with the 4h string adds a KLineTime with KTime.HOUR_4.value.
     */
    public final ArrayList getPeriodList() {
        ArrayList<KLineTime> list = new ArrayList<>();
        if (timeRadio != null) {
            list.add(new KLineTime(timeRadio.getText().toString(), parsePeriod(timeRadio.getText().toString()).value));
        }
        if (min15Radio != null) {
            list.add(new KLineTime(min15Radio.getText().toString(), parsePeriod(min15Radio.getText().toString()).value));
        }
        if (hour1Radio != null) {
            list.add(new KLineTime(hour1Radio.getText().toString(), parsePeriod(hour1Radio.getText().toString()).value));
        }
        if (hour4Radio != null) {
            list.add(new KLineTime(hour4Radio.getText().toString(), parsePeriod(hour4Radio.getText().toString()).value));
        }
        if (day1Radio != null) {
            list.add(new KLineTime(day1Radio.getText().toString(), parsePeriod(day1Radio.getText().toString()).value));
        }
        // Only when no radio was found is the list filled with the default five periods: line,
        // 15m, 1h, 4h and 1d.
        if (list.isEmpty()) {
            ArrayList<KLineTime> arrayList = new ArrayList<>();
            arrayList.add(new KLineTime(getString(R.string.app_kline_line), KTime.TIME_LINE.value));
            arrayList.add(new KLineTime(getString(R.string.app_kline_15m), KTime.MINUTE_15.value));
            arrayList.add(new KLineTime(getString(R.string.app_kline_1h), KTime.HOUR_1.value));
            arrayList.add(new KLineTime(getString(R.string.app_kline_4h), KTime.HOUR_4.value));
            arrayList.add(new KLineTime(getString(R.string.app_kline_1d), KTime.DAY_1.value));
            list.addAll(arrayList);
        }
        return list;
    }

    /**
     * Compares the text against localized period strings, so it matches only labels produced by
     * getString in the same locale.
     */
    public final KTime parsePeriod(String periodString) {
        if (periodString.equals(getString(R.string.app_kline_line))) {
            return KTime.TIME_LINE;
        }
        if (periodString.equals(getString(R.string.app_kline_1m))) {
            return KTime.MINUTE_1;
        }
        if (periodString.equals(getString(R.string.app_kline_5m))) {
            return KTime.MINUTE_5;
        }
        if (periodString.equals(getString(R.string.app_kline_15m))) {
            return KTime.MINUTE_15;
        }
        if (periodString.equals(getString(R.string.app_kline_30m))) {
            return KTime.MINUTE_30;
        }
        if (periodString.equals(getString(R.string.app_kline_1h))) {
            return KTime.HOUR_1;
        }
        if (periodString.equals(getString(R.string.app_kline_2h))) {
            return KTime.HOUR_2;
        }
        if (periodString.equals(getString(R.string.app_kline_4h))) {
            return KTime.HOUR_4;
        }
        if (periodString.equals(getString(R.string.app_kline_6h))) {
            return KTime.HOUR_6;
        }
        if (periodString.equals(getString(R.string.app_kline_12h))) {
            return KTime.HOUR_12;
        }
        if (periodString.equals(getString(R.string.app_kline_1d))) {
            return KTime.DAY_1;
        }
        if (periodString.equals(getString(R.string.app_kline_1w))) {
            return KTime.WEEK_1;
        }
        if (periodString.equals(getString(R.string.app_kline_1month))) {
            return KTime.MONTH_1;
        }
        // Any text that matches no period, such as the "more" label, falls back to 15 minutes.
        return KTime.MINUTE_15;
    }

    /**
     * This is the inverse of parsePeriod. For example, KTime.HOUR_4.value gives the 4h string, and
     * parsePeriod maps that back to HOUR_4. A value that matches no KTime yields an empty string,
     * which leaves a slot's text blank.
     */
    public final String getPeriodName(int time) {
        String name = "";
        if (time == KTime.TIME_LINE.value) {
            name = getString(R.string.app_kline_line);
        } else if (time == KTime.MINUTE_1.value) {
            name = getString(R.string.app_kline_1m);
        } else if (time == KTime.MINUTE_5.value) {
            name = getString(R.string.app_kline_5m);
        } else if (time == KTime.MINUTE_15.value) {
            name = getString(R.string.app_kline_15m);
        } else if (time == KTime.MINUTE_30.value) {
            name = getString(R.string.app_kline_30m);
        } else if (time == KTime.HOUR_1.value) {
            name = getString(R.string.app_kline_1h);
        } else if (time == KTime.HOUR_2.value) {
            name = getString(R.string.app_kline_2h);
        } else if (time == KTime.HOUR_4.value) {
            name = getString(R.string.app_kline_4h);
        } else if (time == KTime.HOUR_6.value) {
            name = getString(R.string.app_kline_6h);
        } else if (time == KTime.HOUR_12.value) {
            name = getString(R.string.app_kline_12h);
        } else if (time == KTime.DAY_1.value) {
            name = getString(R.string.app_kline_1d);
        } else if (time == KTime.WEEK_1.value) {
            name = getString(R.string.app_kline_1w);
        } else if (time == KTime.MONTH_1.value) {
            name = getString(R.string.app_kline_1month);
        }

        return name;
    }


    /**
     * Futures instruments are looked up through AppHelpers and spot instruments through the
     * product cache.
     */
    public final long getStartTime(String instrument) {
        if (exchangeType.isFutures()) {
            ProductFutures productFutures = androidx.room.AppHelpers.getProductFutures(instrument);
            if (productFutures != null) {
                return productFutures.getTradingStartTime();
            }
        } else {
            Product product = ConfigCacheRegistry.getInstance().getProductCache().getProduct(instrument);
            if (product != null) {
                return product.getTradingStartTime();
            }
        }
        // With no product found the activity's own start time is returned, which makes isListed
        // true because the difference is zero.
        return startTime;
    }

    /**
     * The adapter is built only on the first call, with price and volume scale taken from
     * precision, or 4 and 4 when precision holds no value yet. Every call re-attaches it to
     * chartView, which matters after onLayoutChanged has inflated a new ChartView.
     */
    public final void initAdapter() {
        if (klineAdapter == null) {
            klineAdapter = new KLineChart(MaConfig.configStore);
            Integer scale = futuresTradeViewModel.precision.getValue();
            if (scale != null) {
                klineAdapter.resetScale(scale, scale);
            } else {
                klineAdapter.resetScale(4, 4);
            }
        }

        chartLayout.setDataDisplayType(DataType.REAL_TIME);
        //设置适配器
        chartView.setAdapter(klineAdapter);
        //夜间模式
        ChartConfig.isVisible = isNight();
    }

    /**
     * Must follow findViews with the same isFull, because the share icon, depth label and
     * indicator chooser are touched only when not full-screen. Full-screen charts get no right
     * scroll offset, and the normal layout gets 100.
     */
    public void bindListeners(boolean isFull) {
        fullScreenIcon.setOnClickListener(this);
        week1Text.setOnClickListener(this);
        mainDrawView.setOnClickListener(this);
        navAboutText.setOnClickListener(this);
        if (isFull) {
            chartView.setRightScrollOffset(0.0F);
        } else {
            shareIcon.setOnClickListener(this);
            chartView.setRightScrollOffset(100.0F);
        }

        //清空选择
        periodRadioGroup.clearCheck();
        KTime kTime = IndicatorSettings.getInstance().getDayTime();
        week1Text.setTextColor(ContextCompat.getColor(this, R.color.theme_txt_color_sub));
        // currentKTime must hold the saved period before the slots are restored, because
        // bindPeriodButton matches against it.
        currentKTime = kTime;

        //判断是否有已缓存周期，如果没有
        List selectedPeriods = IndicatorSettings.getInstance().getSelectedPeriods();
        // On first use the 15m radio is checked and the current slot list is saved as JSON, so
        // later launches take the else branch. Because the group listener is not yet attached,
        // this check does not call setKlineTime.
        if (selectedPeriods.isEmpty()) {
            min15Radio.setChecked(true);
            IndicatorSettings.getInstance();
            ArrayList periodList = getPeriodList();
            Gson gson = new Gson();
            MMKV.defaultMMKV().encode("kline_selected_period_list", gson.toJson(periodList));
        } else {
            // This restores the slot labels and the checked state from the saved list. It may also
            // apply the saved period through selectPeriodButton.
            updateSelectedPeriods(IndicatorSettings.getInstance().getSelectedPeriods());
        }

        //应用主图类型
        applyMainIndicators();

        //应用副图类型
        refreshSubChartLayout();
        // The listener is attached only after the restore above, so checks made while restoring do
        // not re-enter onCheckedChanged.
        periodRadioGroup.setOnCheckedChangeListener(this);
        if (!isFull) {
            depthText.setOnClickListener(this);
            indicatorChooser.setOnIndicatorClick(new LandKlineRefreshCallback(this));

        }
        // The chart interaction handler is given isFull, so a new one is built for every layout.
        chartView.setInteractiveHandler(new KLineActionCallback(this, isFull));
    }

    /**
     * True when the activity was created at or after the product's trading start. For example,
     * startTime 1000 and a product start of 2000 gives -1000, so the result is false.
     */
    public final boolean isListed(String symbol) {
        return (startTime - getStartTime(symbol)) >= 0;
    }

    /**
     * This is a no-op until initAdapter has run. The period is persisted under kline_day_time,
     * which onLayoutChanged and cacheKlineData read back with 15 as the default, and it is then
     * pushed to the view model.
     */
    public final void setKlineTime(KTime time) {
        if (klineAdapter == null) {
            return;
        }
        IndicatorSettings.getInstance();
        MMKV.defaultMMKV().encode("kline_day_time", time.value);
        this.futuresTradeViewModel.setKLineTime(time);
        // The time-line period swaps the chart to the TIME module. Every other period shows
        // candles and also calls placeFillOrder.
        if (time == KTime.TIME_LINE) {
            setChartModules(ModuleType.TIME);
        } else {
            setChartModules(ModuleType.CANDLE);
            placeFillOrder();
        }
        chartView.clearHighlight();
        // currentKTime is updated last, after the chart has switched, so the highlight clearing
        // and the module switch run before the new value becomes visible to other methods.
        currentKTime = time;
    }

    /**
     * This runs only for futures types and only while the klineShowQuickOrder preference is on,
     * which defaults to true.
     */
    public final void loadQuickOrderState() {
        if (exchangeType.isFutures() && MMKV.defaultMMKV().decodeBool("klineShowQuickOrder", true)) {
            if (exchangeType == ExchangeType.LEAD_ORDER) {
                // The LEAD_ORDER type sets the futures mode directly to MULTI without a network
                // call.
                futuresTradeViewModel.futuresMode.setValue(FuturesMode.MULTI);
            } else {
                KLineFuturesTradeViewModel viewModel = futuresTradeViewModel;
                if (UserSession.instance.isLoggedIn()) {
                    // For a logged-in user the position mode is fetched for the fixed instrument
                    // shown, on the main-thread result scheduler. The result is handed to
                    // ViewModelCallback with code 1.
                    RetrofitFactory.create(FuturesApi.class).getPositionMode(UserSession.getAccountGroupId(), "BTC-PERP")
                            .compose(RxSchedulersHelper.ObsResultWithMain()).subscribe(new ViewModelCallback(viewModel, 1));
                }
            }
        }
    }

    /**
     * Futures and lead-order types reload through the view model, passing true only for
     * LEAD_ORDER.
     */
    public final void refreshData() {
        if (exchangeType == ExchangeType.FUTURES) {
            futuresTradeViewModel.refreshFuturesData(false);
        } else if (exchangeType == ExchangeType.LEAD_ORDER) {
            futuresTradeViewModel.refreshFuturesData(true);
        } else {
            // For other types the adapter's indicatorSet is cleared and observers are notified
            // with REFRESH.
            KLineChart adapter = this.klineAdapter;
            adapter.indicatorSet = null;
            adapter.notifyObservers(ObserverArg.REFRESH);
        }
    }

    //刷新当前主图表区域页面头信息
    public void updateHeader(boolean isLand) {
        // Returns early when the view model is not set.
        final BaseSocketViewModel viewModel = this.futuresTradeViewModel;
        if (viewModel == null) {
            return;
        }

        // The symbol label is written only for a non-empty instrument. A futures instrument is
        // looked up in the futures cache for its display name, and any other instrument is shown
        // through SpannableStringUtil.etfSymbolColor.
        String instrument = viewModel.symbolData.getValue();
        if (!TextUtils.isEmpty(instrument)) {
            if (exchangeType.isFutures()) {
                symbolText.setText(ConfigCacheRegistry.getInstance().getFuturesProductCache().getProductFutures(instrument).getDisplayName());
            } else {
                symbolText.setText(SpannableStringUtil.etfSymbolColor(instrument, false));
            }
        }

        // Complete market data takes priority. High and low are formatted with
        // precision.getValue().intValue(), so precision must hold a value on this path.
        MarketDataUIEntity data = MarketAllViewModel.getEntity(instrument);
        if (data != null && data.hasFullData()) {
            updatePriceViews(data.getO(), data.getC());
            highPriceText.setText(DecimalUtil.beautifulDouble(data.getH(), this.futuresTradeViewModel.precision.getValue().intValue()));
            lowPriceText.setText(DecimalUtil.beautifulDouble(data.getL(), this.futuresTradeViewModel.precision.getValue().intValue()));
            volText.setText(DecimalUtil.transferVol(DecimalUtil.getSafeDouble(data.getV())) + " " + this.futuresTradeViewModel.getBaseCurrency());
            updateChangeRate(data.getH24());
        } else {
            // Without complete market data, the summary fills all fields and the latest trade then
            // overwrites the price and CNY text.
            Summary summary = this.futuresTradeViewModel.summaryData.getValue();
            if (summary != null) {
                updateFromSummary(summary);
            }
            TradesBean trades = this.futuresTradeViewModel.getLatestTrade();
            if (trades != null) {
                updateFromTrade(trades);
            }
            // When both exist, the change rate is recomputed from the summary's open to the latest
            // trade price, replacing the rate updateFromSummary set.
            if (summary != null && trades != null) {
                updateChangeRate(TradeCalc.INSTANCE.percentChange(summary.o, trades.getP()));
            }
        }
    }

    /**
     * Maps saved periods to slots by index: 0 to timeRadio through 4 to day1Radio, and entries
     * past index 4 are ignored. isRadioChecked becomes true when any slot matches currentKTime.
     * For example, with saved periods 1m, 5m, 1h, 1d, 1w and currentKTime WEEK_1, no slot matches,
     * so week1Text shows the 1w name in the theme colour.
     */
    public final void updateSelectedPeriods(List periods) {
        boolean isRadioChecked = false;
        for (int i = 0; i < periods.size(); i++) {
            switch (i) {
                case 0:
                    boolean result = false;
                    result = bindPeriodButton(timeRadio, (KLineTime) periods.get(i));
                    if (result && !isRadioChecked) {
                        isRadioChecked = true;
                    }
                    break;
                case 1:
                    result = bindPeriodButton(min15Radio, (KLineTime) periods.get(i));
                    if (result && !isRadioChecked) {
                        isRadioChecked = true;
                    }
                    break;
                case 2:
                    result = bindPeriodButton(hour1Radio, (KLineTime) periods.get(i));
                    if (result && !isRadioChecked) {
                        isRadioChecked = true;
                    }
                    break;
                case 3:
                    result = bindPeriodButton(hour4Radio, (KLineTime) periods.get(i));
                    if (result && !isRadioChecked) {
                        isRadioChecked = true;
                    }
                    break;
                case 4:
                    result = bindPeriodButton(day1Radio, (KLineTime) periods.get(i));
                    if (result && !isRadioChecked) {
                        isRadioChecked = true;
                    }
                    break;
                default:
                    break;
            }
        }
        // When no slot holds the active period, that period came from the menu. week1Text then
        // shows its name so the user can still see what is applied.
        if (!isRadioChecked) {
            if (currentKTime != null) {
                week1Text.setTextColor(ContextCompat.getColor(this, R.color.theme_color));
                week1Text.setText(getPeriodName(currentKTime.value));
            }
        }
        IndicatorSettings.getInstance();
        // The list is rebuilt from the slot labels just written rather than from the argument, so
        // only the first five entries are persisted.
        ArrayList periodList = getPeriodList();
        Gson gson = new Gson();
        MMKV.defaultMMKV().encode("kline_selected_period_list", gson.toJson(periodList));
    }

    /**
     * Applies the period named by the radio's label, then resets week1Text to "more" because a
     * slot now holds the active period.
     */
    public final void selectPeriodButton(RadioButton target) {
        if (target != null) {
            setKlineTime(parsePeriod(target.getText().toString()));
            showMorePeriod();
        }
    }

    /**
     * Relabels the radio from the period's value and checks it only when that value equals
     * currentKTime. On a match it also applies the period through selectPeriodButton. The return
     * value tells the caller whether this slot became the checked one.
     */
    public final boolean bindPeriodButton(RadioButton target, KLineTime time) {
        boolean result = false;
        if (target != null && time != null) {
            target.setText(getPeriodName((int) time.getTime()));
            if (currentKTime != null && time.getTime() == currentKTime.value) {
                target.setChecked(true);
                selectPeriodButton(target);
                result = true;
            } else {
                target.setChecked(false);
            }
        }
        return result;
    }

    /**
     * The change rate from open to close drives both the rate text and the arrow appended to the
     * price. For example, a positive rate appends "↑", a negative one "↓", and zero appends
     * nothing.
     */
    public final void updatePriceViews(final String open, final String close) {
        double changeRate = TradeCalc.INSTANCE.percentChange(open, close);
        // change rate
        updateChangeRate(changeRate);

        // price
        if (this.futuresTradeViewModel.precision.getValue() != null) {
            String action = "";
            if (changeRate > 0) {
                action = "↑";
            } else if (changeRate < 0) {
                action = "↓";
            }
            priceText.setText(DecimalUtil.formatMarginValue(close, this.futuresTradeViewModel.precision.getValue().intValue()) + action);
        }

        String quoteCurrency = this.futuresTradeViewModel.getQuoteCurrency();
        // cny
        final CurrencyTool currencyTool = CurrencyTool.getInstance();
        // CurrencyTool converts the close price from the quote currency into the description shown
        // after "≈".
        String cny = currencyTool.getDescriptionExt(quoteCurrency, DecimalUtil.getSafeDouble(close));
        cnyPriceText.setText("≈" + cny);
    }

    /**
     * Placeholder state with neutral dashes. The rate and price are drawn in the positive colour.
     */
    public final void resetPriceViews() {
        highPriceText.setText("--");
        lowPriceText.setText("--");
        volText.setText("--");
        priceText.setText("--");
        cnyPriceText.setText("≈--" + AppConfig.getInstance().getCurrency());
        changeRateText.setText("0.00%");
        changeRateText.setTextColor(ContextCompat.getColor(this, R.color.theme_green));
        priceText.setTextColor(ContextCompat.getColor(this, R.color.theme_green));
    }

    /**
     * Called whenever a slot radio takes the period, so week1Text goes back to the muted "more"
     * label.
     */
    public final void showMorePeriod() {
        week1Text.setTextColor(ContextCompat.getColor(this, R.color.theme_txt_color_sub));
        week1Text.setText(getResources().getString(R.string.app_home_more));
    }


    public final void updateFromTrade(TradesBean trades) {
        // Uses 2 decimal places while precision is unknown, unlike the fallback of 4 used for
        // chart entries.
        int scale = futuresTradeViewModel.precision.getValue() == null ? 2 : futuresTradeViewModel.precision.getValue().intValue();
        // cny
        final CurrencyTool currencyTool = CurrencyTool.getInstance();
        String cny = currencyTool.getDescriptionExt(this.futuresTradeViewModel.getQuoteCurrency(), DecimalUtil.getSafeDouble(trades.getP()));
        // The CNY line updates even when no summary exists.
        cnyPriceText.setText("≈" + cny);

        // Without a summary there is no open price to compare against, so the price text and rate
        // stay as they were.
        Summary summary = this.futuresTradeViewModel.getLatestSummary();
        if (summary == null) {
            return;
        }
        double changeRate = TradeCalc.INSTANCE.percentChange(summary.o, trades.getP());
        String action = "";
        if (changeRate > 0) {
            action = "↑";
        } else if (changeRate < 0) {
            action = "↓";
        }
        priceText.setText(DecimalUtil.formatMarginValue(trades.getP(), scale) + action);
        updateChangeRate(changeRate);
    }

    /**
     * Accepts null and does nothing then. High and low formatting calls intValue on precision, so
     * precision must hold a value when a summary arrives.
     */
    public final void updateFromSummary(final Summary summary) {
        if (summary == null) {
            return;
        }
        updatePriceViews(summary.o, summary.c);
        highPriceText.setText(DecimalUtil.beautifulDouble(summary.h, this.futuresTradeViewModel.precision.getValue().intValue()));
        lowPriceText.setText(DecimalUtil.beautifulDouble(summary.l, this.futuresTradeViewModel.precision.getValue().intValue()));
        volText.setText(DecimalUtil.transferVol(DecimalUtil.getSafeDouble(summary.v)) + " " + this.futuresTradeViewModel.getBaseCurrency());
    }

    /**
     * The sign picks one colour for the rate, price and NAV texts. The rate is concatenated as a
     * raw double, so 1.5 shows as "+1.5%", -2.0 as "-2.0%" and 0 as "0.0%". Only positive values
     * get an explicit plus sign.
     */
    public final void updateChangeRate(double changeRate) {
        if (changeRate > 0) {
            changeRateText.setText("+" + changeRate + "%");
            changeRateText.setTextColor(ContextCompat.getColor(this, R.color.theme_green));
            priceText.setTextColor(ContextCompat.getColor(this, R.color.theme_green));
            navValueText.setTextColor(ContextCompat.getColor(this, R.color.theme_green));
        } else if (changeRate < 0) {
            changeRateText.setText(changeRate + "%");
            changeRateText.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
            priceText.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
            navValueText.setTextColor(ContextCompat.getColor(this, R.color.theme_red));
        } else {
            changeRateText.setText(changeRate + "%");
            changeRateText.setTextColor(ContextCompat.getColor(this, R.color.theme_txt_color_sub));
            priceText.setTextColor(ContextCompat.getColor(this, R.color.theme_txt_color_sub));
            navValueText.setTextColor(ContextCompat.getColor(this, R.color.theme_txt_color_sub));
        }
    }

    /**
     * The chart is refreshed only when switchModuleType returns a non-negative result.
     */
    public final void setChartModules(ModuleType... types) {
        int result = chartLayout.switchModuleType(types);
        if (result >= 0) {
            chartView.refresh();
        }
    }

    /**
     * With true, any open menu is replaced by a new one. With false, the menu is only dismissed.
     * The bounds of the radio group are read in both cases and are used only to place the menu in
     * portrait.
     */
    public final void showPeriodMenu(boolean isShow) {
        RectF targetBounds = ScreenUtils.getViewRect(periodRadioGroup);
        if (isShow) {
            if (periodPopup != null) {
                periodPopup.dismiss();
                periodPopup = null;
            }
            KlineMenuPopWindow popup = new KlineMenuPopWindow(this, this, parentLayout, periodRadioGroup, StatusPop.Time, week1Text.getText().toString(), isLandscape());
            periodPopup = popup;
            // The periods currently on the slot radios are excluded from the menu by name.
            ArrayList selectedList = getPeriodList();
            View contentView = popup.contentView;
            popup.gridView = contentView.findViewById(R.id.grid_view_menu);
            popup.maskView = contentView.findViewById(R.id.view_mask);
            popup.selectPeriodLayout = contentView.findViewById(R.id.clSelectPeriod);
            GridView gridView = popup.gridView;
            ArrayList<KLineTime> periods = new ArrayList<>();
            switch (popup.statusPop) {
                case Time: {
                    ArrayList<KLineTime> allPeriods = new ArrayList<>();
                    allPeriods.add(new KLineTime(getResources().getString(R.string.app_kline_line), KTime.TIME_LINE.value));
                    allPeriods.add(new KLineTime(getResources().getString(R.string.app_kline_1m), KTime.MINUTE_1.value));
                    allPeriods.add(new KLineTime(getResources().getString(R.string.app_kline_5m), KTime.MINUTE_5.value));
                    allPeriods.add(new KLineTime(getResources().getString(R.string.app_kline_15m), KTime.MINUTE_15.value));
                    allPeriods.add(new KLineTime(getResources().getString(R.string.app_kline_30m), KTime.MINUTE_30.value));
                    allPeriods.add(new KLineTime(getResources().getString(R.string.app_kline_1h), KTime.HOUR_1.value));
                    allPeriods.add(new KLineTime(getResources().getString(R.string.app_kline_2h), KTime.HOUR_2.value));
                    allPeriods.add(new KLineTime(getResources().getString(R.string.app_kline_4h), KTime.HOUR_4.value));
                    allPeriods.add(new KLineTime(getResources().getString(R.string.app_kline_6h), KTime.HOUR_6.value));
                    allPeriods.add(new KLineTime(getResources().getString(R.string.app_kline_12h), KTime.HOUR_12.value));
                    allPeriods.add(new KLineTime(getResources().getString(R.string.app_kline_1d), KTime.DAY_1.value));
                    allPeriods.add(new KLineTime(getResources().getString(R.string.app_kline_1w), KTime.WEEK_1.value));
                    allPeriods.add(new KLineTime(getResources().getString(R.string.app_kline_1month), KTime.MONTH_1.value));
                    // Of the 13 periods, the one whose name equals the text week1Text had at open
                    // time is marked checked. Any period already on a slot is left out. With the
                    // default slots (line, 15m, 1h, 4h, 1d) the menu lists the other 8: 1m, 5m,
                    // 30m, 2h, 6h, 12h, 1w and 1month.
                    for (KLineTime time : allPeriods) {
                        if (popup.selectedName.equals(time.getName())) {
                            time.setCheck(true);
                        }
                        // only periods not already shown as radio buttons go into the menu
                        boolean notSelected = true;
                        Iterator iterator = selectedList.iterator();
                        while (iterator.hasNext()) {
                            if (((KLineTime) iterator.next()).getName().equals(time.getName())) {
                                notSelected = false;
                                break;
                            }
                        }
                        if (notSelected) {
                            periods.add(time);
                        }
                    }
                    break;
                }
                // Any status other than Time leaves the period list empty.
                default:
                    break;
            }
            boolean landscape = popup.isLandscape;
            IndicatorSelectAdapter adapter = new IndicatorSelectAdapter(this, gridView, periods, !landscape);
            popup.gridView.setAdapter(adapter);
            View maskView = popup.maskView;
            if (maskView != null) {
                maskView.setOnClickListener(new KLinePeriodClickListener(popup, 0));
            }
            View selectPeriodLayout = popup.selectPeriodLayout;
            if (selectPeriodLayout != null) {
                selectPeriodLayout.setOnClickListener(new KLinePeriodClickListener(popup, 1));
            }
            // Landscape uses one column, with a right margin of (w/7 − 91dp)/2 + w/7. For example,
            // with a 2100 px screen and 91dp = 273 px, the cell is 300 px and the margin is 13 +
            // 300 = 313 px, using integer division. Portrait uses five columns.
            if (landscape) {
                popup.gridView.setNumColumns(1);
                ViewGroup.LayoutParams layoutParams = popup.gridView.getLayoutParams();
                ViewGroup.MarginLayoutParams params;
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    params = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    params = new ViewGroup.MarginLayoutParams(layoutParams);
                }
                Context context = popup.context;
                int cellWidth = ScreenUtils.getScreenWidth(context) / 7;
                params.setMargins(0, 0, (cellWidth - ScreenUtils.dp2px(context, 91)) / 2 + cellWidth, 0);
                popup.gridView.setLayoutParams(params);
            } else {
                popup.gridView.setNumColumns(5);
            }
            popup.gridView.setOnItemClickListener(new KLinePeriodItemListener(popup));
            periodPopup.popupWindow.setOnDismissListener(new LandKlineDismissListener(this, 1));
            periodPopup.activityRef = new ActivityRef(this);
            // In landscape the menu is shown at y 0. In portrait it is shown below the radio
            // group's bottom edge.
            if (isLandscape()) {
                periodPopup.showAtLocation(periodRadioGroup, 0, 0);
            } else {
                periodPopup.showAtLocation(periodRadioGroup, 0, (int) targetBounds.bottom);
            }

            // While the menu is open, week1Text gets the selected drop-down icon and the theme
            // colour.
            Drawable drawable = week1Text.getContext().getResources().getDrawable(R.drawable.svg_drop_down_sel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            week1Text.setCompoundDrawables(null, null, drawable, null);
            week1Text.setTextColor(ContextCompat.getColor(this, R.color.theme_color));

        } else {
            if (periodPopup != null) {
                periodPopup.dismiss();
                periodPopup = null;
            }
        }
    }

    /**
     * The adapter is re-attached only if a chart view exists. Both popups are dismissed because
     * they were placed for the previous screen configuration.
     */
    @Override
    public void onScreenModeChanged(int screenOrientation, int densityDpi) {
        if (chartView != null) {
            initAdapter();
        }

        if (periodPopup != null) {
            periodPopup.dismiss();
            periodPopup = null;
        }

        if (mainDrawPopup != null) {
            mainDrawPopup.dismiss();
            mainDrawPopup = null;
        }
    }

    /**
     * setContentView replaces every view, so findViews and bindListeners must run again before
     * anything touches a view field.
     */
    @Override
    public final void onLayoutChanged(boolean isFull, boolean orientationChanged) {
        setContentView(R.layout.activity_chart_kline_new);
        findViews(isFull);
        bindListeners(isFull);
        // When the orientation is unchanged, the header is refilled and the chart config scale is
        // stored in the static ChartConfig.scale. displayIndex is set to the last loaded candle.
        // For example, 300 candles give 299, and no data gives 1 − 1 = 0.
        if (!orientationChanged) {
            updateHeader(isFull);
            ChartConfig.scale = chartView.chartConfig.currentScale;
            KLineChart adapter = (KLineChart) chartView.getAdapter();
            LiveData klineKData = futuresTradeViewModel.kLineData;
            int dataIndex = 1;
            if (klineKData.getValue() != null && ((LoadResult) klineKData.getValue()).data != null) {
                dataIndex = ((List) ((LoadResult) klineKData.getValue()).data).size();
            }
            ChartConfig.displayIndex = dataIndex - 1;
        }
        //初始化图表
        initAdapter();

        // Candle, volume and MACD are set first. The saved period then decides between the
        // time-line module and the main indicators, with 15 as the default stored value.
        chartLayout.switchModuleType(ModuleType.CANDLE, ModuleType.VOLUME, ModuleType.MACD);

        IndicatorSettings.getInstance();
        if (KTime.getKTimeByTime(MMKV.defaultMMKV().decodeInt("kline_day_time", 15)) == KTime.TIME_LINE) {
            setChartModules(ModuleType.TIME);
        } else {
            applyMainIndicators();
        }
        // Writes the scale stored in ChartConfig.scale back onto the chart view's config.
        chartView.chartConfig.currentScale = ChartConfig.scale;

        ChartConfig.isLoaded = isLandscape();

        // Posting to chartView defers PostRunnable(this, 5) until after the new layout's pending
        // work on the view's queue.
        chartView.post(new PostRunnable(this, 5));
    }


    /**
     * Empty in this class and called by nothing shown here.
     */
    public void onSymbolSelected(String symbol) {

    }

    public void onSymbolSubscribed(String symbol) {

    }


    /**
     * Sub-chart modules are collected in a fixed order: VOL, MACD, KDJ, RSI, WR.
     */
    public final void refreshSubChartLayout() {
        List<ModuleType> moduleTypes = new ArrayList<>();

        IndicatorSettings manager = IndicatorSettings.getInstance();
        if (manager.isIndicatorSelected(MainDrawType.VOL)) {
            moduleTypes.add(ModuleType.VOLUME);
        }
        if (manager.isIndicatorSelected(MainDrawType.MACD)) {
            moduleTypes.add(ModuleType.MACD);
        }
        if (manager.isIndicatorSelected(MainDrawType.KDJ)) {
            moduleTypes.add(ModuleType.KDJ);
        }
        if (manager.isIndicatorSelected(MainDrawType.RSI)) {
            moduleTypes.add(ModuleType.RSI);
        }
        if (manager.isIndicatorSelected(MainDrawType.WR)) {
            moduleTypes.add(ModuleType.WR);
        }

        int landHeight = 185;
        int subLandHeight = 49;
        int portHeight = 258;
        int subportHeight = 60;
        // The chart height is the base height plus one band per sub-chart. For example, portrait
        // with two sub-charts is 258 + 2·60 = 378 dp, and landscape is 185 + 2·49 = 283 dp. With
        // none selected it is just the base height and the sub-chart area is hidden.
        int baseHeight = isLandscape() ? landHeight : portHeight;
        int baseSubHeight = isLandscape() ? subLandHeight : subportHeight;
        int totalHeight = DensityUtils.dp2px(baseHeight) + moduleTypes.size() * DensityUtils.dp2px((float) baseSubHeight);
        chartLayout.getLayoutParams().height = totalHeight;

        if (moduleTypes.isEmpty()) {
            setChartModules(ModuleType.HIDE_SUB_CHART);
        } else {
            ModuleType[] types = new ModuleType[moduleTypes.size()];
            types = moduleTypes.toArray(types);
            // Each sub-chart's share of the total height in pixels. For example, portrait with two
            // sub-charts gives 60/378, about 0.16, before pixel rounding. It is written to a
            // static only when at least one sub-chart exists.
            ChartModel.defaultRatio = DensityUtils.dp2px((float) baseSubHeight) * 1f / totalHeight;
            setChartModules(types);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The "more" text opens the period menu.
        if (i == R.id.tv_1_week) {
            showPeriodMenu(true);

        } else if (i == R.id.tv_depth) {
            periodRadioGroup.clearCheck();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            int containerId = depthContainer.getId();
            Bundle bundle = new Bundle();
            Fragment fragment = new DepthFragment();
            fragment.setArguments(bundle);
            fragmentTransaction.replace(containerId, fragment, "DepthFragment").commit();
            // The depth panel is at least 361dp tall, or as tall as the chart if the chart is
            // taller.
            depthContainer.getLayoutParams().height = Math.max(chartLayout.getLayoutParams().height, DensityUtils.dp2px(361f));
            setDepthVisibility(View.VISIBLE);
        } else if (i == R.id.view_maindraw) {
            RectF targetBounds = ScreenUtils.getViewRect(periodRadioGroup);
            if (mainDrawPopup != null) {
                mainDrawPopup.dismiss();
                mainDrawPopup = null;
            }
            // A fresh indicator popup is built each time, with one grid column in landscape and
            // five in portrait, for both the main and sub indicator grids.
            KlineMainDrawPopWindow popup = new KlineMainDrawPopWindow(this, this, parentLayout, periodRadioGroup, isLandscape(), exchangeType);
            mainDrawPopup = popup;
            View contentView = popup.contentView;
            popup.mainDrawGrid = contentView.findViewById(R.id.grid_view_main_draw);
            boolean landscape = popup.isLandscape;
            int columns;
            if (landscape) {
                columns = 1;
            } else {
                columns = 5;
            }
            popup.mainDrawGrid.setAdapter(new IndicatorSelectAdapter(this, popup.mainDrawGrid, MainDrawType.buildMainIndicators(), columns));
            popup.subDrawGrid = contentView.findViewById(R.id.grid_view_sub_draw);
            popup.subDrawGrid.setAdapter(new IndicatorSelectAdapter(this, popup.subDrawGrid, MainDrawType.buildSubIndicators(), columns));
            View maskView = contentView.findViewById(R.id.view_mask);
            if (maskView != null) {
                maskView.setOnClickListener(new MainDrawPopupClickListener(popup, 0));
            }
            // The order, position-info, quick-order and MA-setting rows are set up only in
            // portrait. Their views are never looked up in landscape, and the listener block below
            // checks the same flag.
            if (!landscape) {
                // The show-order row is visible only to a logged-in user.
                if (UserSession.instance.isLoggedIn()) {
                    contentView.findViewById(R.id.cl_show_order).setVisibility(View.VISIBLE);
                } else {
                    contentView.findViewById(R.id.cl_show_order).setVisibility(View.GONE);
                }
                popup.showOrderText = contentView.findViewById(R.id.tv_show_order);
                popup.showOrderFlag = contentView.findViewById(R.id.ivShowOrderSelectFlag);
                popup.positionInfoFlag = contentView.findViewById(R.id.ivPositionInfoSelectFlag);
                popup.positionInfoText = contentView.findViewById(R.id.tv_position_info);
                popup.positionInfoLayout = contentView.findViewById(R.id.cl_position_info);
                popup.quickOrderFlag = contentView.findViewById(R.id.ivQuickOrderSelectFlag);
                popup.quickOrderText = contentView.findViewById(R.id.tv_quick_order);
                popup.quickOrderLayout = contentView.findViewById(R.id.cl_quick_order);
                popup.maSettingLayout = contentView.findViewById(R.id.ll_ma_setting_edit);
                popup.showOrderText.setSelected(KlineMainDrawPopWindow.isOrderShown());
                if (KlineMainDrawPopWindow.isOrderShown()) {
                    popup.showOrderFlag.setVisibility(View.VISIBLE);
                } else {
                    popup.showOrderFlag.setVisibility(View.GONE);
                }
                ExchangeType popupExchangeType = popup.exchangeType;
                // Position info and quick order are shown only for futures. Their selected state
                // comes from MMKV preferences that default to true.
                if (popupExchangeType.isFutures()) {
                    popup.positionInfoLayout.setVisibility(View.VISIBLE);
                    popup.positionInfoText.setVisibility(View.VISIBLE);
                    popup.positionInfoText.setSelected(MMKV.defaultMMKV().decodeBool("klineShowPositionInfo", true));
                    if (MMKV.defaultMMKV().decodeBool("klineShowPositionInfo", true)) {
                        popup.positionInfoFlag.setVisibility(View.VISIBLE);
                    } else {
                        popup.positionInfoFlag.setVisibility(View.GONE);
                    }
                } else {
                    popup.positionInfoLayout.setVisibility(View.GONE);
                    popup.positionInfoText.setVisibility(View.GONE);
                }
                if (popupExchangeType.isFutures()) {
                    popup.quickOrderLayout.setVisibility(View.VISIBLE);
                    popup.quickOrderText.setVisibility(View.VISIBLE);
                    popup.quickOrderText.setSelected(MMKV.defaultMMKV().decodeBool("klineShowQuickOrder", true));
                    if (MMKV.defaultMMKV().decodeBool("klineShowQuickOrder", true)) {
                        popup.quickOrderFlag.setVisibility(View.VISIBLE);
                    } else {
                        popup.quickOrderFlag.setVisibility(View.GONE);
                    }
                } else {
                    popup.quickOrderLayout.setVisibility(View.GONE);
                    popup.quickOrderText.setVisibility(View.GONE);
                }
            }
            KlineMainDrawPopWindow currentPopup = mainDrawPopup;
            ActivityRef callback = new ActivityRef(this);
            // Main and sub grids share one ActivityRef callback. The first argument, 0 or 1,
            // selects which grid the click came from.
            currentPopup.mainDrawGrid.setOnItemClickListener(new IndicatorItemClickListener(0, currentPopup, callback));
            currentPopup.subDrawGrid.setOnItemClickListener(new IndicatorItemClickListener(1, currentPopup, callback));
            // The toggle rows are indexed 0, 1 and 2 for show-order, position info and quick
            // order.
            if (!currentPopup.isLandscape) {
                currentPopup.showOrderText.setOnClickListener(new KLineToggleListener(currentPopup, callback, 0));
                currentPopup.positionInfoLayout.setOnClickListener(new KLineToggleListener(currentPopup, callback, 1));
                currentPopup.quickOrderLayout.setOnClickListener(new KLineToggleListener(currentPopup, callback, 2));
                currentPopup.contentView.findViewById(R.id.tv_show_order_title)
                        .setOnClickListener(new IndexedClickListener(currentPopup, 2));
                currentPopup.maSettingLayout.setOnClickListener(new MainDrawPopupClickListener(currentPopup, 1));
            }
            mainDrawPopup.popupWindow.setOnDismissListener(new LandKlineDismissListener(this, 0));
            if (isLandscape()) {
                mainDrawPopup.showAtLocation(periodRadioGroup, 0, 0);
            } else {
                mainDrawPopup.showAtLocation(periodRadioGroup, 0, (int) targetBounds.bottom);
            }
            // Tints the main-draw icon while the popup is open.
            mainDrawIcon.setImageTintList(getColorStateList(R.color.x_secondary));
        }
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // -1 comes from clearCheck. The second guard drops the callback for a radio that is being
        // unchecked, so only the newly checked slot applies its period.
        if (-1 == checkedId) return;
        if (!((RadioButton) findViewById(checkedId)).isChecked()) return;
        switch (checkedId) {
            case R.id.rb_time:
                selectPeriodButton(timeRadio);
                break;
            case R.id.rb_15_min:
                selectPeriodButton(min15Radio);
                break;
            case R.id.rb_1_hour:
                selectPeriodButton(hour1Radio);
                break;
            case R.id.rb_4_hour:
                selectPeriodButton(hour4Radio);
                break;
            case R.id.rb_1_day:
                selectPeriodButton(day1Radio);
                break;
            default:
                break;
        }
        // After the period change, the main indicator modules are reapplied and the depth panel is
        // hidden so the chart is shown.
        applyMainIndicators();
        applyMainIndicators();
        setDepthVisibility(View.GONE);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before anything else, so later isListed and getStartTime calls compare against
        // the creation time.
        startTime = System.currentTimeMillis();
        // Registration is paired with the unregister in onDestroy. onRecKineEntity receives events
        // only between the two.
        EventBus.getDefault().register(this);
        ContextCompat.getColor(this, R.color.theme_color);
        ContextCompat.getColor(this, R.color.theme_original);
        // Each LiveData gets a LandKlineObserver with a distinct index from 0 to 6, which tells
        // the observer which stream fired.
        futuresTradeViewModel.summaryData.observe(this, new LandKlineObserver(this, 0));
        futuresTradeViewModel.tradesData.observe(this, new LandKlineObserver(this, 1));
        futuresTradeViewModel.symbolData.observe(this, new LandKlineObserver(this, 2));
        futuresTradeViewModel.kLineData.observe(this, new LandKlineObserver(this, 3));
        futuresTradeViewModel.precision.observe(this, new LandKlineObserver(this, 4));
        orderHistoryViewModel.getOrdersLiveData().observe(this, new LandKlineObserver(this, 5));
        futuresTradeViewModel.positionData.observe(this, new LandKlineObserver(this, 6));

        String symbol = getIntent().getStringExtra("symbol");
        // The symbol from the intent is set after the observers are attached. LiveData delivers it
        // to observer 2 once the activity becomes active.
        futuresTradeViewModel.symbolData.setValue(symbol);
        placeFillOrder();
        loadQuickOrderState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. The incoming entity is converted with the current precision, or 4
     * while unknown, and appended to the adapter, which must already exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecKineEntity(final KLineEntity entity) {
        Integer scale = futuresTradeViewModel.precision.getValue();
        if (scale == null) {
            scale = 4;
        }
        final AbsAdapter.ScaleEntry scaleEntry = new AbsAdapter.ScaleEntry(scale.intValue(), scale.intValue());
        final CandleEntry entry = KLineUtils.toCandleEntry(scaleEntry, entity);
        klineAdapter.pushEntry(entry);
    }

    /**
     * Re-applies the current MaConfig.configStore to an existing adapter on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        KLineChart adapter = this.klineAdapter;
        if (adapter != null) {
            adapter.setConfig(MaConfig.configStore);
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clears any touch highlight so none remains when the screen comes back.
        chartView.clearHighlight();
    }

    // update chart data
    public final void updateChartData(List<KLineEntity> source) {
        // For a non-empty list, displayIndex points at the last entry. For example, 500 entries
        // give 499.
        if (source != null && !source.isEmpty()) {
            Integer scale = futuresTradeViewModel.precision.getValue();
            scale = scale == null ? 4 : scale;
            ChartConfig.displayIndex = source.size() >= 0 ? source.size() - 1 : 0;
            final AbsAdapter.ScaleEntry scaleEntry = new AbsAdapter.ScaleEntry(scale.intValue(), scale.intValue());
            final ArrayList<CandleEntry> converted = KLineUtils.toCandleEntries(scaleEntry, source);
            // The display type comes from the saved period's name, and the converted candles
            // replace the adapter's data.
            klineAdapter.setDisplayType(DisplayType.getInstance(IndicatorSettings.getInstance().getDayTime().getKtimeName()), converted);
            // Order history is cached against the candles only when it has already loaded a
            // non-empty list.
            LoadResult sourceData = (LoadResult) orderHistoryViewModel.getOrdersLiveData().getValue();
            if (sourceData != null) {
                Object data = sourceData.data;
                if (data != null) {
                    List<FutureOrderHistroyEntity> orders = (List<FutureOrderHistroyEntity>) data;
                    if (!orders.isEmpty()) {
                        cacheKlineData(orders, converted);
                    }
                }
            }
        } else {
            // A null or empty source resets the index to 0 and shows an empty candle list.
            ChartConfig.displayIndex = 0;
            klineAdapter.setDisplayType(DisplayType.getInstance(IndicatorSettings.getInstance().getDayTime().getKtimeName()), new ArrayList<CandleEntry>());
        }
    }

    /**
     * Nothing is cached in time-line mode, which is read from the same kline_day_time key with 15
     * as the default.
     */
    public final void cacheKlineData(final List<FutureOrderHistroyEntity> source, final ArrayList<CandleEntry> converted) {
        IndicatorSettings.getInstance();
        if (KTime.getKTimeByTime(MMKV.defaultMMKV().decodeInt("kline_day_time", 15)) == KTime.TIME_LINE) {
            return;
        }
        // Otherwise the orders and converted candles are handed to the disk-IO executor instead of
        // being processed on the calling thread.
        AppExecutors.getInstance().diskIO().execute(new androidx.room.DispatchRunnable(this, converted, 9, source));
    }


    /**
     * Main-chart overlays are collected in a fixed order: MA, EMA, BOLL. With none selected, the
     * main overlay is hidden.
     */
    public final void applyMainIndicators() {
        IndicatorSettings manager = IndicatorSettings.getInstance();
        List<ModuleType> moduleTypes = new ArrayList<>();
        if (manager.isIndicatorSelected(MainDrawType.MA)) {
            moduleTypes.add(ModuleType.MA);
        }
        if (manager.isIndicatorSelected(MainDrawType.EMA)) {
            moduleTypes.add(ModuleType.EMA);
        }
        if (manager.isIndicatorSelected(MainDrawType.BOLL)) {
            moduleTypes.add(ModuleType.BOLL);
        }
        if (moduleTypes.isEmpty()) {
            setChartModules(ModuleType.HIDE_MAIN_CHART);
        } else {
            ModuleType[] types = moduleTypes.toArray(new ModuleType[moduleTypes.size()]);
            setChartModules(types);

            // The depth panel is hidden only when at least one overlay was applied. When all are
            // off, depth visibility is left unchanged.
            setDepthVisibility(View.GONE);

        }
    }
}
