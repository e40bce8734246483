package io.garvotix.exchange.account.ui.login

import android.app.Activity

/**
 * Opens the login screen for callers that only need to send the user there.
 */
object SsoLoginLauncher {
    @JvmStatic
    fun openLogin(activity: Activity) {
        LoginNavigator.start(activity, -1)
    }
}
