package io.garvotix.exchange.dashboard.p2p

import io.garvotix.exchange.dashboard.p2p.entity.P2POrderStatusEnum

/**
 * Result of the cancel dialog for a paid order. Confirming (button 0) asks for the account's
 * verification codes before the order is cancelled; the other button does nothing more.
 */
class P2PBuyOrderCancelPaidCallback(private val activity: P2PBuyOrderDetailsActivity) : (Int, String) -> Unit {
    override fun invoke(button: Int, orderId: String) {
        if (button == 0) {
            AuthVerifyDialogInvoker(activity).invoke(orderId, P2POrderStatusEnum.CANCEL.status)
        }
    }
}
