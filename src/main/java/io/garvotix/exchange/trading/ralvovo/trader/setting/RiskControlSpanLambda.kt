/*
 * Builds the take-profit and stop-loss summary as spannable text, appended piece by piece in
 * order. Each label is followed by its ratio as a percent, or by "--" when the ratio is zero or
 * unparseable. Take-profit values are green and stop-loss values red, while the labels stay
 * uncolored.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

import android.support.v4.media.CommonHelpers
import com.ascendex.exchange.R
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.DslSpannableStringBuilder

internal class RiskControlSpanLambda(
    private val activity: FollowerOrderSettingActivity,
    private val params: FollowerOrderSettingActivity.FollowSettingParams
) :
    Function1<DslSpannableStringBuilder, Unit> {
    override operator fun invoke(builder: DslSpannableStringBuilder) {
        builder.addText(
            CommonHelpers.concatThree(
                " ",
                activity.getString(R.string.app_trade_future_take_profit),
                " "
            )
        )

        // getSafeDouble turns a ratio such as "0.00" into 0.0, so it shows as "--" instead of a
        // zero percent.
        if (DecimalUtil.getSafeDouble(params.takeProfitRatio()) == 0.0) {
            builder.addText("--", TakeProfitDashColorLambda(activity))
        } else {
            builder.addText(
                DecimalUtil.formatPercentValue(params.takeProfitRatio()),
                TakeProfitValueColorLambda(activity)
            )
        }
        // This space separates the take-profit value from the stop-loss label, which only carries
        // a trailing space.
        builder.addText(" ")
        builder.addText(
            CommonHelpers.joinTwo(
                activity.getString(R.string.app_trade_future_stop_loss), " "
            )
        )
        // The same zero check as take profit applies, so a zero stop loss also renders as "--".
        if (DecimalUtil.getSafeDouble(params.stopLossRatio()) == 0.0) {
            builder.addText("--", StopLossDashColorLambda(activity))
        } else {
            builder.addText(
                DecimalUtil.formatPercentValue(params.stopLossRatio()),
                StopLossValueColorLambda(activity)
            )
        }
    }
}
