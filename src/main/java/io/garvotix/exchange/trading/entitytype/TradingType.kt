package io.garvotix.exchange.trading.entitytype

/**
 * Trade side with its lowercase name, and isBuy compares that name to "buy".
 */
enum class TradingType(val tradingTypeName: String) {
    BUY("buy"),
    SELL("sell");

    val isBuy: Boolean
        get() = this.tradingTypeName == "buy"
}
