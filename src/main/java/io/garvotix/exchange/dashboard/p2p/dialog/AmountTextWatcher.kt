/*
 * Click handler for a P2pDigitalDialogFragment: action 0 dismisses the dialog, and any other
 * action clears its search field.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.View

class AmountTextWatcher(val fragment: P2pDigitalDialogFragment, val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                fragment?.run {
                    dismiss()
                }
                return
            }
            else -> {
                // Does nothing when binding or searchEdit is null.
                fragment?.run {
                    binding?.searchEdit?.run {
                        setText("")
                    }
                }
                return
            }
        }
    }
}
