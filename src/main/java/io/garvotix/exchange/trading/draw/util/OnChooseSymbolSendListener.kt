package io.garvotix.exchange.trading.draw.util

import drawer.SymbolChangeListener

/**
 * The trade pages that follow a symbol picked in the symbol drawer (spot, margin, futures) take it
 * through their drawer listener; the trade screen passes each pick on to it with the drawer it came
 * from and the side to trade.
 */
typealias OnChooseSymbolSendListener = SymbolChangeListener
