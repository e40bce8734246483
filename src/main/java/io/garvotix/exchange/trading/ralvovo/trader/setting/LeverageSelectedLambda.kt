/*
 * Passes the chosen leverage level to the leverage control, with null as the second argument.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

internal class LeverageSelectedLambda(private val activity: FollowerOrderSettingActivity) :
    Function1<Int, Unit> {
    override operator fun invoke(level: Int) {
        with(activity.binding) {
            scLeverageModel.applyLeverage(level, null)
        }
    }
}
