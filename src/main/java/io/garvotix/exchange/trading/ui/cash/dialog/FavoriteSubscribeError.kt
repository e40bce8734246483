/*
 * On a failed favorite update, toasts the exception message and then dismisses the given dialog.
 */
package io.garvotix.exchange.trading.ui.cash.dialog

import toast.ToastUtils

internal class FavoriteSubscribeError(private val fragment: DialogSpotTradeMoreFragment) : Function1<Throwable, Unit>
{
    override fun invoke(e: Throwable)
    {
        ToastUtils.showShort(e.message)

        fragment.dismiss()
    }
}
