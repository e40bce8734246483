package io.garvotix.exchange.trading.draw.search;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.trading.draw.search.adapter.CashSearchAdapter;
import io.garvotix.exchange.trading.draw.util.DrawType;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.e0_2;

/**
 * Cash-pair search list. Entries are split by e0_2.r on the symbol, and showFavorites picks which
 * side is shown.
 */
public class CashSearchFragment extends SearchFragment {
    public Boolean showFavorites = false;

    @Override
    public final DrawType getDrawType() {
        return DrawType.Trading_Cash;
    }

    @Override
    public final void showResults(List list) {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            // Each entry passes or fails e0_2.r, so it appears in exactly one of the two views.
            // showFavorites must not be null because it is unboxed on every test.
            if (showFavorites && e0_2.r(((MarketDataUIEntity) list.get(i)).getS())) {
                arrayList.add((MarketDataUIEntity) list.get(i));
            } else if (!showFavorites && !e0_2.r(((MarketDataUIEntity) list.get(i)).getS())) {
                arrayList.add((MarketDataUIEntity) list.get(i));
            }
        }
        super.showResults(arrayList);
    }

    @Override
    public final BaseQuickAdapter createAdapter() {
        return new CashSearchAdapter();
    }
}
