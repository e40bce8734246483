/*
 * A clickable span over the detail phrase in the futures tooltips. Mode 0 opens the futures bonus
 * tasks page, and any other mode opens the bonus rewards page, both through WebLinks using the
 * fragment's activity.
 */
package io.garvotix.exchange.balance.ui.balance

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.ascendex.exchange.R

import io.garvotix.exchange.core.configcache.WebLinks

class TooltipLinkSpan constructor(
    private val fragment: BalanceFuturesFragment,
    private val mode: Int
) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (mode) {
            0 -> WebLinks.openFuturesBonusTasks(fragment.requireActivity())
            else -> WebLinks.openFuturesBonusRewards(fragment.requireActivity())
        }
    }

    /**
     * Both branches set the same style: theme_color text with no underline, in place of
     * ClickableSpan's default link look.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (mode) {
            0 -> {
                ds.color = fragment.requireContext().getColor(R.color.theme_color)
                ds.isUnderlineText = false
            }
            else -> {
                ds.color = fragment.requireContext().getColor(R.color.theme_color)
                ds.isUnderlineText = false
            }
        }
    }
}
