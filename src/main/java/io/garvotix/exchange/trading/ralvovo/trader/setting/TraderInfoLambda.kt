/*
 * Updates the loading indicator for every trader-info result. Once loading ends, it shows whatever
 * data the result holds, including null.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

import io.garvotix.exchange.trading.ralvovo.entity.TraderInfoDetail
import app.loadstate.LoadResult

internal class TraderInfoLambda(private val activity: FollowerOrderSettingActivity) :
    Function1<LoadResult<TraderInfoDetail?>, Unit> {
    override operator fun invoke(result: LoadResult<TraderInfoDetail?>) {
        activity.updateLoading(result, true)
        if (!result.isLoading) {
            activity.showTraderInfo(result.data)
        }
    }
}
