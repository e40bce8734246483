/*
 * Copies the text of an edit field into a label on FollowerOrderSettingActivity after each change,
 * and mode picks the label. Mode 0 builds the fund tip, where the balance appears as a bold,
 * tinted USDT amount. Any other mode hands the raw text, or "--" when it is empty, to
 * activity.formatAmount and shows the result in tvAmount.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

import android.text.Editable
import androidx.core.content.res.ResourcesCompat
import com.ascendex.exchange.R
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import search.clear.SimpleTextWatcher

class FollowerSettingTextWatcher(private val activity: FollowerOrderSettingActivity,
                                 private val mode: Int
) : SimpleTextWatcher() {

    override fun afterTextChanged(edit: Editable?) {
        when (mode) {
            0 -> {
                val balance = DecimalUtil.getSafeDouble(edit.toString())
                // A positive value drops its trailing zeros, so "150.500" becomes "150.5 USDT". A
                // value that is not above zero shows "-- USDT".
                val balanceValueStr = if (balance > 0) "${DecimalUtil.getSafeBigDecimal(balance).stripTrailingZeros().toPlainString()} USDT" else "-- USDT"
                val text = activity.getString(R.string.app_follower_setting_fund_tips, balanceValueStr)
                // Only the balance substring inside the tip gets the bold style and tint color.
                val spanStr = SpannableStringUtil.applyTextBold(activity, text, balanceValueStr,
                    13, ResourcesCompat.getColor(activity.resources, R.color.x_tint_color_1, null))
                activity.binding.tvFundTips.text = spanStr
            }
            else -> {
                val editValue = if (edit.isNullOrEmpty()) "--" else edit.toString()
                val spanValue = activity.formatAmount(editValue)
                activity.binding.tvAmount.text = spanValue
            }
        }
    }
}
