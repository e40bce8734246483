package listener

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import androidx.navigation.ui.PickListeners
import io.garvotix.exchange.balance.ui.farming.ElectricityPaymentActivity
import io.garvotix.exchange.balance.ui.farming.entity.ChainMiningEntity
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogConfirmCloseAll
import io.garvotix.exchange.trading.ui.futures.dialog.DialogVpClosePositionFragment
import fee.schedule.callbacks.FeeAssetPopup
import search.clear.ClearIconController

/**
 * 点击监听：type 0 = 选择链（单选按钮），type 1 = 平仓弹窗，type 2 = 搜索框清除图标的触摸。
 */
class ActionClickListener : View.OnClickListener, View.OnTouchListener {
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

    constructor(item: FeeAssetPopup, rb: RadioButton, index: Int) {
        type = 0
        subject = item
        host = rb
        this.index = index
    }

    /**
     * Touch listener of a search field whose end icon clears it; index keeps the caller's kind.
     */
    constructor(controller: ClearIconController, kind: Int) {
        type = 2
        subject = controller
        host = controller.editText
        this.index = kind
    }

    /**
     * type is fixed by the constructor used: 0 casts subject/host to FeeAssetPopup/RadioButton,
     * 1 to FuturesAllPosition/HomeFuturesFragment.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val item = subject as FeeAssetPopup
                val rb = host as RadioButton
                if (rb.isChecked) {
                    // The opener keeps the selection listener in the popup's host field.
                    val listener = item.host as PickListeners?
                    if (listener != null) {
                        // index must be within item.items, or get throws
                        // IndexOutOfBoundsException.
                        val data = (item.items as List<*>)[index] as ChainMiningEntity
                        val activity = listener.target as ElectricityPaymentActivity
                        val view = listener.extra as View
                        view.tag = data
                        activity.viewModel.updateChain(data.displayName, activity.paymentInfo.amount)
                    }
                }
                // Runs whether or not the button was checked or a listener was set.
                item.dismiss()
            }
            1 -> {
                val position = subject as FuturesAllPosition
                val fragment = host as HomeFuturesFragment
                // 只有一个持仓时直接打开该合约的平仓弹窗
                if (index == 0 && position.contracts.count { it.hasPos() } == 1) {
                    val contracts = position.contracts.firstOrNull { it.hasPos() }
                    if (contracts != null) {
                        DialogVpClosePositionFragment.newInstance(contracts)
                            .show(fragment.childFragmentManager, "DialogVpClosePositionFragment")
                    }
                    return
                }
                // Every other row or count asks to confirm closing all.
                DialogConfirmCloseAll.createArgs(null)
                    .show(fragment.childFragmentManager, "---")
            }
            else -> {
                // Type 2 is registered as a touch listener only; the clear icon is handled in
                // onTouch, so a click has nothing to do.
            }
        }
    }

    /**
     * Type 2 only: a touch on the field's end icon is consumed, and lifting the finger there runs
     * the controller's clear listener. Every other touch goes on to the field.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (type != 2) {
            return false
        }
        val controller = subject as ClearIconController
        val editText = controller.editText
        // No end icon is shown while the field is empty.
        editText.compoundDrawablesRelative[2] ?: return false
        // The icon lies in the end padding, which is on the left in right-to-left layouts.
        val onIcon = if (editText.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            event.x <= editText.totalPaddingEnd
        } else {
            event.x >= editText.width - editText.totalPaddingEnd
        }
        if (!onIcon) {
            return false
        }
        if (event.action == MotionEvent.ACTION_UP) {
            controller.clickListener?.onClick(editText)
        }
        return true
    }
}
