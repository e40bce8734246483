/*
 * Copy-trading records. The query always sends isRalvoVo as true, and FollowHistoryListener drives
 * paging.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy

/**
 * Copy-trading futures account records for the trader given as "traderId"
 * (see FollowFinancialHistoryFactory).
 */
class FollowFinancialHistoryListFragment : BaseFinancialHistoryListFragment() {

    override fun queryParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["isRalvoVo"] = true
        // A missing or empty traderId adds no trader filter.
        arguments?.getString("traderId")?.takeIf { it.isNotEmpty() }?.let { params["traderId"] = it }
        return params
    }

    override fun pageListener(): Any = FollowHistoryListener(this)

    companion object {
        @JvmStatic
        fun newInstance(traderId: String): FollowFinancialHistoryListFragment =
            FollowFinancialHistoryFactory.newInstance(traderId)
    }
}
