package io.garvotix.exchange.dashboard.earn.ui.overview.chart

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import chart.ChartSelectListener
import io.garvotix.exchange.dashboard.earn.entity.Reward
import io.garvotix.exchange.dashboard.earn.utils.EarnUtils

/**
 * Holder of the earn overview's cumulative reward chart. It wraps one [EarnLineChartView] and
 * feeds it the recorded days followed by the projected ones.
 */
class EarnOverViewLineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    val chartView = EarnLineChartView(context)

    init {
        addView(chartView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setChartViewSelectListener(listener: ChartSelectListener) {
        chartView.setChartViewSelectListener(listener)
    }

    /**
     * Shows [list] from [startIndex] on. [lastPos] is the last recorded day; the line changes
     * style after it, where the [periodDays] projected days built from [rewardList] begin.
     */
    fun setOriginList(
        list: List<Reward>,
        startIndex: Int,
        rewardList: List<EarnUtils.PrincipalReward>?,
        lastPos: Int,
        periodDays: Int
    ) {
        val shown = if (startIndex > 0 && startIndex < list.size) list.subList(startIndex, list.size) else list
        chartView.setListData(shown, (lastPos - startIndex).coerceIn(0, (shown.size - 1).coerceAtLeast(0)))
    }
}
