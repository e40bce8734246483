/*
 * Builds the payment picker fragment and passes it the methods and the visibleAll flag as
 * arguments.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.os.Bundle
import io.garvotix.exchange.dashboard.p2p.entity.PaymethodInfoList

object P2PPaymentFragmentFactory {

    fun newInstance(payments: List<PaymethodInfoList>, selected: PaymethodInfoList?, visibleAll: Boolean): P2PPaymentFragment {
        // Marks in place the caller's items that equal selected, and clears the flag on all the
        // rest. A null selected clears every item.
        payments.forEach {
            if (it == selected) {
                it.isSelect = true
            } else {
                it.isSelect = false
            }
        }
        val fragment = P2PPaymentFragment()
        val arguments = Bundle()
        // The list is copied into an ArrayList because putParcelableArrayList needs one.
        arguments.putParcelableArrayList("payments_key", ArrayList(payments))
        arguments.putBoolean("visibleAll", visibleAll)
        fragment.arguments = arguments
        return fragment
    }
}
