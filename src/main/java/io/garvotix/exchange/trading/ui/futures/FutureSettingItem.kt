package io.garvotix.exchange.trading.ui.futures

/**
 * One row of the futures settings menu: title and icon, an optional note icon with its own tap
 * action, an optional red dot, and the row's tap action.
 */
data class FutureSettingItem(
    val title: String,
    val icon: Int,
    val noteIcon: Int = 0,
    val noteClickListener: (() -> Unit)? = null,
    val hasDot: Boolean = false,
    val clickListener: (() -> Unit)? = null
) {
    /**
     * Short form for plain rows: no note icon (0), no note action and no dot.
     */
    constructor(title: String, icon: Int, action: () -> Unit) : this(title, icon, 0, null, false, action)
}
