package io.garvotix.exchange.dashboard.entity

/**
 * Deposit quantities stay strings, so parse them before comparing the current amount with the
 * target.
 */
data class BrcPopConfig(
    val curDepositQty: String,//当前抵押数量
    val depositEndTime: Long,//抵押截止时间 戳
    val depositStartTime: Long,//抵押开始时间 戳
    val eventId: String,//活动id
    val eventType: String,//活动类型
    val forcePopup: Boolean,//强制弹窗
    val popup: Boolean,//是否弹窗
    val symbol: String,//币类型
    val targetDepositQty: String,//目标抵押数量
    val tradingStartTime: Long,//交易开始时间
    val withdrawalStartTime: Long,// 取回开始时间
)
