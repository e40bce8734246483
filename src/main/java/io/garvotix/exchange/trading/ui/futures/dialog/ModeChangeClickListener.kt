/*
 * Handles clicks in the trade mode change dialog: kind 0 confirms the selected mode, and any other
 * kind only dismisses. On confirm, a positive group position notional shows a confirmation dialog
 * instead of changing the mode. An unchanged or missing selection just closes the dialog. When
 * switching to MULTI while hasIsoLatPos reports true, it shows a tips dialog. Otherwise it asks
 * the view model to set the mode.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle
import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.home.ui.msg.ConfirmActionCallback
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode

class ModeChangeClickListener(val dialog: DialogChangeTradeMode , val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (this.kind) {
            0 -> {
                var hasIsoPos = false

                //有仓位 弹框提示
                if ((dialog.position?.getGroupPositionNotional()?: 0.0) > 0.0) {
                    DialogModeChangeConfirm.createModeChangeConfirm(
                        dialog.getString(R.string.app_futures_change_mode_has_positions),
                        dialog.getString(R.string.app_futures_change_mode_close_position),
                        dialog.getString(R.string.app_futures_continue)
                    ).apply {
                        this.clickListener = ConfirmActionCallback(2)
                    }.show(dialog.childFragmentManager, "change_mode_confirm")
                } else {
                    //没变 不用请求接口
                    if(dialog.selectedMode == null || dialog.selectedMode == dialog.futuresMode) {
                        dialog.dismiss()
                        return
                    }
                    if (dialog.selectedMode == FuturesMode.MULTI) {
                        // hasIsoPos can only become true when the target is MULTI; any other
                        // target goes straight to setPositionMode.
                        hasIsoPos = dialog.futuresViewModel.getPosition()?.hasIsoLatPos() == true
                    }

                    //有逐仓提示
                    if (hasIsoPos) {
                        // Shown on the activity's fragment manager, not this dialog's child
                        // manager, so it stays up after the dismiss below.
                        DialogChangeMultiTips().apply {
                            arguments = Bundle()
                        }.show(dialog.requireActivity().supportFragmentManager, "isolate")
                        dialog.dismiss()
                        return
                    }
                    // selectedMode was checked for null above; this path does not dismiss the
                    // dialog.
                    dialog.futuresViewModel.setPositionMode(dialog.selectedMode!!)
                }
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
