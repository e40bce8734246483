package io.garvotix.exchange.trading.ralvovo.trader.setting

/**
 * Receives the margin mode picked in MarginModelSelectorDialog (1 = follow the trader, 2 = fixed)
 * and applies it to the settings screen.
 */
class MarginModelCallback(private val activity: FollowerOrderSettingActivity) : (Int) -> Unit {
    override fun invoke(marginMode: Int) {
        activity.onMarginModeSelected(marginMode)
    }
}
