package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.View
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderSideEnum
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2PViewModel
import io.garvotix.exchange.utils.BigDecimalUtils

class P2PAmountFilterClickListener(private val fragment: P2PAmountFilterDialogFragment, private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickIndex) {
            // Index 0 clears the amount for the current side only; the other side's filter is
            // kept.
            0 -> {
                fragment.binding.etInput.setText("")
                if (fragment.orderSide.value == P2POrderSideEnum.SELL) {
                    // If getAdvParams returns null, nothing is cleared and adsState is set to
                    // null.
                    fragment.getAdvParams()?.sellAmount = null
                } else {
                    //buy
                    fragment.getAdvParams()?.buyAmount = null
                }
                (fragment.viewModel.value as P2PViewModel).adsState.value = fragment.getAdvParams()
                fragment.dismiss()
            }
            else -> {
                // Otherwise the typed text, passed through BigDecimalUtils.stripZeros, becomes the
                // current side's filter.
                if (fragment.orderSide.value == P2POrderSideEnum.SELL) {
                    fragment.getAdvParams()?.sellAmount = BigDecimalUtils.stripZeros(fragment.binding.etInput.text.toString())
                } else {
                    //buy
                    fragment.getAdvParams()?.buyAmount = BigDecimalUtils.stripZeros(fragment.binding.etInput.text.toString())
                }
                (fragment.viewModel.value as P2PViewModel).adsState.value = fragment.getAdvParams()
                // adsState is updated before dismissing, so observers see the new filter.
                fragment.dismiss()
            }
        }
    }

}
