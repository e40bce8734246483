package io.garvotix.exchange.trading.ralvovo.dialog

import toast.ToastUtils

/** Short notices of the copy-trading dialogs. */
object NotifyManager {
    @JvmStatic
    fun showError(message: String?) {
        if (!message.isNullOrEmpty()) ToastUtils.showShort(message)
    }
}
