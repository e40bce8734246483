/*
 * Lead-order search page: shares FuturesSearchAdapter rows with the futures page but reports
 * DrawType.Lead_Order, whose futures flag steers SearchFragment's keyword filter.
 */
package io.garvotix.exchange.trading.draw.search;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.garvotix.exchange.trading.draw.search.adapter.FuturesSearchAdapter;
import io.garvotix.exchange.trading.draw.util.DrawType;

public class LeadOrderSearchFragment extends SearchFragment {

    @Override
    public final DrawType getDrawType() {
        return DrawType.Lead_Order;
    }

    @Override
    public final BaseQuickAdapter createAdapter() {
        return new FuturesSearchAdapter();
    }
}
