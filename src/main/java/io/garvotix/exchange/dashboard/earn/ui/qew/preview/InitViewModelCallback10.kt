/*
 * Picks a payment supplier and a method from a loaded supplier list and writes both into the
 * activity's bankRequestParam. It then hands that param to
 * buyCoinWithBankCardViewModel.onPaymentMethodsLoaded. A null or empty list, or a result that is
 * not a success, leaves the param untouched and skips the notification.
 */
package io.garvotix.exchange.dashboard.earn.ui.qew.preview

import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnCheckoutPreviewActivity
import io.garvotix.exchange.home.ui.bank.entity.PaymentMethodListInfo
import app.loadstate.LoadResult

internal class InitViewModelCallback10(
    private val activity: EarnCheckoutPreviewActivity,
) : (LoadResult<*>) -> Unit {

    override fun invoke(result: LoadResult<*>) {
        if (result.isSuccess) {
            (result.data as List<PaymentMethodListInfo>?).run {
                if (this.isNullOrEmpty()) return@run null
                // Prefers the first low-cost supplier and falls back to the first entry in the
                // list.
                this
                    .firstOrNull { it.isLowCost }
                    ?: this[0]
            }?.apply {
                activity.bankRequestParam.supplier = supplier
                // Drops the method whose name equals the literal below, ignoring case. From the
                // rest it prefers the first rapid method and otherwise takes the first one left.
                paymentMethods
                    .filterNot { it.methodName.equals("ApplePay", true) }
                    .let { methods ->
                        methods.firstOrNull { it.isRapid } ?: methods[0]
                    }
                    .let { method ->
                        activity.bankRequestParam.paymentMethod = method?.methodId ?: 0
                        activity.buyCoinWithBankCardViewModel.onPaymentMethodsLoaded(
                            activity.bankRequestParam
                        )
                    }
            }
        }
    }
}
