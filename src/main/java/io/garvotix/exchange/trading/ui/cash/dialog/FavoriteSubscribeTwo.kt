package io.garvotix.exchange.trading.ui.cash.dialog

import toast.ToastUtils

/**
 * Error consumer of the spot "more" sheet's favorite action: the failure's message is shown and
 * the sheet closes.
 */
internal class FavoriteSubscribeTwo(private val fragment: DialogSpotTradeMoreFragment) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        (error as? Throwable)?.message?.let { ToastUtils.showShort(it) }
        fragment.dismiss()
    }
}
