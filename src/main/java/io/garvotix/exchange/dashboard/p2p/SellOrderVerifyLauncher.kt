package io.garvotix.exchange.dashboard.p2p

import android.os.Bundle
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment

/**
 * Opens the verification dialog for the two given strings, with email, phone, Google and
 * fund-password checks all switched off.
 */
internal class SellOrderVerifyLauncher(
    private val activity: P2PSellOrderDetailsActivity
): Function2<String, String, Unit> {
    override fun invoke(p1: String, p2: String) {
        val callback = OrderAuthCallback(activity, p1, p2)
        val bundle = Bundle()
        val fragment = AuthVerifyDialogFragment()
        fragment.showEmailVerify = false
        fragment.showPhoneVerify = false
        fragment.showGoogleVerify = false
        fragment.onVerifyCallback = callback
        fragment.verifyTitle = null
        fragment.extraParams = bundle
        fragment.showFundPasswordVerify = false
        fragment.verifyType = null
        fragment.onCancelCallback = null
        fragment.onDismissCallback = null
        // Kept on the activity so its verifyResult observer can dismiss and clear it.
        activity.authVerifyFragment = fragment
        fragment.show(activity.supportFragmentManager, P2PSellOrderDetailsActivity::class.simpleName)
    }
}
