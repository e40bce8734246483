/*
 * Click callback that starts the customer-service screen for verification; the fragment's activity
 * both builds the intent and starts it, and requireActivity throws if the fragment is detached.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment

import android.view.View

internal class ChatServiceClickAction(
    private val fragment: KycPersonalAuthFragment
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val activity = fragment.requireActivity()
        activity.startActivity(AuthCustomerServiceActivity.getIntent(activity))
    }
}
