/*
 * Dispatches clicks in the leverage adjustment dialog by `mode`: 0 validates and applies the seek
 * bar leverage, 1 dismisses, and 2 focuses the leverage text field and opens the keyboard. Mode 3
 * opens the transfer record screen for the current symbol, and any other value submits directly.
 * Mode 0 may instead open a confirmation sheet whose button reuses this class with mode 4.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.balance.ui.transferfund.TransferFundsRecordActivity
import io.garvotix.exchange.utils.Utils
import toast.ToastUtil

class LeverageDialogClickListener(
    private val dialog: DialogAdjustLeverage,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Seek bar progress starts at 0, so progress 0 means 1x and progress 19 means 20x.
                val leverage = dialog.binding.leverageSeekBar.getProgress() + 1
                // A blocked leverage only shows a toast and submits nothing; when the
                // high-leverage warning card is visible, submission goes through the confirmation
                // sheet instead.
                if (dialog.shouldBlockLeverage(leverage)) {
                    ToastUtil.show(dialog.getString(R.string.futures_ioslate_change_lev_error_tips))
                } else if (dialog.binding.cardErrorLeverageHigh.getVisibility() == View.VISIBLE) {
                    DialogModeChangeConfirm.Companion.createModeChangeConfirm(
                        dialog.getString(R.string.app_futures_want_apply_latest_changes),
                        dialog.getString(R.string.app_futures_manage_your_risk),
                        dialog.getString(R.string.app_yes_sure)
                    ).run {
                        // Mode 4 falls to the `else` branch, which submits directly without
                        // repeating the validity check.
                        // Inside run, `dialog` would be the confirm sheet's own Dialog.
                        val leverageDialog = this@LeverageDialogClickListener.dialog
                        this.clickListener = LeverageDialogClickListener(leverageDialog, 4)
                        this.show(leverageDialog.childFragmentManager, "change_mode_dialog")
                    }
                } else {
                    dialog.submitLeverage()
                }
            }
            1 -> dialog.dismiss()
            2 -> {
                // Focusability is enabled before requesting focus; the selection is placed at the
                // text length so typing appends, and null or empty text gives position 0.
                dialog.binding.currentLeverageEditText.setFocusable(true)
                dialog.binding.currentLeverageEditText.setFocusableInTouchMode(true)
                dialog.binding.currentLeverageEditText.requestFocus()
                val len = dialog.binding.currentLeverageEditText.getText()?.length ?: 0
                dialog.binding.currentLeverageEditText.setSelection(len)
                Utils.showKeyBoard(dialog.binding.currentLeverageEditText)
            }
            3 -> {
                // The symbol is null when the view model or its value is missing, and is passed on
                // as null.
                val symbol = dialog.viewModel?.symbolData?.value as String?
                TransferFundsRecordActivity.start(
                    dialog.requireActivity(),
                    TransferFundsRecordActivity.FutureType.CONTRACT_DETAILS,
                    symbol
                )
            }
            else -> dialog.submitLeverage()
        }
    }
}
