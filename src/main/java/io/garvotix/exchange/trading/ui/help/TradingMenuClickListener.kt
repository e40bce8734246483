/*
 * Handles a click on one option of BottomTradingTypeMenuDialog, chosen by a fixed index. It clears
 * the other options' checks through the dialog's binding and then calls selectType, or for any
 * other index it just dismisses the dialog.
 */
package io.garvotix.exchange.trading.ui.help

import android.view.View
import io.garvotix.exchange.trading.entitytype.ExchangeType

class TradingMenuClickListener(
    private val dialog: BottomTradingTypeMenuDialog,
    private val menuIndex: Int
) : View.OnClickListener {

    /**
     * 菜单索引:
     * 0 -> 现货
     * 1 -> 合约交易
     * 2 -> 跟单交易
     * 3 -> 杠杆交易
     * 其他 -> 关闭弹窗
     */
    override fun onClick(v: View) {
        // Each branch unchecks the three other options and leaves the clicked view's checked state
        // as it is, before selectType switches the type and dismisses the sheet.
        when (menuIndex) {
            0 -> {
                dialog.binding.tvMargin.isChecked = false
                dialog.binding.tvFutures.isChecked = false
                dialog.binding.tvFuturesTrader.isChecked = false
                dialog.selectType(ExchangeType.CASH)
            }
            1 -> {
                dialog.binding.tvCash.isChecked = false
                dialog.binding.tvMargin.isChecked = false
                dialog.binding.tvFuturesTrader.isChecked = false
                dialog.selectType(ExchangeType.FUTURES)
            }
            2 -> {
                dialog.binding.tvCash.isChecked = false
                dialog.binding.tvMargin.isChecked = false
                dialog.binding.tvFutures.isChecked = false
                dialog.selectType(ExchangeType.LEAD_ORDER)
            }
            3 -> {
                dialog.binding.tvCash.isChecked = false
                dialog.binding.tvFutures.isChecked = false
                dialog.binding.tvFuturesTrader.isChecked = false
                dialog.selectType(ExchangeType.MARGIN)
            }
            else -> {
                // Index 4, used by the close icon, and any value outside 0 to 3 close the sheet
                // without changing the trading type.
                dialog.dismiss()
            }
        }
    }
}
