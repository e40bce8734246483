package io.garvotix.exchange.market.ui.etf.market

import io.garvotix.exchange.market.entity.MarketDataUIEntity

/**
 * Tabs of the leveraged-token market. A token's base asset ends in its leverage and direction,
 * for example "BTC3L" (3x long) or "ETH5S" (5x short): LONG and SHORT filter by the last letter,
 * X3 and X5 by the leverage digit before it.
 */
enum class ETF_SORT {
    LONG,
    SHORT,
    X3,
    X5;

    fun isType(entity: MarketDataUIEntity): Boolean {
        val baseAsset = entity.ba
        if (baseAsset.length < 2) {
            return false
        }
        val direction = baseAsset[baseAsset.length - 1].uppercaseChar()
        val leverage = baseAsset[baseAsset.length - 2]
        return when (this) {
            LONG -> direction == 'L'
            SHORT -> direction == 'S'
            X3 -> leverage == '3'
            X5 -> leverage == '5'
        }
    }
}
