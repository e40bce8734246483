/*
 * Colors the take-profit "--" placeholder span with the theme green, the same color used for a
 * real take-profit value.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

import com.ascendex.exchange.R
import io.garvotix.exchange.utils.DslSpanBuilder

internal class TakeProfitDashColorLambda(private val activity: FollowerOrderSettingActivity) :
    Function1<DslSpanBuilder, Unit> {
    override operator fun invoke(builder: DslSpanBuilder) {
        builder.setColor(activity.getColor(R.color.theme_green))
    }
}
