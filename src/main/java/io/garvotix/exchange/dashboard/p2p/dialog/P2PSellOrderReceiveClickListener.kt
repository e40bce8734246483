package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.View

class P2PSellOrderReceiveClickListener(private val fragment: P2PSellOrderReceiveDialogFragment, private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickIndex) {
            0 -> fragment.run {
                fragment.dismiss()
            }
            1 -> fragment.run {
                // Only index 1 reports a confirmed receipt for the order; the other indices just
                // close the dialog.
                data?.let { listener?.invoke("confirm", it) }
                fragment.dismiss()
            }
            else -> fragment.run {
                fragment.dismiss()
            }
        }
    }

}
