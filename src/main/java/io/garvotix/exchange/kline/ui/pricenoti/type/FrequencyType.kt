package io.garvotix.exchange.kline.ui.pricenoti.type

/**
 * How often a price alert fires; value is the triggerRule the server stores.
 */
enum class FrequencyType(val value: Int) {
    ONLY_ONCE(1),
    ONCE_A_DAY(2),
    ALWAYS(3)
}
