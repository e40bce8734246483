package io.garvotix.exchange.kline.ui.pricenoti.type

/**
 * Condition of a price alert; value is the alertType the server stores: "1" price rises to,
 * "2" price drops to, "3" rises by a percentage, "5" and "6" a 24-hour rise or drop by a
 * percentage.
 */
enum class NotificationType(val value: String) {
    PRICE_RISES("1"),
    PRICE_DROP("2"),
    RISES_UP("3"),
    H24_RISES_UP("5"),
    H24_PRICE_DROP("6");

    /**
     * The 24-hour types compare against the 24-hour change, so they cannot fire "always".
     */
    fun isH24(): Boolean = this == H24_RISES_UP || this == H24_PRICE_DROP
}
