package io.garvotix.exchange.trading.ui

import io.garvotix.exchange.balance.entity.CoinNameBean

/**
 * Trade pages that switch to a coin handed in from elsewhere in the app (a deep link or another
 * tab opening the trade screen for a symbol).
 */
interface OnReceiveTradeListener {
    fun onCoinSelected(bean: CoinNameBean)
}
