package io.garvotix.exchange.dashboard.p2p

import android.os.Bundle
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment

/**
 * Shows the verification dialog. On success, OrderAuthCallback receives the action and the order
 * id.
 */
internal class AuthVerifyDialogInvoker(
  @JvmField val activity: P2PBuyOrderDetailsActivity,
) : Function2<String, String, Unit> {
  override operator fun invoke(orderId: String, action: String) {
    val callback = OrderAuthCallback(activity, action, orderId)
    val bundle = Bundle()
    val fragment = AuthVerifyDialogFragment()
    // The dialog shows the account's own channels; the codes entered and the code requests go
    // to OrderAuthCallback.
    fragment.sendPresenter = callback
    fragment.extraArguments = bundle
    fragment.show(
        activity.supportFragmentManager,
        P2PBuyOrderDetailsActivity::class.simpleName,
    )
  }
}
