package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.View
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderStatusEnum

class P2PSellOrderReceiveClickListener(private val fragment: P2PSellOrderReceiveDialogFragment, private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickIndex) {
            0 -> fragment.run {
                fragment.dismiss()
            }
            1 -> fragment.run {
                // Only index 1 reports COMPLETED for the order, whose id may be null; the other
                // indices just close the dialog.
                listener?.invoke(data.value?.orderId, P2POrderStatusEnum.COMPLETED.status)
                fragment.dismiss()
            }
            else -> fragment.run {
                fragment.dismiss()
            }
        }
    }

}
