package io.garvotix.exchange.home.ui.msg

import android.view.View
import io.garvotix.exchange.widget.ViewClickListener

/**
 * Retry of the message list after a failed load: fetches the newest page again.
 */
class MsgRetryListener(private val activity: MsgCenterActivity) : ViewClickListener {
    override fun onClick(view: View) {
        activity.binding.emptyLayout.showLoading()
        activity.msgViewModel.loadMessages(0L, false)
    }
}
