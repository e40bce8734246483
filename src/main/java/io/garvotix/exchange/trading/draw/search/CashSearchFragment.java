package io.garvotix.exchange.trading.draw.search;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.garvotix.exchange.market.entity.MarketDataUIEntity;
import io.garvotix.exchange.trading.draw.search.adapter.CashSearchAdapter;
import io.garvotix.exchange.trading.draw.util.DrawType;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CommonHelpers;

/**
 * Cash-pair search list. Entries are split by CommonHelpers.isEtf on the symbol, and showFavorites picks which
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
            // Each entry passes or fails CommonHelpers.isEtf, so it appears in exactly one of the two views.
            // showFavorites must not be null because it is unboxed on every test.
            if (showFavorites && CommonHelpers.isEtf(((MarketDataUIEntity) list.get(i)).getS())) {
                arrayList.add((MarketDataUIEntity) list.get(i));
            } else if (!showFavorites && !CommonHelpers.isEtf(((MarketDataUIEntity) list.get(i)).getS())) {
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
