/*
 * Handles every button on the passive-income deposit preview screen, with an action code fixed at
 * construction choosing what a click does. Each branch reads state held on
 * PassiveIncomeModalPreviewActivity, such as the product, amount, card token, customer id, KYC
 * info, launchers and binding. A click then shows a tip dialog, starts another screen through one
 * of the activity's result launchers, closes the activity, or submits a deposit through
 * earnViewModel. The deposit path checks three things in order: a KYC level of 3 or above, then a
 * stored card token, then an amount at or above minDeposit.
 */
package io.garvotix.exchange.dashboard.earn.ui.passiveincome

import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.mine.kyc.KYCActivity
import io.garvotix.exchange.core.configcache.WebLinks
import io.garvotix.exchange.dashboard.buysell.preview.SelectPayCurrencyActivity
import io.garvotix.exchange.dashboard.earn.entity.CheckoutParams
import io.garvotix.exchange.dashboard.earn.entity.PassiveIncomeParams
import io.garvotix.exchange.dashboard.earn.entity.RequestParams
import io.garvotix.exchange.dashboard.myassets.AboutExposureFragment
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils

class PassiveIncomeModalPreviewClickListener(
    val activity: PassiveIncomeModalPreviewActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Codes 0 to 6 each have their own branch, and any other code opens the terms and
        // conditions page.
        when (action) {
            0 -> {
                val activity = activity
                // Code 0 shows the APY tip with the product's maximum APY formatted as a
                // percentage. A null product falls back to 0.0, so the tip still opens and shows a
                // zero rate.
                AboutExposureFragment.newInstance(
                    "",
                    activity.getString(
                        R.string.app_dashboard_earn_passive_income_apy_tip_content,
                        DecimalUtil.formatPercentValue(activity.product?.getMaxApy() ?: 0.0)
                    )
                ).show(activity.supportFragmentManager, "AboutExposureFragment")
            }

            1 -> {
                val activity = activity
                // A missing restricted-info value or missing data counts as level 0, so a user
                // whose KYC info has not loaded yet is also sent to KYC.
                val kycLevel = (activity.buySellConvertViewModel
                    .restrictedInfoLiveData.value?.data?.kycLevel ?: 0)
                if (kycLevel < 3) {
                    KYCActivity.navigateToKyc(activity)
                    return
                }
                val cardToken = activity.cardToken
                // A null or empty card token opens the card launcher, and nothing is submitted on
                // this tap.
                if (cardToken.isNullOrEmpty()) {
                    activity.cardLauncher.launch("")
                } else {
                    // An amount below minDeposit shows the minimum-deposit hint and sends
                    // nothing. For example, "100" with minDeposit 100 gives 0.0, which allows the
                    // deposit.
                    val realAmount =
                        DecimalUtil.getSafeDouble(activity.amount) - activity.minDeposit
                    if (realAmount < 0.0) {
                        UIUtils.makeVisibility(activity.binding.layoutMinDeposit)
                    } else {
                        UIUtils.makeGone(activity.binding.layoutMinDeposit)
                        // The request list holds a single entry that carries the entered amount
                        // under the USD-S code.
                        val requestParams = mutableListOf(
                            RequestParams("USD-S", activity.amount!!)
                        )
                        // cardToken was checked as non-empty above. A missing customerId is sent
                        // as an empty string.
                        val checkoutParams = CheckoutParams(
                            activity.cardToken!!,
                            activity.customerId ?: "",
                            "https://httpstat.us/200?q=Success",
                            "https://httpstat.us/200?q=Failure"
                        )
                        // The deposit is submitted through earnViewModel, and this listener does
                        // not handle the response.
                        activity.earnViewModel.checkoutDeposit(
                            PassiveIncomeParams(
                                requestParams,
                                checkoutParams
                            )
                        )
                    }
                }
            }

            // Codes 2 and 6 both just close the preview screen.
            2 -> activity.finish()

            3 -> {
                val activity = activity

                // Code 3 opens the pay-currency picker with the current selection and "USD" as its
                // two inputs.
                val selectCurrency = SelectPayCurrencyActivity.InputData(
                    activity.selectedCurrency,
                    "USD"
                )
                activity.currencyLauncher.launch(selectCurrency)
            }

            4 -> {
                val activity = activity

                // This repeats the KYC gate from code 1. Past the gate, code 4 always opens the
                // card launcher, whether or not a card is already stored.
                val level = (activity.buySellConvertViewModel
                    .restrictedInfoLiveData.value?.data?.kycLevel ?: 0)
                if (level < 3) {
                    KYCActivity.navigateToKyc(activity)
                    return
                }

                activity.cardLauncher.launch("")
            }

            // Code 5 starts checkout with the input the activity has already prepared in
            // checkoutInput.
            5 -> activity.checkoutLauncher.launch(
                activity.checkoutInput
            )

            6 -> {
                val activity = activity
                activity.finish()
            }

            else -> WebLinks.openTermsAndConditions(activity)
        }
    }
}
