/*
 * Handles the verify dialog's buttons: index 0 runs the optional verify action and closes, and any
 * other index calls onConfirm.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.View

class P2PVerifyClickListener(private val fragment: P2PVerifyDialogFragment, private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickIndex) {
            0 -> fragment.run {
                verifyAction?.invoke()
                dismiss()
            }
            else -> fragment.run {
                // The dialog stays open here, and closing it is left to onConfirm.
                onConfirm()
            }
        }
    }

}
