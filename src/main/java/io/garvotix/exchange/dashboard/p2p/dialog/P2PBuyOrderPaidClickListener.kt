package io.garvotix.exchange.dashboard.p2p.dialog

import android.view.View
import androidx.lifecycle.Observer
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderStatusEnum
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2pOrderViewModel

class P2PBuyOrderPaidClickListener(private val fragment: P2PBuyOrderPaidDialogFragment, private val clickIndex: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickIndex) {
            0 -> {
                fragment.run {
                    fragment.dismiss()
                }
            }
            1 -> {
                fragment.run {
                    (viewModel.value as P2pOrderViewModel).verifyResult.observe(viewLifecycleOwner, Observer {
                        fragment.run {
                            // The status-change callback fires only under P2POrderDetailsActivity;
                            // the dialog closes either way.
                            if (fragment.requireActivity() is P2POrderDetailsActivity) {
                                (fragment.requireActivity() as P2POrderDetailsActivity).orderStatusChangeListener?.invoke()
                            }

                            fragment.dismiss()
                        }
                    })
                    (viewModel.value as P2pOrderViewModel).verifyOrder(null, fragment.orderDetails.value?.orderId, P2POrderStatusEnum.PAID.status, null)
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
