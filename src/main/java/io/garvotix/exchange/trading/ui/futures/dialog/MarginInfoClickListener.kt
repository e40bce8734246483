/*
 * Maps each button or info icon in the margin-info dialog to an action by number. Actions 2
 * through 6 open a tooltip sheet with a title and one or two explanatory lines. Action 1 closes
 * the dialog, 7 opens the wallet and then closes, 9 opens the bonus tasks page, and 0 posts a
 * delayed task. Action 8 and the fallback build tooltips in which the check-the-detail phrase is
 * colored and made clickable through MarginInfoLinkSpan; tapping it opens a web page and dismisses
 * the dialog.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.text.Spannable
import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.core.configcache.WebLinks
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.utils.SpannableStringUtil
import dispatch.UiActionTask
import dialog.listeners.TipItem

class MarginInfoClickListener(private val dialog: DialogMarginInfo, private val action: Int) : View.OnClickListener {

    override fun onClick( view: View) {
        when (action) {
            0 -> {
                // The task is not run at once but posted on layoutContent after 100 ms. It
                // receives code 29, the dialog and the clicked view.
                dialog.binding.layoutContent.postDelayed(
                    UiActionTask(29, dialog,
                        view), 100L)
            }
            1 -> {
                dialog.dismiss()
            }
            2 -> {
                // Each tooltip is shown on the dialog's childFragmentManager under a tag, so it is
                // attached to this dialog rather than to the activity.
                ToolTipsDialogFragment(dialog.getString(R.string.app_futures_margin_ratio), arrayListOf(TipItem(
                    "", dialog.getString(R.string.app_futures_margin_radio_tip_1)),
                    TipItem("", dialog.getString(R.string.app_futures_margin_radio_tip_2)))
                ).show(dialog.childFragmentManager, "margin_radio")
            }
            3 -> {
                ToolTipsDialogFragment(dialog.getString(R.string.app_futures_maintenance_margin), arrayListOf(TipItem(
                    "", dialog.getString(R.string.app_futures_maintenance_margin_tip)))
                ).show(dialog.childFragmentManager, "maintenance_margin")
            }
            4 -> {
                ToolTipsDialogFragment(dialog.getString(R.string.app_futures_collateral_balance), arrayListOf(TipItem(
                    "", dialog.getString(R.string.app_futures_collateral_balance_tip_1)),
                    TipItem("", dialog.getString(R.string.app_futures_collateral_balance_tip_2)))
                ).show(dialog.childFragmentManager, "collateral_balance")
            }
            5 -> {
                ToolTipsDialogFragment(dialog.getString(R.string.app_futures_total_collateral_2), arrayListOf(TipItem(
                    "", dialog.getString(R.string.app_futures_total_collateral_tip)))
                ).show(dialog.childFragmentManager, "total_collateral")
            }
            6 -> {
                ToolTipsDialogFragment(dialog.getString(R.string.app_futures_total_pnl), arrayListOf(TipItem(
                    "", dialog.getString(R.string.app_futures_pnl_last_price_expain)))
                ).show(dialog.childFragmentManager, "total_collateral")
            }
            7 -> {
                // Copy trading opens wallet type 3 and everything else opens type 2. A null
                // isRalvoVo counts as not copy trading.
                val initWalletType = if (dialog.isRalvoVo) 3 else 2
                // requireActivity throws if the dialog is no longer attached to an activity.
                MainActivity.openWalletSubPage(dialog.requireActivity(), initWalletType)
                dialog.dismiss()
            }
            8 -> {
                // The formatted tips must contain expain. If they do not, indexOf returns -1 and
                // the span range below becomes invalid.
                val expain = dialog.getString(R.string.app_check_the_detail)
                val tips = dialog.getString(R.string.app_futures_loss_deduction_explain, expain)
                val s = SpannableStringUtil.applayColor(tips, expain, dialog.resources.getColor(R.color.theme_color, null))
                // Only the first occurrence is linked. Example: if expain has 16 characters and
                // starts at index 40, the span covers 40 to 56. Link action 1 opens the bonus
                // tasks page, the same page as button 9.
                s.setSpan(MarginInfoLinkSpan(dialog, 1), tips.indexOf(expain), tips.indexOf(expain) + expain.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ToolTipsDialogFragment(dialog.getString(R.string.app_futures_loss_deduction), arrayListOf(
                    TipItem(
                        "", s)))
                    .show(dialog.childFragmentManager, "loss_reduction")
            }
            9 -> {
                // The dialog stays open here, unlike action 7 and the link spans, which dismiss
                // it.
                WebLinks.openFuturesBonusTasks(dialog.requireActivity())
            }
            else -> {
                val expain = dialog.getString(R.string.app_check_the_detail)
                val tips = dialog.getString(R.string.futures_open_position_deduction_tooltips, expain)
                val s = SpannableStringUtil.applayColor(tips, expain, dialog.resources.getColor(R.color.theme_color, null))
                // Link action 0 opens the bonus rewards page instead of the tasks page.
                s.setSpan(MarginInfoLinkSpan(dialog, 0), tips.indexOf(expain), tips.indexOf(expain) + expain.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                ToolTipsDialogFragment(dialog.getString(R.string.futures_open_position_deduction), arrayListOf(
                    TipItem(
                        "", s)))
                    .show(dialog.childFragmentManager, "futures_open_position_deduction")
            }
        }
    }
}
