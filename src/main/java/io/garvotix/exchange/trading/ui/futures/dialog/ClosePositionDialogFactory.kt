/*
 * Builds a DialogVpClosePositionFragment and puts its four inputs in the fragment's arguments
 * Bundle under string keys, so the fragment can read them back from arguments.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.os.Bundle
import io.garvotix.exchange.trading.ui.entity.Contracts

/**
 * 关闭仓位弹窗工厂类
 */
object ClosePositionDialogFactory {
    /**
     * 创建关闭仓位弹窗
     * @param contracts 合约数据
     * @param hideLimitPriceMode 是否隐藏限价模式
     * @param isRalvoVo 是否是跟单交易
     * @param fromPage 来源页面
     */
    fun createFragment(
        contracts: Contracts,
        hideLimitPriceMode: Boolean = false,
        isRalvoVo: Boolean = false,
        fromPage: String? = "trade"
    ): DialogVpClosePositionFragment {
        return DialogVpClosePositionFragment().apply {
            arguments = Bundle().apply {
                putSerializable("contracts", contracts)
                putBoolean("hideLimitPriceMode", hideLimitPriceMode)
                putBoolean("isRalvoVo", isRalvoVo)
                // A null fromPage passed in explicitly is stored as null; the "trade" default only
                // applies when the argument is left out.
                putString("fromPage", fromPage)
            }
        }
    }
}
