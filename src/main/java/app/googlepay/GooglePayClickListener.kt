/*
 * Turns a click into a Google Pay call on the activity's PaymentsClient, using GooglePayHelper to
 * build the request; results go back to the activity, not to this listener.
 */
package app.googlepay

import android.view.View
import app.callback2.DelegatingCallback
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import io.garvotix.exchange.dashboard.buysell.buy.googlepay.GooglePayDemoActivity
import io.garvotix.exchange.utils.Constants
import java.math.BigDecimal
import java.math.RoundingMode

// Mode 0 starts a payment, any other mode asks whether Google Pay is ready.
class GooglePayClickListener(val activity: GooglePayDemoActivity, val mode: Int) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (mode) {
      0 -> {
        // The button is made unclickable here, and nothing in this listener makes it clickable
        // again.
        activity.binding.secondButton.isClickable = false
        // 1 / 1000000 divides exactly to 0.000001, so divide does not throw, and rounding to two
        // places gives the price "0.00".
        val price = BigDecimal(1L).divide(GooglePayHelper.million).setScale(2, RoundingMode.HALF_EVEN).toString()
        val request = GooglePayHelper.buildPaymentDataRequest(GooglePayHelper.createTransactionInfo(price, "USD"))
        val task = activity.mPaymentsClient.loadPaymentData(request)
        // resolveTask shows the payment sheet and delivers the outcome to the activity's
        // onActivityResult with loadPaymentDataRequestCode.
        AutoResolveHelper.resolveTask(task, activity, activity.loadPaymentDataRequestCode)
      }
      else -> activity.mPaymentsClient.isReadyToPay(IsReadyToPayRequest.newBuilder().apply { for (allowedPaymentMethod in Constants.SUPPORTED_METHODS) addAllowedPaymentMethod(allowedPaymentMethod) }.build()).addOnCompleteListener(DelegatingCallback(activity, 10))
    }
  }

}
