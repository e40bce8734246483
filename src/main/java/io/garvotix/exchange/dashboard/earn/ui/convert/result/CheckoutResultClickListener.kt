/*
 * Turns a button click on the checkout result screen into one of four navigations, chosen by the
 * integer action fixed at construction. Code 0 opens the earn dashboard, 1 starts the buy/sell
 * convert flow in EARN mode, and 2 finishes the host activity. Every other value shows the tier
 * settings dialog. Fragment data such as inputData and totalValue is read at click time, not when
 * the listener is created.
 */
package io.garvotix.exchange.dashboard.earn.ui.convert.result

import android.view.View
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.earn.ui.dialog.AboutTiredSettingFragment
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.main.MainActivity

/**
 * Click handler for the buttons of [CheckoutResultFragment]; [action] selects the button.
 */
class CheckoutResultClickListener(
    private val fragment: CheckoutResultFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                MainActivity.openEarnDashboard(fragment.requireActivity(), true)
            }
            1 -> {
                // The asset is the first base asset of the product, or null if the product, its
                // base assets or that asset is null; an empty base asset list makes get(0) throw.
                ActivityBuySellConvert.launch(
                    fragment.requireActivity(),
                    QuickTradeType.EARN,
                    fragment.inputData.product?.baseAssets?.get(0)?.asset,
                    "",
                    null,
                    "0",
                )
            }
            2 -> {
                fragment.requireActivity().finish()
            }
            else -> {
                // Any code other than 0, 1 or 2 lands here, including negative values; a missing
                // receiving asset becomes an empty string, and totalValue goes through
                // divideByRateTwoDp before reaching the dialog.
                AboutTiredSettingFragment.newInstance(
                    fragment.inputData.quoteInfo?.receivingAsset ?: "",
                    AboutTiredSettingFragment.InputData(
                        fragment.inputData.product,
                        fragment.inputData.earning,
                        fragment.inputData.priceInUsdt,
                        BuySellFormat.divideByRateTwoDp(fragment.totalValue),
                        false,
                        fragment.inputData.isCompoundable,
                    ),
                ).show(
                    fragment.childFragmentManager,
                    AboutTiredSettingFragment::class.java.simpleName,
                )
            }
        }
    }
}
