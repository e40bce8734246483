package io.garvotix.exchange.trading.ralvovo.trader.detail

import io.garvotix.exchange.trading.ralvovo.entity.TraderInfoDetail

/**
 * Receives the outcome of the vacancy reminder dialog: true once the reminder is on, false once it
 * is off. The stored profile keeps the new state so the next tap offers the opposite action.
 */
class TraderDetailConfirmListener(private val activity: TraderDetailActivity) : (Boolean) -> Unit {
    override fun invoke(isReminded: Boolean) {
        val flag = if (isReminded) 1 else 0
        (activity.tradingViewModel.traderInfo.value?.data as TraderInfoDetail?)?.remindSubscribeStateFlag = flag
        activity.traderDetail?.remindSubscribeStateFlag = flag
        activity.updateReminder(isReminded)
    }
}
