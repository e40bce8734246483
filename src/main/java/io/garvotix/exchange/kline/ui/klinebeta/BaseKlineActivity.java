/*
 * Sets up the shared base for the K-line screens: it reads the exchange type from the launch
 * intent and obtains the screen's view models. It then wires orientation changes into the trade
 * view model and calls the subclass's onLayoutChanged hook. The lifecycle order matters here.
 * onCreate must finish obtaining the view models before onLayoutChanged runs. The trade view model
 * is added as a lifecycle observer in onCreate and removed in onDestroy. Back presses in landscape
 * rotate to portrait rather than closing the screen.
 */
package io.garvotix.exchange.kline.ui.klinebeta;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.base.viewmodel.CountDownTimeViewModel;
import io.garvotix.exchange.kline.viewmodel.KLineFuturesTradeViewModel;
import io.garvotix.exchange.market.ui.etf.tab.EtfAssetViewModel;
import io.garvotix.exchange.trading.draw.viewmodel.DrawViewModel;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingOrderState;
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchViewModel;
import io.garvotix.exchange.trading.ui.order.viewmodel.OrderHistoryListViewModel;

public abstract class BaseKlineActivity extends BaseActivity {
    /**
     * Read from the "exchangeType" intent extra in onCreate, so it is null until then and whenever
     * the launching intent omits it.
     */
    public ExchangeType exchangeType;
    public KLineFuturesTradeViewModel futuresTradeViewModel;

    /** The screen's view model, the same object as futuresTradeViewModel. */
    public KLineFuturesTradeViewModel getKlineViewModel() {
        return futuresTradeViewModel;
    }
    public CountDownTimeViewModel countDownViewModel;
    /**
     * Starts at 1; KLineNewActivity treats a new mode of 2 in onScreenModeChanged as the signal to
     * tear down its portrait pager and drawer.
     */
    public int mode = 1;
    public MarketSearchViewModel marketSearchViewModel;
    public DrawViewModel drawViewModel;
    public EtfAssetViewModel etfAssetViewModel;
    public OrderHistoryListViewModel orderHistoryViewModel;

    public final boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Called from onCreate with isInit true, after every view model it may need, including
     * countDownViewModel, has been assigned.
     */
    public abstract void onLayoutChanged(boolean isLandscape, boolean isInit);

    /**
     * Empty hook, so subclasses can override it without calling super.
     */
    public void onScreenModeChanged(int oldMode, int mode) {

    }

    @Override
    public final void onBackPressed() {
        // The first back press in landscape only requests portrait; a second press, now in
        // portrait, reaches super and closes the screen.
        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    // Override configurations are ignored.
    @Override
    public final void applyOverrideConfiguration(Configuration overrideConfiguration) {

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int mode = newConfig.orientation;
        // The guard skips the push when futuresTradeViewModel has not been assigned yet.
        if (futuresTradeViewModel != null) {
            futuresTradeViewModel.orientation.setValue(mode);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exchangeType = (ExchangeType) getIntent().getSerializableExtra("exchangeType");
        futuresTradeViewModel = new ViewModelProvider(this).get(KLineFuturesTradeViewModel.class);
        marketSearchViewModel = new ViewModelProvider(this).get(MarketSearchViewModel.class);
        drawViewModel = new ViewModelProvider(this).get(DrawViewModel.class);
        etfAssetViewModel = new ViewModelProvider(this).get(EtfAssetViewModel.class);
        orderHistoryViewModel = new ViewModelProvider(this).get(OrderHistoryListViewModel.class);
        futuresTradeViewModel.orientation.observe(this, new BaseKlineObserver(this, 0));
        // Observes the object held inside termsSigned, not termsSigned itself, so it must already
        // hold a value when onCreate runs.
        etfAssetViewModel.termsSigned.getValue().observe(this, new BaseKlineObserver(this, 1));

        // Only a KLINE exchange type maps to MARGIN; every other type, including null, maps to
        // CASH.
        drawViewModel.drawData.setValue(exchangeType == ExchangeType.KLINE ? ExchangeType.MARGIN : ExchangeType.CASH);
        countDownViewModel = new ViewModelProvider(this).get(CountDownTimeViewModel.class);
        onLayoutChanged(isLandscape(), true);
        // Paired with removeObserver in onDestroy so the view model stops receiving this
        // activity's lifecycle events once it is destroyed.
        getLifecycle().addObserver(futuresTradeViewModel);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(futuresTradeViewModel);
    }


    /**
     * This only runs while orders are shown on the chart (KlineMainDrawPopWindow.isOrderShown()).
     * LEAD_ORDER queries as the futures type with the last flag set. The window is
     * 60 * 86400 * 1000 = 5,184,000,000 ms, past int range, so the long suffix is needed.
     */
    public final void placeFillOrder() {
        if (KlineMainDrawPopWindow.isOrderShown()) {
            String futType = exchangeType.getName();
            if (exchangeType == ExchangeType.LEAD_ORDER) {
                futType = ExchangeType.FUTURES.getName();
            }
            // Filled orders of the last 60 days
            orderHistoryViewModel.queryOrderHistory(futuresTradeViewModel.symbolData.getValue(),
                    futType, TradingOrderState.WITH_FILL.getOrderStateValue(), 60 * 86400L * 1000L,
                    1, 6000, null, exchangeType == ExchangeType.LEAD_ORDER
            );
        }
    }
}
