/*
 * Handles clicks on the credit-card selection screen. Action 0 starts the activity's launcher with
 * an empty input, and any other action closes the screen.
 */
package io.garvotix.exchange.dashboard.earn.ui.passiveincome

import android.view.View

class SelectCreditCardClickListener(
    val activity: SelectCreditCardActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> when {
                else -> activity.launcher.launch("")
            }
            else -> {
                activity.finish()
            }
        }

    }
}
