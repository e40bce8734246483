package io.garvotix.exchange.trading.ui.order.orderhistroy

/**
 * Futures account records of the user; with "isRalvoVo" true, those of the copy-trading futures
 * account.
 */
class FuturesFinancialHistoryListFragment : BaseFinancialHistoryListFragment() {

    override fun queryParams(): Map<String, Any> =
        mapOf("isRalvoVo" to (arguments?.getBoolean("isRalvoVo", false) ?: false))

    override fun pageListener(): Any = FinancialHistoryListener(this)
}
