/*
 * Supplies the cash trading socket and the LiveData that it and the screens share: ticker, depth,
 * orders, trades, bids, asks, symbol and last price. createSocket builds a
 * CashTradingSocketHandler around this model with a new CashOrderSocketListener. stopSocket
 * empties the book and order values after the base class stops the socket.
 */
package io.garvotix.exchange.trading.ui.cash.viewmodel;

import java.util.List;

import app.loadstate.LoadResult;
import io.garvotix.exchange.trading.ui.entity.TradesBean;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import trading.socket.cash.CashTradingSocketHandler;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel;
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel;

import java.util.ArrayList;

import socket2.CashOrderSocketListener;

import websocket.subscriber.BaseSubscriber;

public abstract class WsCashTradingViewModel extends BaseTradingViewModel {
    @Override
    public final BaseSubscriber createSocket() {
        return new CashTradingSocketHandler(this, new CashOrderSocketListener());
    }

    @Override
    public final void stopSocket() {
        // After stopping, bids and asks become empty lists and orders become null, so the model no
        // longer holds the last snapshot.
        super.stopSocket();
        bidsLiveData.setValue(new ArrayList<>());
        asksLiveData.setValue(new ArrayList<>());
        orderLiveData.setValue(null);
    }

    public final MutableLiveData<TradesBean> tickerLiveData = new MutableLiveData<>();
    public final MutableLiveData depthLiveData = new MutableLiveData<>();
    public final MutableLiveData orderLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResult<List<Object>>> tradeLiveData = new MutableLiveData<>();
    public final MutableLiveData bidsLiveData = new MutableLiveData<>();
    public final MutableLiveData asksLiveData = new MutableLiveData<>();
    /**
     * The field is final and assigned in the constructor body, which runs after all the field
     * initialisers declared around it.
     */
    public final MutableLiveData symbolLiveData;

    public final MutableLiveData<String> lastPriceLiveData = new MutableLiveData<>();

    public WsCashTradingViewModel() {
        new MutableLiveData<>();
        symbolLiveData = new MutableLiveData<>();
    }

    /**
     * Prefers the price last published to lastPriceLiveData. A null or empty value falls back to
     * the market entry for the current symbol, and to "" when there is no entry.
     */
    public final String getLastPrice() {
        String price = lastPriceLiveData.getValue();
        if (TextUtils.isEmpty(price)) {
            MarketDataUIEntity latestMarketData = MarketAllViewModel.getEntity(symbolData.getValue());
            price = latestMarketData == null ? "" : latestMarketData.getC();
        }
        return price;
    }
}
