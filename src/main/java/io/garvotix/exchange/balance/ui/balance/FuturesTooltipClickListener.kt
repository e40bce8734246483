/*
 * Opens explanations for the tooltip icons of a BalanceFuturesFragment, chosen by mode. Modes 0 to
 * 2 hand the view to the fragment's showExplanation. Mode 3 and any higher mode open a
 * ToolTipsDialogFragment. Its text holds a "check the detail" phrase, coloured in theme_color and
 * made clickable by TooltipLinkSpan. The two dialog branches differ only in their string
 * resources, the span mode and the dialog tag.
 */
package io.garvotix.exchange.balance.ui.balance

import android.text.Spannable
import android.view.View

import com.ascendex.exchange.R

import dialog.listeners.TipItem
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.utils.SpannableStringUtil

class FuturesTooltipClickListener(
    private val fragment: BalanceFuturesFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0, 1, 2 -> fragment.showExplanation(v)

            3 -> {
                // The same phrase is used as the format argument and as the text to colour, so it
                // can then be found inside the formatted string.
                val clickText = fragment.getString(R.string.app_check_the_detail)
                val contentText = fragment.getString(R.string.app_futures_loss_deduction_explain, clickText)
                val tooltipText = SpannableStringUtil.applayColor(
                    contentText, clickText,
                    fragment.resources.getColor(R.color.theme_color, null)
                )
                // The clickable range starts at the first occurrence of clickText and runs for
                // clickText.length characters. Span mode 0 makes a tap open the bonus tasks page.
                tooltipText.setSpan(
                    TooltipLinkSpan(fragment, 0),
                    contentText.indexOf(clickText, 0),
                    contentText.indexOf(clickText, 0) + clickText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val title = fragment.getString(R.string.app_futures_loss_deduction)
                // The dialog holds a single TipItem that carries the styled text.
                val content: ArrayList<TipItem> = arrayListOf(TipItem("", tooltipText))
                ToolTipsDialogFragment(title, content)
                    .show(fragment.childFragmentManager, "loss_reduction")
            }

            else -> {
                // Same steps as mode 3, but with the open-position deduction strings, span mode 1
                // for the rewards page, and its own dialog tag.
                val clickText = fragment.getString(R.string.app_check_the_detail)
                val contentText = fragment.getString(R.string.futures_open_position_deduction_tooltips, clickText)
                val tooltipText = SpannableStringUtil.applayColor(
                    contentText, clickText,
                    fragment.resources.getColor(R.color.theme_color, null)
                )
                tooltipText.setSpan(
                    TooltipLinkSpan(fragment, 1),
                    contentText.indexOf(clickText, 0),
                    contentText.indexOf(clickText, 0) + clickText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val title = fragment.getString(R.string.futures_open_position_deduction)
                val content: ArrayList<TipItem> = arrayListOf(TipItem("", tooltipText))
                ToolTipsDialogFragment(title, content)
                    .show(fragment.childFragmentManager, "futures_open_position_deduction")
            }
        }
    }
}
