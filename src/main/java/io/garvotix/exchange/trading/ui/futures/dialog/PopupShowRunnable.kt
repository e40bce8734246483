package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

/**
 * Modes 0–4 select the position-mode, stop-loss type, stop-loss trigger, take-profit type and
 * take-profit trading-type menus. Any other mode selects the take-profit trigger menu.
 */
class PopupShowRunnable(
    private val fragment: DialogFutureStopProfitLossFragment,
    private val anchorView: View?,
    private val mode: Int
) : Runnable {
    /**
     * The current selection is pushed into the menu before it opens, so the popup marks the active
     * choice. `anchorView` must be non-null here or `!!` throws.
     */
    override fun run() {
        when (mode) {
            0 -> {
                fragment.positionModeMenu.setSelectedItem(fragment.selectedPositionMode)
                fragment.positionModeMenu.togglePopup(anchorView!!, 0, 0)
            }
            1 -> {
                fragment.stopLossTypeMenu.setSelectedItem(fragment.selectedStopLossType)
                fragment.stopLossTypeMenu.togglePopup(anchorView!!, 0, 0)
            }
            2 -> {
                fragment.stopLossTriggerMenu.setSelectedItem(fragment.stopLossTriggerPriceType)
                fragment.stopLossTriggerMenu.togglePopup(anchorView!!, 0, 0)
            }
            3 -> {
                fragment.takeProfitTypeMenu.setSelectedItem(fragment.selectedTakeProfitType)
                fragment.takeProfitTypeMenu.togglePopup(anchorView!!, 0, 0)
            }
            4 -> {
                fragment.takeProfitTradingTypeMenu.setSelectedItem(fragment.selectedTakeProfitTradingType)
                fragment.takeProfitTradingTypeMenu.togglePopup(anchorView!!, 0, 0)
            }
            else -> {
                fragment.takeProfitTriggerMenu.setSelectedItem(fragment.takeProfitTriggerPriceType)
                fragment.takeProfitTriggerMenu.togglePopup(anchorView!!, 0, 0)
            }
        }
    }
}
