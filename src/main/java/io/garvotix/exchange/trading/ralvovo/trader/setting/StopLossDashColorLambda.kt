/*
 * Colors the stop-loss "--" placeholder span with the theme red, the same color used for a real
 * stop-loss value.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

import com.ascendex.exchange.R
import io.garvotix.exchange.utils.DslSpanBuilder

internal class StopLossDashColorLambda(private val activity: FollowerOrderSettingActivity) :
    Function1<DslSpanBuilder, Unit> {
    override operator fun invoke(builder: DslSpanBuilder) {
        builder.setColor(activity.getColor(R.color.theme_red))
    }
}
