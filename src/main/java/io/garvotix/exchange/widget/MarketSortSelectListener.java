/*
 * Callback for choosing a market sort type, gated by a clickability check.
 */
package io.garvotix.exchange.widget;

import io.garvotix.exchange.market.helper.MarketSortType;

public interface MarketSortSelectListener {
    boolean isCanClick();
    void onSelectSortType(MarketSortType sortType);
}
