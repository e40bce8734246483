/*
 * Sizes the depth container once it is measured and sets how many depth rows fit. The header,
 * title and info heights, the dialog offset and a 36dp margin make the space above the rows, and
 * ten 20dp rows are added. The minimum height then applies, and the rows that fit below the top go
 * to the view model as an even level.
 */
package io.garvotix.exchange.trading.ui.futures

import android.view.ViewTreeObserver
import kotlin.math.max
import app.datetime.DensityUtils

/**
 * Layout listener for depth fragment height calculation.
 */
class DepthLayoutListener(
    private val fragment: FuturesDepthFragment,
    private val dialogCenterOffset: Int,
    private val minDepthHeight: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Unregistered first, so setting the height below does not run this again on the next
        // layout pass.
        fragment.binding.depthContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val positionViewHeight =
            fragment.binding.headerSection.measuredHeight + fragment.binding.titleSection.measuredHeight
        val depthPositionHeight =
            fragment.binding.infoSection.measuredHeight
        var depthHeight = depthPositionHeight +
                positionViewHeight +
                dialogCenterOffset
        depthHeight += DensityUtils.dp2px(36.0f)
        // height taken above the depth rows
        val rowsTop = depthHeight
        // room for at least ten rows of 20dp
        depthHeight += DensityUtils.dp2px(20.0f) * 10
        depthHeight = max(minDepthHeight, depthHeight)
        fragment.binding.depthContainer.layoutParams.height = depthHeight
        // Without the minimum this is always 10; with dp2px(20f)=40, rowsTop 500 and a minimum of
        // 1100 it is 600/40 = 15, which the check below makes 14.
        var depthSize = (depthHeight - rowsTop) / DensityUtils.dp2px(20.0f)
        // the row count is kept even
        if (depthSize % 2 != 0) {
            depthSize--
            fragment.futuresViewModel.setDepthLevel(depthSize)
        } else {
            fragment.futuresViewModel.setDepthLevel(depthSize)
        }
    }
}
