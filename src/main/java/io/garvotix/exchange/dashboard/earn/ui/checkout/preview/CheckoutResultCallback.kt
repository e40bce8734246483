package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import androidx.activity.result.ActivityResultCallback
import io.garvotix.exchange.home.ui.bank.entity.BankCurrencyEntity

class CheckoutResultCallback(
    private val activity: EarnCheckoutPreviewActivity,
    private val type: Int
) : ActivityResultCallback<Any?> {
    /**
     * A type of 0 expects a PaymentInfo result. Any other type expects a BankCurrencyEntity.
     */
    override fun onActivityResult(result: Any?) {
        when (type) {
            0 -> {
                // If the result has a different type, the cast throws ClassCastException. A null
                // result, such as a cancel, leaves the activity unchanged.
                val res = result as EarnPaymentMethodActivity.SelectPaymentContracts.PaymentInfo?
                if (res != null) {
                    activity.paymentInfo = res
                    activity.bindPaymentInfo(res)
                }
            }
            else -> {
                val res = result as BankCurrencyEntity?
                if (res != null) {
                    activity.paymentCurrency = res.fiatCurrency
                    activity.binding.tvPayCurrency.text = res.fiatCurrency
                }
            }
        }
    }
}
