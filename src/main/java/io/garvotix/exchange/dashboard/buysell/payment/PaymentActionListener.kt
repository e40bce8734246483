/*
 * Serves two roles for BuyPaymentMethodActivity. As a click listener, type 0 reloads the bank-card
 * list and any other type opens KYC; as a result callback, a returned card is added to the
 * activity's card views.
 */
package io.garvotix.exchange.dashboard.buysell.payment

import android.view.View

import androidx.activity.result.ActivityResultCallback

import io.garvotix.exchange.account.ui.mine.kyc.KycNavigator
import io.garvotix.exchange.home.ui.checkout.entity.CheckoutCardInfo
import io.garvotix.exchange.widget.ViewClickListener

class PaymentActionListener(
    private val activity: BuyPaymentMethodActivity,
    private val type: Int,
) : ViewClickListener, ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        (result as CheckoutCardInfo?)?.let {
            // A null result is skipped, so no card view is added.
            activity.addBankCardView(it.toCheckoutBankCardInfo(), true)
        }
    }

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.viewModel.loadBankCardList()
            }

            else -> {
                KycNavigator.start(activity)
            }
        }
    }
}
