/*
 * Click handler whose action is fixed by the mode given at construction. Both branches read the
 * fragment's "just current symbol" checkbox at click time.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import android.view.View
import io.garvotix.exchange.trading.ui.futures.dialog.DialogConfirmCloseAll

class PositionTabClickListener(val fragment: FuturesPositionTabFragment, val mode: Int): View.OnClickListener{
    override fun onClick(v: View?) {
        when (mode) {
            // Mode 0 closes all positions; any other mode syncs the current-symbol filter
            0 -> {
                // When the box is checked, the close-all dialog receives the view model's current
                // symbol. Otherwise it gets null in its place.
                val defaultSymbol: String? = if (fragment.binding.ckJustSymbol.isChecked) {
                    fragment.futuresViewModel.symbolData.value
                } else {
                    null
                }
                DialogConfirmCloseAll.createArgs(defaultSymbol, false, null, fragment.isRalvoVoTab).show(fragment.childFragmentManager, "---")
            }
            else -> {
                fragment.futuresViewModel.showJustCurrentSymbol.value = fragment.binding.ckJustSymbol.isChecked
            }
        }
    }
}
