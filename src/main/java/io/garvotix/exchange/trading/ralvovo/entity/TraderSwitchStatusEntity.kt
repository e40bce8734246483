/*
 * Holds an account's fund switch, status and channel values, with openSwitch also exposed as a
 * boolean.
 */
package io.garvotix.exchange.trading.ralvovo.entity

// 跟单资金开关
data class TraderSwitchStatusEntity(
        val accountId: String,
        // 状态
        val status: String,
        //余额开通开关
        val balanceSwitch: Int,
        //渠道来源
        val partition: Int,
        // 0 未开通   1 开通
        val openSwitch: Int

) {
        /**
         * True only when openSwitch is 1.
         */
        val isOpenSwitch : Boolean
        get() = openSwitch == 1

}
