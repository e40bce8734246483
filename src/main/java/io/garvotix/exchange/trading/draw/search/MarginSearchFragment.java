/*
 * Margin search page: reports DrawType.Trading_Margin to SearchFragment's filtering and binds rows
 * with MarginSearchAdapter, which adds a leverage label.
 */
package io.garvotix.exchange.trading.draw.search;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.garvotix.exchange.trading.draw.search.adapter.MarginSearchAdapter;
import io.garvotix.exchange.trading.draw.util.DrawType;

public class MarginSearchFragment extends SearchFragment {

    @Override
    public final DrawType getDrawType() {
        return DrawType.Trading_Margin;
    }

    @Override
    public final BaseQuickAdapter createAdapter() {
        return new MarginSearchAdapter();
    }
}
