/*
 * Routes a popup menu selection into the take-profit/stop-loss settings fragment, with `mode`
 * fixing which field this listener serves. Mode 0 sets the take-profit order type; modes 1 and 4
 * or higher set a trigger price type through onStopPriceTypeSelected; modes 2 and 3 set a value
 * type through onPorTypeSelected. Both helpers branch on the same `mode` again, so 1 and 2 act on
 * stop loss while 3 and higher act on take profit. Each path writes the fragment's state first and
 * then refreshes display names, hints and validation from that new state.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import io.garvotix.exchange.trading.ui.futures.dialog.FutureTPSLSettingFragment.Companion.validateStopLossInput
import io.garvotix.exchange.trading.ui.futures.dialog.FutureTPSLSettingFragment.Companion.validateTakeProfitInput
import io.garvotix.exchange.trading.ui.futures.dialog.FutureTPSLSettingFragment.Companion.validateStopLimitPrice
import com.ascendex.exchange.R
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.entitytype.UsdtPorType
import app.popup2.DisplayNameProvider
import app.popup2.SelectionListener

class FutureTpslSelectListener(private val fragment: FutureTPSLSettingFragment,
                               private val mode: Int) : SelectionListener {

    override fun onSelect(item: DisplayNameProvider) {
        when (mode) {
            0 -> {
                val stopPriceType = item as StopPriceType
                fragment.stopPriceType = stopPriceType
                fragment.binding.xTakeProfitPriceMode.setMenuText(stopPriceType.getDisplayName(fragment.requireContext()))
                // Only the limit stop price type turns the extra price-mode entry on; every other
                // type turns it off.
                fragment.binding.xTakeProfitPriceMode.setTakeProfitPriceMode(stopPriceType == StopPriceType.LIMIT_STOP_PRICE)
            }
            1 -> {
                onStopPriceTypeSelected(item as ConditionalOrderStopPriceType)
            }
            2 -> {
                onPorTypeSelected(item as UsdtPorType)
            }
            3 -> {
                onPorTypeSelected(item as UsdtPorType)
            }
            else -> {
                onStopPriceTypeSelected(item as ConditionalOrderStopPriceType)
            }
        }
    }

    /**
     * The fragment field is set before revalidating because the validators and the mark-price flag
     * passed to the PnL hint read the updated type; mode 1 is stop loss, any other mode is take
     * profit.
     */
    fun onStopPriceTypeSelected(item: ConditionalOrderStopPriceType) {
        when (mode) {
            1 -> {
                fragment.slPriceType = item
                fragment.updateSimpleDisplayNames()
                fragment.validateStopLossInput(fragment.binding.xStopLossInput.edContent, fragment.binding.xStopLossInput.isClearOnChange)
                fragment.updatePnlHint(fragment.binding.tvStopLoss, fragment.getStopLossValue(), true, fragment.slPriceType.isMarkPriceType())
                // Runs last so the overall validity reflects the revalidated input and refreshed
                // hint.
                fragment.checkInputsValid()
            }
            else -> {
                fragment.tpPriceType = item
                fragment.updateSimpleDisplayNames()
                // Take profit revalidates the limit price as well as the trigger input, since the
                // limit price is checked against the take-profit value.
                fragment.validateStopLimitPrice(fragment.binding.xTakeProfitPriceMode.edContent, fragment.getTakeProfitValue())
                fragment.validateTakeProfitInput(fragment.binding.xTakeProfitInput.edContent, fragment.binding.xTakeProfitInput.isClearOnChange)
                fragment.updatePnlHint(fragment.binding.tvTakeProfit, fragment.getTriggerPriceValue(), false, fragment.tpPriceType.isMarkPriceType())
                fragment.checkInputsValid()
            }
        }
    }
    /**
     * Mode 2 updates stop loss and any other mode updates take profit; the chosen type's `isPor`
     * decides whether the input clears on change and which hint string it shows.
     */
    fun onPorTypeSelected(item: UsdtPorType) {
        when (mode) {
            2 -> {
                fragment.slPorType = item
                fragment.binding.xStopLossInput.setMenuText(item.getDisplayName(fragment.requireContext()))
                // Switching stop loss to an `isPor` type empties the existing text, so a value
                // typed under the previous type is not carried over.
                if (item.isPor) {
                    fragment.binding.xStopLossInput.edContent = ""
                }
                val showTrigger = item.isPor
                fragment.binding.xStopLossInput.setClearOnChange(showTrigger)
                val hintResId = if (showTrigger) R.string.app_futures_por else R.string.app_futures_stop_loss_trigger_price
                fragment.binding.xStopLossInput.tpSlHint = fragment.getString(hintResId)
                // The PnL hint is refreshed here but checkInputsValid is not called on this path.
                fragment.updatePnlHint(fragment.binding.tvStopLoss, fragment.getStopLossValue(), true, fragment.slPriceType.isMarkPriceType())
            }
            else -> {
                fragment.tpPorType = item
                fragment.binding.xTakeProfitInput.setMenuText(item.getDisplayName(fragment.requireContext()))
                val showTrigger = item.isPor
                fragment.binding.xTakeProfitInput.setClearOnChange(showTrigger)
                val hintResId = if (showTrigger) R.string.app_futures_por else R.string.app_futures_stop_loss_trigger_price
                fragment.binding.xTakeProfitInput.tpSlHint = fragment.getString(hintResId)
                fragment.updatePnlHint(fragment.binding.tvTakeProfit, fragment.getTriggerPriceValue(), false, fragment.tpPriceType.isMarkPriceType())
            }
        }
    }
}
