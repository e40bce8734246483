/*
 * Dispatches clicks on the single-asset result screen by the action code given at construction.
 * Codes 0 and 1 open KYC, 2 opens the earn dashboard, and 3 starts the convert flow in EARN mode
 * with the default asset. Code 4 builds the tier settings dialog from the fragment's inputData,
 * and every other value closes the host activity. Codes 3 and 4 tolerate a null inputData; the
 * others never read it.
 */
package io.garvotix.exchange.dashboard.earn.ui.convert.result

import android.view.View
import io.garvotix.exchange.account.ui.mine.kyc.KYCActivity
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.buysell.BuySellFormat
import io.garvotix.exchange.dashboard.earn.ui.dialog.AboutTiredSettingFragment
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.utils.DecimalUtil

/**
 * Click handler for the buttons of [OneAssetsResultFragment]; [action] selects the button.
 */
class OneAssetsResultClickListener(
    private val fragment: OneAssetsResultFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Codes 0 and 1 share this same KYC entry point.
                KYCActivity.open(fragment.requireActivity())
            }
            1 -> {
                KYCActivity.open(fragment.requireActivity())
            }
            2 -> {
                MainActivity.openEarnDashboard(fragment.requireActivity(), true)
            }
            3 -> {
                ActivityBuySellConvert.launch(
                    fragment.requireActivity(),
                    QuickTradeType.EARN,
                    fragment.inputData?.defAssets,
                    "",
                    null,
                    "0",
                )
            }
            4 -> {
                // With a null inputData, apply is skipped and the click does nothing.
                fragment.inputData?.apply {
                    // Takes the first balance whose product asset matches the opportunity asset,
                    // ignoring case; with no match, the earning and the USDT price fall back to
                    // "0".
                    val earningProduct = balanceList?.firstOrNull {
                        it.product.asset.equals(opportunityProduct?.asset, ignoreCase = true)
                    }
                    // The deposit value comes from DecimalUtil.mulForBigDecimal applied to the
                    // first deposit amount and the opportunity asset price, then goes through
                    // divideByRateTwoDp; an empty depositParamList makes the index throw.
                    AboutTiredSettingFragment.newInstance(
                        opportunityEntity?.opportunityAsset?.asset ?: "",
                        AboutTiredSettingFragment.InputData(
                            opportunityProduct,
                            earningProduct?.product?.earning ?: "0",
                            earningProduct?.product?.priceInUSDT ?: "0",
                            BuySellFormat.divideByRateTwoDp(
                                DecimalUtil.mulForBigDecimal(
                                    depositParamList[0].amount,
                                    opportunityEntity?.opportunityAsset?.price,
                                )
                            ),
                            false,
                            isCompoundable,
                        ),
                    ).show(
                        fragment.childFragmentManager,
                        AboutTiredSettingFragment::class.java.simpleName,
                    )
                }
            }
            else -> {
                // Code 5 and above, plus negative values, close the host activity.
                fragment.requireActivity().finish()
            }
        }
    }
}
