package io.garvotix.exchange.account.ui.mine.kyc.fragment

import android.content.Intent
import android.view.View
import io.garvotix.exchange.account.ui.mine.chat.HelpCenterActivity

internal class ChatServiceClickAction(
    private val fragment: KycPersonalAuthFragment
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // requireActivity throws IllegalStateException if the fragment is detached when the span
        // is tapped.
        val activity = fragment.requireActivity()
        activity.startActivity(Intent(activity, HelpCenterActivity::class.java))
    }
}
