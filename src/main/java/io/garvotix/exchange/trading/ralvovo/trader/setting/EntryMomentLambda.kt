/*
 * Sets the entry-moment switch from a request result. Success turns it off, and an error turns it
 * on and toasts the error message. Loading changes nothing.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

import app.loadstate.LoadResult
import toast.ToastUtils

internal class EntryMomentLambda(private val activity: FollowerOrderSettingActivity) :
    Function1<LoadResult<Any?>, Unit> {
    override operator fun invoke(result: LoadResult<Any?>) {
        if (result.isSuccess) {
            activity.binding.entryMomentSwitch.isChecked = false
        } else if (result.isError()) {
            ToastUtils.showShort(result.errorMessage)
            activity.binding.entryMomentSwitch.isChecked = true
        }
    }
}
