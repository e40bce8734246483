package io.garvotix.exchange.trading.ralvovo.trader.setting

/**
 * Receives the leverage mode picked in LeverageModelSelectorDialog (2 = the trader's leverage,
 * 3 = a specified leverage) and applies it to the settings screen.
 */
class LeverageModelCallback(private val activity: FollowerOrderSettingActivity) : (Int) -> Unit {
    override fun invoke(leverageMode: Int) {
        activity.onLeverageModeSelected(leverageMode)
    }
}
