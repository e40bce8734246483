/*
 * A delayed task for FutureTPSLSettingFragment. When run, it marks the fragment's current choice
 * in one of five popup managers and toggles that popup at the given view with zero offsets. Index
 * 0 pairs tpPorType with takeProfitTypePopManager, 1 pairs tpPriceType with its manager, and 2
 * pairs slPriceType with its manager. Index 3 pairs slPorType with stopLossTypePopManager, and any
 * other index pairs stopPriceType with priceModePopManager.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

/**
 * Runnable that updates the selection of a TP/SL popup and shows it at the given view.
 */
class TpslPopupRunnable(
    private val fragment: FutureTPSLSettingFragment,
    private val view: View,
    private val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                // The selection is updated before toggling, so an opened popup shows the value the
                // fragment holds now.
                val type = fragment.tpPorType
                fragment.takeProfitTypePopManager.updateSelection(type)
                fragment.takeProfitTypePopManager.togglePopup(view, 0, 0)
            }
            1 -> {
                val type = fragment.tpPriceType
                fragment.tpPriceTypePopManager.updateSelection(type)
                fragment.tpPriceTypePopManager.togglePopup(view, 0, 0)
            }
            2 -> {
                val type = fragment.slPriceType
                fragment.slPriceTypePopManager.updateSelection(type)
                fragment.slPriceTypePopManager.togglePopup(view, 0, 0)
            }
            3 -> {
                val type = fragment.slPorType
                fragment.stopLossTypePopManager.updateSelection(type)
                fragment.stopLossTypePopManager.togglePopup(view, 0, 0)
            }
            else -> {
                val type = fragment.stopPriceType
                fragment.priceModePopManager.updateSelection(type)
                fragment.priceModePopManager.togglePopup(view, 0, 0)
            }
        }
    }
}
