package io.garvotix.exchange.dashboard.p2p

import androidx.fragment.app.DialogFragment
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderStatusEnum
import io.garvotix.exchange.dashboard.p2p.entity.P2pOrderDetailsEntity

/**
 * Answers the receive-payment dialog of a sell order. Either button closes the dialog; "confirm"
 * then asks for the account's verification codes to mark the order COMPLETED and release the
 * crypto.
 */
class P2PSellOrderDetailsActivityListener(private val activity: P2PSellOrderDetailsActivity) : (String, P2pOrderDetailsEntity) -> Unit {
    override fun invoke(action: String, order: P2pOrderDetailsEntity) {
        (activity.supportFragmentManager.findFragmentByTag(DIALOG_TAG) as? DialogFragment)?.dismiss()
        if (action == "confirm") {
            SellOrderVerifyLauncher(activity).invoke(P2POrderStatusEnum.COMPLETED.status, order.orderId)
        }
    }

    companion object {
        /** The tag P2PSellOrderClickListener shows the receive dialog under. */
        const val DIALOG_TAG = "p2p_buy_order_paid"
    }
}
