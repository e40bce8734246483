/*
 * Handles the buttons of the "order paid" confirmation dialog. Index 1 marks the order as paid
 * through the shared view model and closes the dialog when the request finishes. Every other index
 * just closes it.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.View
import androidx.lifecycle.Observer
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderStatusEnum

class P2PBuyOrderPaidClickListener(private val fragment: P2PBuyOrderPaidDialogFragment, private val clickIndex: Int) : View.OnClickListener {
    /**
     * Kept per listener instance, so repeated taps on the same button send only one request.
     */
    private var paidRequested = false

    override fun onClick(v: View?) {
        when(clickIndex) {
            0 -> {
                fragment.run {
                    fragment.dismiss()
                }
            }
            1 -> {
                fragment.run {
                    // This return leaves onClick itself, not just the run block.
                    if (paidRequested) return
                    paidRequested = true
                    var awaiting = false
                    // A LiveData observer gets the last stored value as soon as it becomes active.
                    // awaiting is still false at that point, so an old result cannot close the
                    // dialog.
                    p2POrderViewModel.verifyResult.observe(viewLifecycleOwner, Observer {
                        // The host shares this view model ("account_count"), so its own
                        // verifyResult observer reloads the order; the dialog just closes once
                        // the request has finished.
                        if (awaiting && !it.isLoading) {
                            fragment.dismiss()
                        }
                    })
                    // Set only after registration, so only results that arrive after this call can
                    // dismiss.
                    awaiting = true
                    p2POrderViewModel.verifyOrder(null, fragment.data?.orderId, P2POrderStatusEnum.PAID.status, null)
                }
            }
            else -> {
                fragment.run {
                    fragment.dismiss()
                }
            }
        }
    }

}
