package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.View

class P2PBuyOrderCancelClickListener(private val fragment: P2PBuyOrderCancelDialogFragment, private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickIndex) {
            // Indices 0 and 1 only close the dialog.
            0 -> fragment.dismiss()
            1 -> fragment.dismiss()
            else -> {
                // Reports a confirmed cancel (0) with the order id, empty when the dialog has no
                // order, before dismissing.
                fragment.callback?.invoke(0, fragment.data?.orderId ?: "")
                fragment.dismiss()
            }
        }
    }

}
