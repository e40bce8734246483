/*
 * Handles clicks on the buy preview screen, choosing by the action code given at construction.
 * Action 0 closes the hosting activity. Any other value stops the quote countdown and then either
 * opens the Google Pay sheet or calls confirmQuote. The Google Pay path builds transaction info
 * from payQty and the fiat code, loads payment data through the fragment's payments client, and
 * passes the task to AutoResolveHelper with the fragment's requestCode.
 */
package io.garvotix.exchange.dashboard.buysell.preview.buy

import android.view.View
import com.google.android.gms.wallet.AutoResolveHelper
import app.googlepay.GooglePayHelper

class BuyCryptoPreviewClickListener(
    private val fragment: BuyCryptoPreviewFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        BuyCryptoPreviewFragment.apply {
            when (action) {
                0 -> fragment.requireActivity().finish()
                else -> {
                    // The quote countdown stops before either payment path runs.
                    fragment.viewModel.countDownDisposable?.dispose()
                    if (fragment.input.paymentInfo.isGooglePayChecked()) {
                        // When payQty is null, this path does nothing after the countdown has been
                        // stopped.
                        fragment.payQty?.let {
                            // google Pay 的支付逻辑, 使用传递过来的 currencyCode
                            val googlePayUsToken =
                                GooglePayHelper.createTransactionInfo(it, fragment.input.fiat!!)
                            val support = fragment.input.restrictedInfo?.whitelist
                            val request = GooglePayHelper.buildPaymentDataRequest(googlePayUsToken)
                            val paymentDataTask = fragment.paymentsClient.loadPaymentData(request)
                            // AutoResolveHelper shows the payment sheet, and the outcome comes
                            // back through the activity result under requestCode.
                            AutoResolveHelper.resolveTask(
                                paymentDataTask,
                                fragment.requireActivity(),
                                fragment.requestCode
                            )
                        }

                    } else {
                        fragment.confirmQuote()
                    }
                }
            }
        }

    }
}
