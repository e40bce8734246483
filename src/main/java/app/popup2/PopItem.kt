/*
 * A popup menu option: its shown name and an optional market trade type.
 */
package app.popup2

import io.garvotix.exchange.trading.entitytype.MarketTradeType

data class PopItem(
    val name: String = "",
    val marketTradeType: MarketTradeType? = null
)
