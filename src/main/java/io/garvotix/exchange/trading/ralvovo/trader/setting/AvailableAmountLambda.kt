/*
 * Shows the available cash balance as a two-decimal amount followed by " USDT", but only when the
 * asset load succeeds. Loading and error results leave the text unchanged.
 */
package io.garvotix.exchange.trading.ralvovo.trader.setting

import android.support.v4.media.CommonHelpers
import io.garvotix.exchange.balance.entity.NewCoinAsset
import io.garvotix.exchange.utils.DecimalUtil
import app.loadstate.LoadResult

internal class AvailableAmountLambda(private val activity: FollowerOrderSettingActivity) :
    Function1<LoadResult<NewCoinAsset?>, Unit> {
    override operator fun invoke(result: LoadResult<NewCoinAsset?>) {
        if (result.isSuccess) {
            // A null asset skips the update. A null cash account passes a null amount to
            // beautifulDouble.
            result.data?.let {
                activity.binding.availableAmountText.text = CommonHelpers.joinTwo(
                    DecimalUtil.beautifulDouble(it.cashAccount?.availableAmount, 2),
                    " USDT"
                )
            }
        }
    }
}
