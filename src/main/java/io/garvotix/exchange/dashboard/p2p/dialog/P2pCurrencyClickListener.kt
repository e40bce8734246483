/*
 * Handles the currency picker's buttons: index 0 closes it, and any other index clears the search
 * field.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.View

class P2pCurrencyClickListener(private val fragment: P2pCurrencyDialogFragment, private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickIndex) {
            0 -> fragment.dismiss()
            else -> fragment.binding.searchEdit.setText("")
        }
    }

}
