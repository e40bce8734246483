package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.View
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderStatusEnum

class P2PBuyOrderCancelClickListener(private val fragment: P2PBuyOrderCancelDialogFragment, private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickIndex) {
            // Indices 0 and 1 only close the dialog.
            0 -> fragment.dismiss()
            1 -> fragment.dismiss()
            else -> {
                // The cancel status is sent with the order id, which may be null, before
                // dismissing.
                fragment.callback?.invoke(fragment.orderDetails.value?.orderId, P2POrderStatusEnum.CANCEL.status)
                fragment.dismiss()
            }
        }
    }

}
