/*
 * Closes the AboutDashboardFragment it was built with on click, and keeps the action code it was
 * given readable as a property.
 */
package io.garvotix.exchange.dashboard.myassets

import android.view.View

class DismissDialogClickListener(
    private val dialog: AboutDashboardFragment,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every button this listener serves closes the dialog
        when (actionType) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
