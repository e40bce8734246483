/*
 * Action 0 only dismisses the confirmation dialog. Any other action first passes the click to the
 * dialog's clickListener, if one is set, and then dismisses.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

class ModeChangeConfirmClickListener(private val dialog: DialogModeChangeConfirm, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.clickListener?.onClick(view)
                dialog.dismiss()
            }
        }
    }
}
