/*
 * Handles taps on the futures position list of a BalanceFuturesPositionFragment. A tap on the
 * share button opens FuturePaperActivity with that row's Contracts. A tap on the row opens trading
 * for the contract's symbol, set to buy on the futures exchange. Both look up the row by position
 * in the fragment's futuresPositionAdapter, not in the adapter that is passed in.
 */
package io.garvotix.exchange.balance.ui.balance

import android.view.View

import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener

import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.entity.Contracts

class FuturesPositionClickListener(
    private val fragment: BalanceFuturesPositionFragment
) : OnItemClickListener, OnItemChildClickListener {

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Only the ib_share child id is acted on, and taps on other child views are ignored.
        val data = fragment.futuresPositionAdapter.data[position] as Contracts
        when (view.id) {
            R.id.ib_share -> {
                FuturePaperActivity.openWithContracts(
                    fragment.getHostActivity(),
                    data
                )
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast throws if the adapter item at this position is not a Contracts.
        var contracts = fragment.futuresPositionAdapter.data[position] as Contracts
        MainActivity.openTradeWithCoin(
            fragment.requireActivity(),
            CoinNameBean(contracts.symbol, TradingType.BUY, ExchangeType.FUTURES)
        )
    }
}
