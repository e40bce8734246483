/*
 * Collects flow values and routes each one by kind. Kind 0 turns a number into its decimal text
 * for a String callback. Any other kind treats the value as a search keyword and passes it, with
 * the host activity's trader flag, to the attached TraderSearchFragment, which then refreshes.
 */
package io.garvotix.exchange.base.ui

import io.garvotix.exchange.trading.ralvovo.trader.TraderSearchActivity
import io.garvotix.exchange.trading.ralvovo.trader.TraderSearchFragment
import kotlinx.coroutines.flow.FlowCollector

class DispatchFlowCollector(val target: Any?, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val text = (value as Number).toInt()
                target as Function1<String, Unit>
                target.invoke(text.toString())
            }
            else -> {
                val keyword = value as String
                val host = target as TraderSearchActivity
                // first() throws NoSuchElementException when no TraderSearchFragment is attached
                // to the activity.
                val activeFragment = host.supportFragmentManager.fragments.filterIsInstance<TraderSearchFragment>().first()
                val searchTarget = activeFragment
                val traderMode = host.isTrader

                searchTarget.keyword = keyword
                searchTarget.trader = traderMode
                searchTarget.traderView.setTrader(traderMode)
                searchTarget.refresh(true)
            }
        }
    }
}
