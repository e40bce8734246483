package io.garvotix.exchange.dashboard.p2p

import io.garvotix.exchange.dashboard.p2p.models.UserPaymentResponse

/**
 * Takes the receive method tapped in the collect-way list for the sell order preview. The list
 * reports null when nothing was picked, which changes nothing.
 */
class PaymentClickHandler(private val activity: P2PSellOrderPreviewActivity) : (UserPaymentResponse?) -> Unit {
    override fun invoke(payment: UserPaymentResponse?) {
        payment?.let { activity.onPaymentMethodSelected(it) }
    }
}
