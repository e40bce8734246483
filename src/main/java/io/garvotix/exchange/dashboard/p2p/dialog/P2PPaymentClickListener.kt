/*
 * Handles the payment-method picker's buttons: close, clear the search text, or choose no specific
 * method and close.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.View
import io.garvotix.exchange.dashboard.p2p.P2PAdvParams

class P2PPaymentClickListener(private val fragment: P2PPaymentFragment, private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickIndex) {
            0 -> fragment.dismiss()
            1 -> {
                fragment.binding.searchEdit.setText("")
            }
            else -> fragment.run {
                // A caller-supplied callback is given null. Without one, the shared ad filter is
                // rebuilt with its payment slot set to null.
                if (onPaymentSelected != null) {
                    onPaymentSelected?.invoke(null)
                } else {
                    viewModel.let {
                        // Nothing changes if adsState has no value yet.
                        it.adsState.value?.let { oldParams ->
                            val newParams = P2PAdvParams(oldParams.fiat, oldParams.crypto, null, oldParams.buyAmount, oldParams.sellAmount)

                            // The fiat, crypto and both amounts are carried over unchanged.
                            it.adsState.value = newParams
                        }


                    }
                }
                fragment.dismiss()
            }
        }
    }

}
