/*
 * Handles taps on the payment options in BuyPaymentMethodActivity. Types 1 and 2 both launch
 * resultLauncher with the restricted info, while type 0, type 3 and all other values call
 * finishWithResult.
 */
package io.garvotix.exchange.dashboard.buysell.payment

import android.view.View

import io.garvotix.exchange.dashboard.entity.GooglePayInfo

class PaymentMethodClickListener(
    private val activity: BuyPaymentMethodActivity,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.finishWithResult()
            }

            1 -> {
                activity.resultLauncher.launch(activity.inputData.getRestrictedInfo())
            }

            2 -> {
                activity.resultLauncher.launch(activity.inputData.getRestrictedInfo())
            }

            3 -> {
                // Type 3 turns Google Pay on and the third-party flag off, and any value outside 0
                // to 3 does the reverse; both set these fields before finishWithResult is called.
                activity.inputData.paymentInfo.googlePay = GooglePayInfo(true)
                activity.inputData.paymentInfo.is3rdParty = false
                activity.finishWithResult()
            }

            else -> {
                activity.inputData.paymentInfo.googlePay = GooglePayInfo(false)
                activity.inputData.paymentInfo.is3rdParty = true
                activity.finishWithResult()
            }
        }
    }
}
