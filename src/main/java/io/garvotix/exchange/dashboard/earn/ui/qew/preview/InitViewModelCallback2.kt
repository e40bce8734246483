/*
 * Handles a checkout-quote result by showing the quote's display price. For card payments with a
 * saved card id, it also builds a one-order deposit request from inputData and the quote id. It
 * sends that request through earnViewModel.checkoutDeposit. A successful payload that is not a
 * CheckoutQuoteInfo is ignored, and errors are toasted.
 */
package io.garvotix.exchange.dashboard.earn.ui.qew.preview

import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnCheckoutPreviewActivity
import android.view.View
import io.garvotix.exchange.dashboard.earn.entity.CheckoutParams
import io.garvotix.exchange.dashboard.earn.entity.PassiveIncomeParams
import io.garvotix.exchange.dashboard.earn.entity.RequestParams
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutQuoteInfo
import app.loadstate.LoadResult
import toast.ToastUtils

internal class InitViewModelCallback2(
    private val activity: EarnCheckoutPreviewActivity,
) : (LoadResult<*>) -> Unit {

    override fun invoke(result: LoadResult<*>) {
        if (result.isSuccess) {
            (result.data as? CheckoutQuoteInfo)?.apply {
                activity.binding.tvPrice.text = toDisPlayPrice()
                // A deposit is sent only when the payment is by card and paymentCardId is
                // non-empty; otherwise only the price text changes.
                if (activity.paymentInfo.isCardPayment() && activity.paymentCardId.isNullOrEmpty().not()) {
                    // With a null inputData, no deposit is built or sent.
                    activity.inputData?.apply {
                        // The list always holds exactly one order, for the opportunity product's
                        // asset and the entered amount.
                        val requestParams = ArrayList<RequestParams>(1).apply {
                            // Compounding is asked for only when the compound-mode row is visible and
                            // its switch is on; a checked switch in a hidden row counts as false.
                            val isPrefer = activity.binding.layoutCompoundMode.visibility == View.VISIBLE &&
                                    activity.binding.scCompoundMode.isChecked

                            this.add(
                                RequestParams(
                                    asset = opportunityProduct.asset,
                                    amount = amount,
                                    isCompound = isPrefer
                                )
                            )
                        }
                        // Re-checks the card id just before the non-null assertion below reads it.
                        if (activity.paymentCardId.isNullOrEmpty().not()) {
                            // The card id becomes the payment source, and the quote id ties the
                            // deposit to this quote. Fixed success and failure redirect addresses
                            // are passed along with them.
                            val checkoutParams = CheckoutParams(
                                srcId = activity.paymentCardId!!,
                                quoteId = quoteId,
                                successUrl = "https://httpstat.us/200?q=Success",
                                failureUrl = "https://httpstat.us/200?q=Failure"

                            )
                            activity.earnViewModel.checkoutDeposit(
                                PassiveIncomeParams(
                                    orderList = requestParams,
                                    paymentMethod = checkoutParams
                                )
                            )
                        }
                    }
                }
            }
        } else if (result.isError) {
            ToastUtils.showShort(result.errorMessage)
        }
    }
}
