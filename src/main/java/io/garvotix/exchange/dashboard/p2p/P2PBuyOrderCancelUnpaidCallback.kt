package io.garvotix.exchange.dashboard.p2p

/**
 * Result of the cancel dialog for an unpaid order. Confirming (button 0) cancels the order
 * without a code; the other button does nothing more.
 */
class P2PBuyOrderCancelUnpaidCallback(private val activity: P2PBuyOrderDetailsActivity) : (Int, String) -> Unit {
    override fun invoke(button: Int, orderId: String) {
        if (button == 0) {
            CancelOrderVerifyInvoker(activity).invoke(orderId, "")
        }
    }
}
