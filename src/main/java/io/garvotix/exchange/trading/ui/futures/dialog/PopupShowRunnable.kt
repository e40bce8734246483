/*
 * Opens one of six popup menus in the stop-profit/loss dialog, chosen by `mode`. The modes are 0
 * position mode, 1 and 2 stop loss type and trigger price type, and 3 to 5 take profit type,
 * trading type and trigger price type. Each branch first syncs the menu's highlighted item with
 * the fragment's current value, then toggles it at the anchor with zero offsets.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

class PopupShowRunnable(
    private val fragment: DialogFutureStopProfitLossFragment,
    private val anchorView: View?,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                fragment.postionModePopManger.updateSelection(fragment.positionModeType)
                // The anchor must be non-null in every mode or this throws.
                fragment.postionModePopManger.togglePopup(anchorView!!, 0, 0)
            }
            1 -> {
                fragment.stopLossTypePopManger.updateSelection(fragment.stopLossPorType)
                fragment.stopLossTypePopManger.togglePopup(anchorView!!, 0, 0)
            }
            2 -> {
                fragment.stopLossTriggerPriceTypeMenuManger.updateSelection(fragment.stopLossTriggerPriceType)
                fragment.stopLossTriggerPriceTypeMenuManger.togglePopup(anchorView!!, 0, 0)
            }
            3 -> {
                fragment.takeProfitTypePopManger.updateSelection(fragment.takeProfitPorType)
                fragment.takeProfitTypePopManger.togglePopup(anchorView!!, 0, 0)
            }
            4 -> {
                fragment.takeProfitTradingTypeMenuManger.updateSelection(fragment.stopPriceType)
                fragment.takeProfitTradingTypeMenuManger.togglePopup(anchorView!!, 0, 0)
            }
            else -> {
                fragment.takeProfitTriggerPriceTypeMenuManger.updateSelection(fragment.takeProfitTriggerPriceType)
                fragment.takeProfitTriggerPriceTypeMenuManger.togglePopup(anchorView!!, 0, 0)
            }
        }
    }
}
