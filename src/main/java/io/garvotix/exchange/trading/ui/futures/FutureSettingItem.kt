package io.garvotix.exchange.trading.ui.futures

data class FutureSettingItem(val title: String, val icon: Int, val noteIcon: Int,val noteAction:(() -> Unit)?, val hasDot: Boolean ,val action: () -> Unit) {
    /**
     * Short form for plain rows: no note icon (0), no note action and no dot.
     */
    constructor(title: String, icon: Int, action: () -> Unit) : this(title, icon, 0,  null,false, action)
}
