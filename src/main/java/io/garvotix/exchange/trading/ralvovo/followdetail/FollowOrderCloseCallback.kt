/*
 * Finishes the detail activity only on success, first posting a TradeChangeEvent with the trader's
 * id and 0 when the trader and its id exist; failure does nothing.
 */
package io.garvotix.exchange.trading.ralvovo.followdetail

import io.garvotix.exchange.trading.ralvovo.helper.TradeChangeEvent

import org.greenrobot.eventbus.EventBus

internal class FollowOrderCloseCallback(private val activity: FollowOrderDetailActivity) :
    (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            activity.traderEntity?.let {
                it.traderId?.let { traderId -> EventBus.getDefault().post(TradeChangeEvent(traderId, 0)) }
            }
            activity.finish()
        }
    }
}
