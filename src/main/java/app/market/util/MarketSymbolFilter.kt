package app.market.util

import io.garvotix.exchange.market.entity.MarketDataUIEntity

object MarketSymbolFilter {

    @JvmStatic
    fun matchesSymbolList(
        data: MarketDataUIEntity,
        symbolList: List<String>?,
    ): Boolean {
        // A missing or empty list matches nothing.
        if (symbolList.isNullOrEmpty()) {
            return false
        }

        return if (data.isFutures()) {
            // Futures base assets carry a USDT suffix, so "BTCUSDT" is compared as "BTC".
            symbolList.contains(data.ba.replace("USDT", ""))
        } else if (data.isEtf()) {
            // An ETF base asset matches when it starts with the symbol and the rest begins with a digit.
            symbolList.any { symbol ->
                val baseAsset = data.ba
                if (!baseAsset.startsWith(symbol)) {
                    false
                } else {
                    // For example, "BTC3L" with symbol "BTC" leaves "3L" and matches, while
                    // "BTCUP" leaves "UP" and does not.
                    val remainingPart = baseAsset.replace(symbol, "")
                    remainingPart.isNotEmpty() && remainingPart[0].isDigit()
                }
            }
        } else {
            symbolList.contains(data.ba)
        }
    }
}
