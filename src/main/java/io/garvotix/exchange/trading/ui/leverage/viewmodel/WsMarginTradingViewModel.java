/*
 * Shared base for the margin trading screen. It owns every LiveData channel that the screen
 * observes, and it creates the margin socket subscriber, handing it this view model so pushed data
 * can reach those fields. Subclasses add the form arithmetic and REST loading that read lastPrice
 * and marginBalance.
 */
package io.garvotix.exchange.trading.ui.leverage.viewmodel;

import io.garvotix.exchange.trading.ui.entity.TradesBean;
import androidx.lifecycle.MutableLiveData;

import socket.SocketConfig;

import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel;
import io.garvotix.exchange.trading.ui.leverage.entity.MarginBalance;

import java.util.ArrayList;

import app.loadstate.LoadResult;

import margin.MarginSocketSubscriber;

import websocket.subscriber.BaseSubscriber;

public abstract class WsMarginTradingViewModel extends BaseTradingViewModel {

    public final MutableLiveData<TradesBean> leverageList
            = new MutableLiveData<>();
    /**
     * These channels are declared without a type argument, so nothing checks what is posted.
     * stopSocket relies on openOrders2 and stopOrders accepting lists.
     */
    public final MutableLiveData marginRates
            = new MutableLiveData<>();
    public final MutableLiveData orderBook
            = new MutableLiveData<>();
    public final MutableLiveData marketTrades
            = new MutableLiveData<>();
    public final MutableLiveData openOrders2
            = new MutableLiveData<>();
    public final MutableLiveData stopOrders
            = new MutableLiveData<>();
    public final MutableLiveData fundingRates
            = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<Object>> marginRequestResult
            = new MutableLiveData<>();
    public final MutableLiveData<String> lastPrice = new MutableLiveData<>();
    /** K-line history of the current symbol, posted by the margin socket subscriber. */
    public final MutableLiveData<LoadResult<Object>> marginHistory = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<MarginBalance>> marginBalance
            = new MutableLiveData<>();

    /**
     * Each call builds a fresh subscriber with a default SocketConfig.
     */
    @Override
    public final BaseSubscriber createSocket() {
        SocketConfig config = new SocketConfig();
        return new MarginSocketSubscriber(this, config);
    }

    /**
     * The base teardown runs first. The order lists are then emptied and the order book nulled, so
     * the screen shows nothing stale once pushes stop.
     */
    @Override
    public final void stopSocket() {
        super.stopSocket();
        openOrders2.setValue(new ArrayList<>());
        stopOrders.setValue(new ArrayList<>());
        orderBook.setValue(null);
    }


}
