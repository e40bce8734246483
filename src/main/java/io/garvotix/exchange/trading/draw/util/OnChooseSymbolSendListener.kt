package io.garvotix.exchange.trading.draw.util

import io.garvotix.exchange.trading.entitytype.TradingType

/**
 * Implemented by the trade pages that follow a symbol picked in the symbol drawer; the trade
 * screen passes each pick on with the drawer it came from and the side to trade.
 */
interface OnChooseSymbolSendListener {
    fun chooseSymbol(symbol: String?, drawType: DrawType, tradingType: TradingType)
}
