/*
 * Closes the old-user alert dialog when one of its buttons is clicked; the button index does not
 * change the outcome, since every branch dismisses.
 */
package app.alert.listeners

import android.view.View

import io.garvotix.exchange.home.ui.nup.alert.OldUserAlertDialog

class OldUserAlertClickListener(val dialog: OldUserAlertDialog, val index: Int): View.OnClickListener {

    override fun onClick(view: View) {

        when (index) {

            0 -> {
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }

        }

    }

}
