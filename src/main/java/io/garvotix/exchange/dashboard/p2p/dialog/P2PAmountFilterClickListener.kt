package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.View
import io.garvotix.exchange.utils.BigDecimalUtils

class P2PAmountFilterClickListener(private val fragment: P2PAmountFilterDialogFragment, private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickIndex) {
            // Index 0 clears the amount for the current side only; the other side's filter is
            // kept.
            0 -> {
                fragment.binding.etInput.setText("")
                fragment.p2pViewModel.updateP2pAmountFilterParams(fragment.avaParams, "", fragment.orderSide)
                fragment.dismiss()
            }
            else -> {
                // Otherwise the typed text, passed through BigDecimalUtils.stripZeros, becomes the
                // current side's filter. adsState is updated before dismissing, so observers see
                // the new filter.
                val amount = BigDecimalUtils.stripZeros(fragment.binding.etInput.text.toString())
                fragment.p2pViewModel.updateP2pAmountFilterParams(fragment.avaParams, amount, fragment.orderSide)
                fragment.dismiss()
            }
        }
    }

}
