/*
 * Handles the confirm tap of the stop-profit/stop-loss dialog: reads the take-profit and stop-loss
 * inputs from the fragment's binding, decides for each whether to send "new", "cancel" or
 * "no-action" by comparing them with the stored contract values, then dismisses, shows an error
 * toast, or submits both actions through the fragment's view model in one call and dismisses.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.text.TextUtils
import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.utils.DecimalUtil
import toast.ToastUtils

internal class FutureStopProfitBottomConfirm(private val fragment: DialogFutureStopProfitLossFragment) : Function1<View, Unit> {

    override fun invoke(it: View) {
        val stopLossAction: String
        val takeProfitAction: String
        // fullFlag is "1" only for a full stop on an all-position; with "0" a checked but
        // unchanged order still counts as "new".
        val fullFlag = if (fragment.contracts.isFullStopMode && fragment.positionModeType.isAllPosition()) "1" else "0"
        var takeProfitPrice: String?
        if (fragment.binding.xTakeProfitInput.isPorTagVisible) {
            takeProfitPrice = fragment.formatStopPrice(fragment.binding.xTakeProfitInput.edContent, false)
        } else {
            takeProfitPrice = fragment.binding.xTakeProfitInput.edContent
        }
        var newTakeProfitPx: String? = null
        // A checked box with an empty or zero price fails the > 0 test and is handled like an
        // unchecked one.
        if (fragment.binding.cbTakeProfit.isChecked && DecimalUtil.getSafeDouble(takeProfitPrice) > 0) {
            val isModifyTakeProfitLimitPx: Int
            if (fragment.binding.xTakeProfitPriceMode.isStopLimitMode) {
                newTakeProfitPx = fragment.binding.xTakeProfitPriceMode.edContent
                // Only in stop-limit mode is a limit price read and compared; otherwise
                // newTakeProfitPx stays null.
                isModifyTakeProfitLimitPx = if (TextUtils.equals(newTakeProfitPx, fragment.contracts.takeProfitLimitPx)) 0 else 1
            } else {
                isModifyTakeProfitLimitPx = 0
            }
            val isModifyTpTriggerBy = !fragment.takeProfitTriggerPriceType.nameValue.equals(fragment.contracts.takeProfitTrigger, ignoreCase = true)
            // "no-action" needs all four to hold: same trigger price, fullFlag "1", unchanged
            // limit price and unchanged trigger type; for example changing only the trigger type
            // from the stored value gives "new".
            takeProfitAction = if (TextUtils.equals(takeProfitPrice, fragment.contracts.takeProfitPrice) && fullFlag == "1" && isModifyTakeProfitLimitPx == 0 && !isModifyTpTriggerBy) {
                "no-action"
            } else {
                "new"
            }
        } else {
            // On a partial position an unset take-profit leaves the existing one alone instead of
            // cancelling it.
            takeProfitAction = if (fragment.positionModeType.isPartPosition()) {
                "no-action"
            } else {
                "cancel"
            }
            // an unset price is sent as the text "null"
            takeProfitPrice = "null"
        }
        var stopLossPrice: String?
        if (fragment.binding.xStopLossInput.isPorTagVisible) {
            stopLossPrice = fragment.formatStopPrice(fragment.binding.xStopLossInput.edContent, true)
        } else {
            stopLossPrice = fragment.binding.xStopLossInput.edContent
        }
        if (fragment.binding.cbStopLoss.isChecked && DecimalUtil.getSafeDouble(stopLossPrice) > 0) {
            val isModifyStopLoss = !fragment.stopLossTriggerPriceType.nameValue.equals(fragment.contracts.stopLossTrigger, ignoreCase = true)
            stopLossAction = if (TextUtils.equals(stopLossPrice, fragment.contracts.stopLossPrice) && fullFlag == "1" && !isModifyStopLoss) {
                "no-action"
            } else {
                "new"
            }
        } else {
            stopLossAction = if (fragment.positionModeType.isPartPosition()) {
                "no-action"
            } else {
                "cancel"
            }
            stopLossPrice = "null"
        }
        val positionSide = fragment.contracts.positionModeSide
        // Nothing changed on either side, so the dialog closes without sending a request.
        if (stopLossAction == "no-action" && takeProfitAction == "no-action") {
            fragment.dismiss()
            return
        }
        val quantity = fragment.binding.xPartPositionInput.edContent
        // A requested quantity above availableSize shows a toast and keeps the dialog open; for
        // example 5 against an available 3 stops here.
        if (fragment.positionModeType.isPartPosition() && DecimalUtil.getSafeDouble(quantity) > DecimalUtil.getSafeDouble(fragment.availableSize)) {
            ToastUtils.showShort(fragment.getString(R.string.futures_close_error_hint))
            return
        }
        // "Full" or "Partial" follows isPositionMode, and the quantity is sent only in partial
        // mode with a non-empty input, otherwise null.
        fragment.futuresViewModel.submitTpsl(
            fragment.contracts.symbol,
            fragment.stopLossTriggerPriceType.nameValue,
            fragment.takeProfitTriggerPriceType.nameValue,
            stopLossAction,
            stopLossPrice,
            takeProfitAction,
            takeProfitPrice,
            newTakeProfitPx,
            positionSide,
            if (fragment.binding.xPartPositionInput.isPositionMode) "Full" else "Partial",
            if (fragment.binding.xPartPositionInput.isPositionMode) null else if (quantity.isEmpty()) null else quantity,
            null,
            fragment.contracts.positionId,
            fragment.isFollowOrder,
            fragment.traderId,
        )
        fragment.dismiss()
    }
}
