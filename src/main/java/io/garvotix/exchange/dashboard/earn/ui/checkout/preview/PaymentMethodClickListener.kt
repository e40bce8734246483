/*
 * Maps a type code to an action on the payment method activity: 0 closes it, 1 and 2 finish with
 * Google Pay info of true or false, and any other code uses false with a true second argument.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import android.view.View
import io.garvotix.exchange.dashboard.entity.GooglePayInfo

class PaymentMethodClickListener(val activity: EarnPaymentMethodActivity, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            0 -> {
                activity.finish()
            }
            1 -> activity.finishWithGooglePay(GooglePayInfo(true), false)
            2 -> activity.finishWithGooglePay(GooglePayInfo(false), false)
            else -> activity.finishWithGooglePay(GooglePayInfo(false), true)
        }
    }
}
