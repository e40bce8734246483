/*
 * Holds a market picked in search: symbol, draw type, and trading side defaulting to BUY.
 */
package io.garvotix.exchange.trading.ui.marketsearch

import io.garvotix.exchange.trading.draw.util.DrawType
import io.garvotix.exchange.trading.entitytype.TradingType

data class MarketSearchSelected(
    val symbol: String,
    val drawType: DrawType,
    val tradingType: TradingType = TradingType.BUY
)
