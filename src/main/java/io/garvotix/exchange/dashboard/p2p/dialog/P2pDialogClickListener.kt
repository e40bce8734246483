package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.View

/**
 * Clicks of the crypto picker sheet: index 0 (cancel) closes it, any other index (the clear icon)
 * empties the search field.
 */
class P2pDialogClickListener(private val fragment: P2pDigitalDialogFragment, private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickIndex) {
            0 -> fragment.dismiss()
            else -> fragment.binding.searchEdit.setText("")
        }
    }
}
