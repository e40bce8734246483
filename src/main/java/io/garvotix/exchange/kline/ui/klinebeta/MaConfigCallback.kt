package io.garvotix.exchange.kline.ui.klinebeta

import io.garvotix.exchange.kline.ui.entity.MAItem

/**
 * The MA configuration handed to the K-line charts. It reads the lines through MaConfig on every
 * call, so a chart rebuilt after MaConfig.version moved sees the newly saved set.
 */
class MaConfigCallback : KlinePlaceholder() {
    fun getMaItems(): List<MAItem> = MaConfig.getMaItems()
}
