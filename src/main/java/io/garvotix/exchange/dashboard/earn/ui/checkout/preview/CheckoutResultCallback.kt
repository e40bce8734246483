/*
 * Passes an activity result back into EarnCheckoutPreviewActivity. Type 0 stores and binds a
 * chosen payment method. Any other type stores and shows the fiat currency of a
 * BankCurrencyEntity. A null result changes nothing.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import androidx.activity.result.ActivityResultCallback
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity

class CheckoutResultCallback(
    private val activity: EarnCheckoutPreviewActivity,
    private val type: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (type) {
            0 -> {
                // The cast is to a nullable type, so a null result gets through it, but a result
                // of another class throws ClassCastException.
                val paymentInfo = result as EarnPaymentMethodActivity.SelectPaymentContracts.PaymentInfo?
                if (paymentInfo != null) {
                    activity.paymentInfo = paymentInfo
                    activity.bindPaymentInfo(paymentInfo)
                }
            }
            else -> {
                val currency = result as BankCurrencyEntity?
                if (currency != null) {
                    activity.paymentCurrency = currency.fiatCurrency
                    activity.binding.tvPayCurrency.text = currency.fiatCurrency
                }
            }
        }
    }
}
