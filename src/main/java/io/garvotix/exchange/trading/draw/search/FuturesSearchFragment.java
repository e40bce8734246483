/*
 * Futures search page: reports DrawType.Futures, which SearchFragment compares with each entry's
 * futures flag when filtering, and binds rows with FuturesSearchAdapter.
 */
package io.garvotix.exchange.trading.draw.search;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.garvotix.exchange.trading.draw.search.adapter.FuturesSearchAdapter;
import io.garvotix.exchange.trading.draw.util.DrawType;

public class FuturesSearchFragment extends SearchFragment {

    @Override
    public final DrawType getDrawType() {
        return DrawType.Futures;
    }

    @Override
    public final BaseQuickAdapter createAdapter() {
        return new FuturesSearchAdapter();
    }
}
