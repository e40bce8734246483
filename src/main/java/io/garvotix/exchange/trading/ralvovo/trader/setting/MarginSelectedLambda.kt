/*
 * Passes the chosen margin mode to the margin control, with null as the second argument.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

internal class MarginSelectedLambda(private val activity: FollowerOrderSettingActivity) :
    Function1<Int, Unit> {
    override operator fun invoke(marginMode: Int) {
        with(activity.binding) {
            scMarginModel.applyMargin(marginMode, null)
        }
    }
}
