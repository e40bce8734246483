package listener

import android.view.View
import android.widget.RadioButton
import androidx.navigation.ui.c_2
import io.garvotix.exchange.balance.ui.farming.ElectricityPaymentActivity
import io.garvotix.exchange.balance.ui.farming.entity.ChainMiningEntity
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogConfirmCloseAll
import io.garvotix.exchange.trading.ui.futures.dialog.DialogVpClosePositionFragment
import widget.ChainSelectPopup

/**
 * 点击监听：type 0 = 选择链（单选按钮），type 1 = 平仓弹窗。
 */
class ActionClickListener : View.OnClickListener {
    @JvmField
    val type: Int
    @JvmField
    val index: Int
    @JvmField
    val subject: Any
    @JvmField
    val host: Any

    constructor(index: Int, position: FuturesAllPosition, fragment: HomeFuturesFragment) {
        type = 1
        this.index = index
        subject = position
        host = fragment
    }

    constructor(item: ChainSelectPopup, rb: RadioButton, index: Int) {
        type = 0
        subject = item
        host = rb
        this.index = index
    }

    /**
     * type is fixed by the constructor used: 0 casts subject/host to ChainSelectPopup/RadioButton,
     * 1 to FuturesAllPosition/HomeFuturesFragment.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val item = subject as ChainSelectPopup
                val rb = host as RadioButton
                if (rb.isChecked) {
                    val listener = item.listener as c_2?
                    if (listener != null) {
                        // index must be within item.items, or get throws
                        // IndexOutOfBoundsException.
                        val data = (item.items as List<*>)[index] as ChainMiningEntity
                        val activity = listener.c as ElectricityPaymentActivity
                        val view = listener.d as View
                        view.tag = data
                        activity.viewModel.updateChain(data.displayName, activity.paymentInfo.amount)
                    }
                }
                // Runs whether or not the button was checked or a listener was set.
                item.dismiss()
            }
            else -> {
                val position = subject as FuturesAllPosition
                val fragment = host as HomeFuturesFragment
                // 只有一个持仓时直接打开该合约的平仓弹窗
                if (index == 0 && position.positionCount == 1) {
                    val contracts = position.contracts.firstOrNull { it.hasPos() }
                    if (contracts != null) {
                        DialogVpClosePositionFragment.newInstance(contracts)
                            .show(fragment.childFragmentManager, "DialogVpClosePositionFragment")
                    }
                    return
                }
                // Every other row or count asks to confirm closing all.
                DialogConfirmCloseAll.newInstance(null)
                    .show(fragment.childFragmentManager, "---")
            }
        }
    }
}
