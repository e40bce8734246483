package io.garvotix.exchange.home.ui.msg

import android.app.Activity
import android.view.View
import io.garvotix.exchange.main.MainNavigator

/**
 * Confirm button of a prompt that sends the user elsewhere. Kind 2 opens the futures screen,
 * where the positions blocking a margin mode change can be closed.
 */
class ConfirmActionCallback(val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = view.context as? Activity ?: return
        when (kind) {
            2 -> MainNavigator.openFutures(activity)
            else -> MainNavigator.openTab(activity, 0)
        }
    }
}
