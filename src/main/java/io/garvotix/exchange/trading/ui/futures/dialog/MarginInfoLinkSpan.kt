/*
 * Makes the check-the-detail phrase in margin-info tooltips clickable. Action 0 opens the futures
 * bonus rewards page and any other action opens the bonus tasks page, and each then dismisses the
 * owning dialog.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.core.configcache.WebLinks

class MarginInfoLinkSpan(private val dialog: DialogMarginInfo, private val action: Int) : ClickableSpan() {
    override fun onClick(widget: View) {

        when (action) {
            0 -> {
                WebLinks.openFuturesBonusRewards(dialog.requireActivity())
                dialog.dismiss()
            }
            else -> {
                WebLinks.openFuturesBonusTasks(dialog.requireActivity())
                dialog.dismiss()
            }
        }
    }

    /**
     * Both actions draw the link the same way: in the theme color and without the default
     * underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (action) {
            0 -> {
                ds.color = dialog.requireContext().getColor(R.color.theme_color)
                ds.isUnderlineText = false
            }
            else -> {
                ds.color = dialog.requireContext().getColor(R.color.theme_color)
                ds.isUnderlineText = false
            }
        }
    }
}
