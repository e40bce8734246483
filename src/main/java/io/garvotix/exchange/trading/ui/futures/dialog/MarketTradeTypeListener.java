/*
 * Callback interface that hands a selected MarketTradeType to its implementer.
 */
package io.garvotix.exchange.trading.ui.futures.dialog;

import io.garvotix.exchange.trading.entitytype.MarketTradeType;

public interface MarketTradeTypeListener {

    void onMarketTradeTypeSelected(MarketTradeType tradeType);
}
