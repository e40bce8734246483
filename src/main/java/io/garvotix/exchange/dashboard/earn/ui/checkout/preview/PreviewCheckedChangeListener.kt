/*
 * Handles the checked-state changes of two controls on the earn preview screen, with the `action`
 * code choosing the behaviour. Action 0 is the compound-mode toggle: it sets the yes/no label and
 * recomputes the APY text from the activity's `inputData`. Any other action makes the confirm
 * button follow the checked state.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import android.widget.CompoundButton
import com.ascendex.exchange.R
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.utils.DecimalUtil
import java.math.BigDecimal

class PreviewCheckedChangeListener(val activity: EarnPreviewActivity, private val action: Int): CompoundButton.OnCheckedChangeListener {


  override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
    when(action) {
      0 -> {
        activity.binding.compoundModeValue.text = activity.getString(
          if (isChecked) R.string.app_dashboard_earn_yes else R.string.app_dashboard_earn_no
        )
        val defAssets = activity.inputData?.defAssets
        // Without `defAssets`, the APY is one of two values already held by the activity;
        // otherwise it is recomputed from the opportunity product.
        if (defAssets.isNullOrEmpty()) {
          activity.binding.apyValue.text = DecimalUtil.formatPercentValue(
            if (isChecked) activity.apyIfChecked else activity.apyIfUnchecked
          )
        } else {
          activity.inputData?.opportunityProduct?.let {
            // earnWorth is earning times the asset price, e.g. earning "2" at price "1.5" gives 3;
            // a missing earning gives zero.
            val earnWorth = activity.inputData?.earning?.let { earn ->
              BigDecimal(earn) * BigDecimal(activity.inputData!!.opportunityEntity?.opportunityAsset?.price)
            } ?: BigDecimal.ZERO
            val amountUsdt = activity.inputData?.amountValue ?: "0"
            val amountAsset = DecimalUtil.formatSmallDecimal2(BuySellFormat.divideByRateTwoDp(earnWorth).toDouble())
            val apy = it.getRealApy(amountUsdt, isChecked, amountAsset)
            activity.binding.apyValue.text = DecimalUtil.formatPercentValue(apy)
          }
        }
      }
      else -> {
        activity.binding.confirmButton.isEnabled = isChecked
      }
    }
  }
}
