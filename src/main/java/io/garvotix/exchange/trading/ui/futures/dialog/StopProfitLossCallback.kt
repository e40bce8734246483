/*
 * Feeds dropdown choices and typed values from the take-profit/stop-loss dialog back into
 * DialogFutureStopProfitLossFragment, with the integer type deciding which widget an instance
 * serves. onSelect stores the chosen type on the fragment and updates the matching label or input,
 * while onValueChanged validates new text. Both then refresh the PnL text and the confirm button.
 * Every branch reads and writes the fragment's binding, contracts and stored type fields. The same
 * type code names a different widget in each interface, and any code not matched falls to the else
 * branch rather than being rejected.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import app.input.ValueListener
import app.popup2.DisplayNameProvider
import app.popup2.SelectionListener
import com.ascendex.exchange.R
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.PositionModeType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.entitytype.UsdtPorType
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import java.math.BigDecimal

class StopProfitLossCallback(
    private val fragment: DialogFutureStopProfitLossFragment,
    private val type: Int
) : ValueListener, SelectionListener {

    /**
     * Codes: 0 is position mode, 3 is the take-profit stop price type, 1 and 4 are trigger price
     * types (1 stop loss, 4 take profit), and 2 and any other code are POR types (2 stop loss,
     * others take profit). Casting an item of another class throws ClassCastException.
     */
    override fun onSelect(item: DisplayNameProvider) {
        when (type) {
            0 -> { // Position mode
                val isLiquidationMode = item as PositionModeType
                // The warning shows when the contract's full-stop flag and the chosen mode's
                // all-position flag disagree and default stops are not set. For example, true xor
                // false gives true, so the warning appears; matching flags hide it.
                val isNonFullStopModel = fragment!!.contracts!!.isFullStopMode xor isLiquidationMode.isAllPosition
                if (!fragment!!.defaultStopsSet && isNonFullStopModel) {
                    UIUtils.makeVisibility(fragment!!.binding!!.layoutPositionSwitchWarn)
                } else {
                    UIUtils.makeGone(fragment!!.binding!!.layoutPositionSwitchWarn)
                }
                fragment!!.applyPositionMode(isLiquidationMode)
            }

            1 -> onTriggerPriceTypeSelected(item as ConditionalOrderStopPriceType)

            2 -> onPorTypeSelected(item as UsdtPorType)

            3 -> { // Take profit stop price type
                fragment!!.stopPriceType = item as StopPriceType
                // A market stop price type turns limit-price mode off, and any other type turns it
                // on.
                fragment!!.binding!!.xTakeProfitPriceMode.setTakeProfitPriceMode(!fragment!!.stopPriceType!!.isMarketStopPriceType)
                fragment!!.updatePnlText(
                    fragment!!.binding!!.tvTakeProfit,
                    fragment!!.binding!!.xTakeProfitInput.edContent,
                    fragment!!.binding!!.xTakeProfitInput.isPorTagVisible,
                    false
                )
                fragment!!.updateConfirmButton()
            }

            4 -> onTriggerPriceTypeSelected(item as ConditionalOrderStopPriceType)

            else -> onPorTypeSelected(item as UsdtPorType)
        }
    }

    /**
     * Stops the type on the stop-loss side (type 1) or take-profit side (other types) and shows
     * its name. Revalidation and the PnL redraw happen only if that side's checkbox is checked.
     * This path does not call updateConfirmButton.
     */
    fun onTriggerPriceTypeSelected(item: ConditionalOrderStopPriceType) {
        when (type) {
            1 -> { // Stop loss trigger price type
                fragment!!.stopLossTriggerPriceType = item
                fragment!!.binding!!.tvSlPriceType.text = item.getDisplayName(fragment!!.requireContext())
                if (fragment!!.binding!!.cbStopLoss.isChecked) {
                    val text = fragment!!.binding!!.xStopLossInput.edContent
                    fragment!!.checkStopLossInput(text, fragment!!.binding!!.xStopLossInput.isPorTagVisible)
                    fragment!!.updatePnlText(fragment!!.binding!!.tvStopLoss, text, fragment!!.binding!!.xStopLossInput.isPorTagVisible, true)
                }
            }

            else -> { // Take profit trigger price type
                fragment!!.takeProfitTriggerPriceType = item
                fragment!!.binding!!.tvTpPriceType.text = item.getDisplayName(fragment!!.requireContext())
                if (fragment!!.binding!!.cbTakeProfit.isChecked) {
                    val text = fragment!!.binding!!.xTakeProfitInput.edContent
                    fragment!!.checkTakeProfitInput(text, fragment!!.binding!!.xTakeProfitInput.isPorTagVisible)
                    // The limit price is rechecked only in stop-limit mode and only when the limit
                    // field is not empty.
                    if (fragment!!.binding!!.xTakeProfitPriceMode.isStopLimitMode && fragment!!.binding!!.xTakeProfitPriceMode.edContent.isNotEmpty()) {
                        fragment!!.checkTakeProfitLimitPrice(fragment!!.binding!!.xTakeProfitPriceMode.edContent)
                    }
                    fragment!!.updatePnlText(fragment!!.binding!!.tvTakeProfit, fragment!!.binding!!.xTakeProfitInput.edContent, fragment!!.binding!!.xTakeProfitInput.isPorTagVisible, false)
                }
            }
        }
    }

    /**
     * Stores the POR type for stop loss (type 2) or take profit (other types), then sets the
     * input's menu text, clear-on-change flag and hint from isPor.
     */
    fun onPorTypeSelected(item: UsdtPorType) {
        when (type) {
            2 -> { // Stop loss trigger price POR
                fragment!!.stopLossPorType = item
                fragment!!.binding!!.xStopLossInput.setMenuText(fragment!!.stopLossPorType!!.getDisplayName(fragment!!.requireContext()))
                // Only the stop-loss branch empties its field when the new type is POR; the
                // take-profit branch keeps its text.
                if (fragment!!.stopLossPorType!!.isPor) {
                    fragment!!.binding!!.xStopLossInput.edContent = ""
                }
                fragment!!.binding!!.xStopLossInput.setClearOnChange(fragment!!.stopLossPorType!!.isPor)
                fragment!!.binding!!.xStopLossInput.tpSlHint =
                    if (fragment!!.stopLossPorType!!.isPor) fragment!!.getString(R.string.app_futures_por) else fragment!!.getString(R.string.app_futures_stop_loss_trigger_price)
            }

            else -> { // Take profit trigger price POR
                fragment!!.takeProfitPorType = item
                fragment!!.binding!!.xTakeProfitInput.setMenuText(item.getDisplayName(fragment!!.requireContext()))
                fragment!!.binding!!.xTakeProfitInput.setClearOnChange(fragment!!.takeProfitPorType!!.isPor)
                fragment!!.binding!!.xTakeProfitInput.tpSlHint =
                    if (fragment!!.takeProfitPorType!!.isPor) fragment!!.getString(R.string.app_futures_por) else fragment!!.getString(R.string.app_futures_stop_loss_trigger_price)
            }
        }
    }

    /**
     * Codes here: 0 is the stop-loss trigger, 1 the take-profit limit price, 2 the amount, and any
     * other code the take-profit trigger. Each branch acts only while its checkbox or stop-limit
     * mode is active, except the amount branch.
     */
    override fun onValueChanged(text: String) {
        when (type) {
            0 -> { // Stop loss: trigger price input
                if (fragment!!.binding!!.cbStopLoss.isChecked) {
                    fragment!!.checkStopLossInput(text, fragment!!.binding!!.xStopLossInput.isPorTagVisible)
                    fragment!!.updatePnlText(fragment!!.binding!!.tvStopLoss, text, fragment!!.binding!!.xStopLossInput.isPorTagVisible, true)
                    fragment!!.updateConfirmButton()
                }
            }

            1 -> { // Take profit: limit price input
                if (fragment!!.binding!!.xTakeProfitPriceMode.isStopLimitMode) {
                    fragment!!.checkTakeProfitLimitPrice(text)
                    // The PnL is computed from the trigger input's text, not from the limit text
                    // just typed.
                    fragment!!.updatePnlText(
                        fragment!!.binding!!.tvTakeProfit,
                        fragment!!.binding!!.xTakeProfitInput.edContent,
                        fragment!!.binding!!.xTakeProfitInput.isPorTagVisible,
                        false
                    )
                    fragment!!.updateConfirmButton()
                }
            }

            2 -> { // Amount input: sync the slider and refresh both PnL texts
                // The slider shows the amount as a fraction of availableSize, or of the absolute
                // position when availableSize is null; 2 is passed as the division's last
                // argument. For example, 3 of 12 gives 0.25 and progress 25, and a position of
                // -5.00 becomes "5".
                val percent = DecimalUtil.div(text, fragment!!.availableSize ?: BigDecimal(fragment!!.contracts!!.position).abs().stripTrailingZeros().toPlainString(), 2)
                fragment!!.binding!!.seekbarDepositAmount.progress = DecimalUtil.mul(percent, "100").toInt()
                // Both PnL texts depend on the amount, so each checked side is redrawn.
                if (fragment!!.binding!!.cbTakeProfit.isChecked) {
                    fragment!!.updatePnlText(
                        fragment!!.binding!!.tvTakeProfit,
                        fragment!!.binding!!.xTakeProfitInput.edContent,
                        fragment!!.binding!!.xTakeProfitInput.isPorTagVisible,
                        false
                    )
                }
                if (fragment!!.binding!!.cbStopLoss.isChecked) {
                    fragment!!.updatePnlText(
                        fragment!!.binding!!.tvStopLoss,
                        fragment!!.binding!!.xStopLossInput.edContent,
                        fragment!!.binding!!.xStopLossInput.isPorTagVisible,
                        true
                    )
                }
                fragment!!.updateConfirmButton()
            }

            else -> { // Take profit: trigger price input
                if (fragment!!.binding!!.cbTakeProfit.isChecked) {
                    fragment!!.checkTakeProfitInput(text, fragment!!.binding!!.xTakeProfitInput.isPorTagVisible)
                    if (fragment!!.binding!!.xTakeProfitPriceMode.isStopLimitMode && fragment!!.binding!!.xTakeProfitPriceMode.edContent.isNotEmpty()) {
                        fragment!!.checkTakeProfitLimitPrice(fragment!!.binding!!.xTakeProfitPriceMode.edContent)
                    }
                    // The new text is used directly here, not re-read from the field.
                    fragment!!.updatePnlText(fragment!!.binding!!.tvTakeProfit, text, fragment!!.binding!!.xTakeProfitInput.isPorTagVisible, false)
                    fragment!!.updateConfirmButton()
                }
            }
        }
    }
}
