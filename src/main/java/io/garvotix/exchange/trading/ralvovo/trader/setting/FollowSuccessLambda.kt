/*
 * Handles the result of submitting the follow configuration. Every state updates the loading
 * indicator. On success it toasts, posts a trade-change event, returns RESULT_OK and closes the
 * screen.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

import android.app.Activity
import com.ascendex.exchange.R
import io.garvotix.exchange.trading.ralvovo.helper.TradeChangeEvent
import app.loadstate.LoadResult
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils

internal class FollowSuccessLambda(private val activity: FollowerOrderSettingActivity) :
    Function1<LoadResult<Any?>, Unit> {
    override operator fun invoke(result: LoadResult<Any?>) {
        activity.updateLoading(result, true)
        if (result.isSuccess) {
            ToastUtils.showShort(activity.getString(R.string.app_follower_follow_config_success))
            // No event is posted when inputData or its tradeId is null.
            activity.inputData?.tradeId()?.let {
                EventBus.getDefault().post(TradeChangeEvent(it, 1))
            }
            // setResult must come before finish so the calling screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
