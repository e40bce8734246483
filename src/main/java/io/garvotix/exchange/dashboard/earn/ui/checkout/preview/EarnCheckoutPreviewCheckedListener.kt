/*
 * Updates the earn checkout preview when a compound button is toggled, with the action code given
 * at construction choosing the effect. Code 0 enables or disables the confirm button to match the
 * checked state. Any other code sets a yes/no label and, when input data is present, recomputes
 * the shown average estimated APY from the entered amount, the compound-mode switch and the
 * earning valued at the asset price.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import android.widget.CompoundButton
import com.ascendex.exchange.R
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.utils.DecimalUtil

class EarnCheckoutPreviewCheckedListener(
    private val activity: EarnCheckoutPreviewActivity,
    private val action: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        with(EarnCheckoutPreviewActivity) {
            when (action) {
                0 -> {
                    activity.setConfirmEnabled(isChecked)
                }
                else -> {
                    // The label follows the toggled button, but the APY below reads the
                    // compound-mode switch directly, so it reflects that switch's current state
                    // whichever button fired.
                    activity.binding.valueText.text = if (isChecked) {activity.getString(R.string.app_dashboard_earn_yes)} else {activity.getString(R.string.app_dashboard_earn_no)}
                    // With no input data only the label changes and the APY text keeps its
                    // previous value.
                    if (activity.inputData != null) {
                        val baseAsset = activity.inputData!!.opportunityProduct
                        val amount = activity.inputData!!.amountVlaue
                        val switch = activity.binding.scCompoundMode.isChecked
                        val earning = activity.inputData!!.earning
                        val price = activity.inputData!!.opportunityEntity.opportunityAsset.price
                        // Earning is multiplied by price and passed through divideByRateTwoDp
                        // before getRealApy, and the result is shown as a percent.
                        activity.binding.tvAvgEstApyValue.text = DecimalUtil.formatPercentValue(
                            baseAsset.getRealApy(
                                amount = amount,
                                compound = switch,
                                earning = BuySellFormat.divideByRateTwoDp(DecimalUtil.mulForBigDecimal(earning, price)),
                            )
                        )
                    }
                }
            }
        }
    }
}
