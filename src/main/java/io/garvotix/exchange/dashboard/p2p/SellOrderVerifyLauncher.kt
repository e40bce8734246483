package io.garvotix.exchange.dashboard.p2p

import android.os.Bundle
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment

/**
 * Opens the verification dialog for the two given strings; the codes entered and the code
 * requests go to OrderAuthCallback.
 */
internal class SellOrderVerifyLauncher(
    private val activity: P2PSellOrderDetailsActivity
): Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        val callback = OrderAuthCallback(activity, p1, p2)
        val bundle = Bundle()
        val fragment = AuthVerifyDialogFragment()
        fragment.sendPresenter = callback
        fragment.extraArguments = bundle
        // Kept on the activity so its verifyResult observer can dismiss and clear it.
        activity.authVerifyFragment = fragment
        fragment.show(activity.supportFragmentManager, P2PSellOrderDetailsActivity::class.simpleName)
    }
}
