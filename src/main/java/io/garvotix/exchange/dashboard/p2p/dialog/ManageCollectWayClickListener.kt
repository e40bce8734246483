/*
 * Handles clicks in the payment-method management dialog: index 0 closes it, and any other index
 * opens the add-method dialog as a child whose success callback reloads the list.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.View

class ManageCollectWayClickListener(private val fragment: ManageCollectWayDialogFragment, private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickIndex) {
            0 -> fragment.dismiss()
            else -> {
                AddCollectWayDialogFragment().apply {
                    show(fragment.childFragmentManager, "AddCollectWayDialogFragment")
                    // The callback is assigned right after show, and runs fetchPayments on the
                    // managing dialog, not on the child.
                    onSuccess = { fragment.fetchPayments() }
                }
            }
        }
    }

}
