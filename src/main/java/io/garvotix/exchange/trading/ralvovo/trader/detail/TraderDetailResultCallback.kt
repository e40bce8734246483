/*
 * Reacts to results from screens launched by TraderDetailActivity. On a true result, code 0
 * refreshes the follower config, and any other code reloads trader info when traderId is non-null.
 * A false result does nothing, and a non-Boolean result throws ClassCastException at the cast.
 */
package io.garvotix.exchange.trading.ralvovo.trader.detail

import androidx.activity.result.ActivityResultCallback

class TraderDetailResultCallback(
    private val activity: TraderDetailActivity,
    private val action: Int
) :
    ActivityResultCallback<Any> {

    override fun onActivityResult(it: Any) {
        when (action) {
            0 -> {
                (it as Boolean).also {
                    if (it) {
                        activity.tradingViewModel.getFollowerConfig()
                    }
                }
            }
            else -> {
                (it as Boolean).also {
                    if (it) {
                        activity.traderId?.let { id ->
                            activity.tradingViewModel.loadTraderInfo(id)
                        }
                    }
                }
            }
        }
    }
}
