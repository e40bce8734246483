package io.garvotix.exchange.dashboard.p2p

import android.os.Bundle
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment

/**
 * Opens the verification dialog for the given order status and order id; the codes entered and
 * the code requests go to OrderAuthCallback.
 */
internal class SellOrderVerifyLauncher(
    private val activity: P2PSellOrderDetailsActivity
): Function2<String, String, Unit> {
    override fun invoke(status: String, orderId: String) {
        val callback = OrderAuthCallback(activity, status, orderId)
        val bundle = Bundle()
        val fragment = AuthVerifyDialogFragment()
        fragment.sendPresenter = callback
        fragment.extraArguments = bundle
        // Kept on the activity so its verifyResult observer can dismiss and clear it.
        activity.authVerifyFragment = fragment
        fragment.show(activity.supportFragmentManager, P2PSellOrderDetailsActivity::class.simpleName)
    }
}
