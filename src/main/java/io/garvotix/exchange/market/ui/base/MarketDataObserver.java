package io.garvotix.exchange.market.ui.base;

import androidx.lifecycle.Observer;

import app.loadstate.LoadStatus;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;

import java.util.List;

/**
 * Observes the application-wide market data for a market page. Type 0 receives the market list
 * and hands it to the page for filtering and sorting; type 1 receives the load status, and a
 * finished load redraws the rows the page already shows.
 */
public final class MarketDataObserver implements Observer<Object> {
    public final AbsMarketDataCenterFragment fragment;
    public final int type;

    public MarketDataObserver(AbsMarketDataCenterFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onChanged(Object o) {
        if (type == 0) {
            // A null list, as before the first load, leaves the page as it is.
            if (o != null) {
                fragment.parseData((List<MarketDataUIEntity>) o);
            }
        } else {
            LoadStatus status = (LoadStatus) o;
            if (status != null && status.isSuccess() && fragment.hasOriginData()) {
                fragment.doNotifyDataSetChanged();
            }
        }
    }
}
