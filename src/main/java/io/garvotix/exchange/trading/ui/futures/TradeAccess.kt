package io.garvotix.exchange.trading.ui.futures

import app.auth.session.UserSession
import io.garvotix.exchange.account.ui.login.SsoLoginActivity

/**
 * Gate of the futures trade form's transfer entry: a logged-out user is sent to login instead.
 */
object TradeAccess {

    fun isAllowed(fragment: BaseNewFuturesFragment): Boolean {
        if (!UserSession.instance.isLoggedIn) {
            SsoLoginActivity.start(fragment.requireActivity())
            return false
        }
        return true
    }

    /**
     * Opens the transfer into the futures account; copy trading opens its own through the
     * fragment's override.
     */
    fun open(fragment: BaseNewFuturesFragment) {
        fragment.openTransferFund()
    }
}
