/*
 * Handles every click in the leverage-adjust dialog, with the constructor's type code choosing the
 * action: focusing the leverage field for typing, opening the contract-details record screen,
 * dismissing, or applying the leverage. Applying first checks the blocked-leverage rule. When the
 * high-leverage warning card is shown, it then asks for confirmation through a nested dialog. That
 * nested dialog gets a listener of this class with type 4, which matches no branch, falls to the
 * default, and submits.
 */
package io.garvotix.exchange.kline.dialog

import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.balance.ui.transferfund.TransferFundsRecordActivity
import io.garvotix.exchange.trading.ui.futures.dialog.DialogModeChangeConfirm
import io.garvotix.exchange.utils.Utils
import toast.ToastUtil

class AdjustLeverageClickListener(fragment: AdjustLeverageDialogFragment, val type: Int) : View.OnClickListener {

    val fragment: AdjustLeverageDialogFragment = fragment

    override fun onClick(v: View?) {
        when (type) {

            // Makes the field focusable before requesting focus, then puts the caret after the
            // existing text so typing appends to it.
            2 -> { fragment.binding.currentLeverageEditText.run {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
                fragment.binding.currentLeverageEditText.setSelection(fragment.binding.currentLeverageEditText.text?.length ?: 0)
                Utils.showKeyBoard(fragment.binding.currentLeverageEditText)
            }

            3 -> TransferFundsRecordActivity.start(fragment.requireActivity(),TransferFundsRecordActivity.FutureType.CONTRACT_DETAILS,fragment.klineFuturesTradeViewModel.symbolData?.value as String?)

            1 -> fragment.dismiss()

            // The seek bar progress is offset by one before the check, so progress 9 is tested as
            // leverage 10.
            0 -> if (fragment.isLeverageBlocked(fragment.binding.leverageSeekBar.progress + 1)) {
                ToastUtil.show(fragment.getString(R.string.futures_ioslate_change_lev_error_tips))
                return
            }else {
                if(fragment.binding.cardErrorLeverageHigh.visibility == View.VISIBLE){
                    DialogModeChangeConfirm.createModeChangeConfirm(
                        fragment.getString(R.string.app_futures_want_apply_latest_changes),
                        fragment.getString(R.string.app_futures_manage_your_risk),
                        fragment.getString(R.string.app_yes_sure)
                    ).apply {
                        clickListener = AdjustLeverageClickListener(fragment, 4)
                    }.show(fragment.childFragmentManager, "change_mode_dialog")
                }else {
                    fragment.submitLeverage()
                }
            }

            else -> fragment.submitLeverage()

        }
    }

}
