/*
 * Reuses the cash favorites drawer for margin. Rows are drawn by the margin adapter with its
 * favorite mark off. Each incoming favorites batch is cut down to symbols the spot config reports
 * as margin tradable before the base class receives it.
 */
package io.garvotix.exchange.trading.draw.margin.fav;

import androidx.room.AppHelpers;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.trading.draw.cash.fav.CashFavoriteDrawFragment;
import io.garvotix.exchange.trading.draw.margin.adapter.MarginChildAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavoriteMarginDrawFragment extends CashFavoriteDrawFragment {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final BaseQuickAdapter createAdapter() {
        return new MarginChildAdapter(false);
    }

    @Override
    public final void onReceiveData(List data) {
        ArrayList<MarketDataUIEntity> arrayList = new ArrayList<>();
        for (MarketDataUIEntity entity : (List<MarketDataUIEntity>) data) {
            if (AppHelpers.getSpotConfig().isMarginTradable(entity.getS())) {
                arrayList.add(entity);
            }
        }
        // If no favorite is margin tradable, the base class still gets an empty list.
        super.onReceiveData(arrayList);
    }
}
