/*
 * Colors a nonzero take-profit percentage span with the theme green, matching the take-profit "--"
 * placeholder color.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

import com.ascendex.exchange.R
import io.garvotix.exchange.utils.DslSpanBuilder

internal class TakeProfitValueColorLambda(private val activity: FollowerOrderSettingActivity) :
    Function1<DslSpanBuilder, Unit> {
    override operator fun invoke(builder: DslSpanBuilder) {
        builder.setColor(activity.getColor(R.color.theme_green))
    }
}
