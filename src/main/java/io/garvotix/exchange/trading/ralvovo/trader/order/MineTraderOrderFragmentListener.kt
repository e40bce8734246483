/*
 * A single handler object serves MineTraderOrderFragment as its refresh-layout callback, its
 * position-list child-click handler and a plain view click listener. A child click looks up the
 * Contracts at the clicked adapter position. It then acts on the clicked view's id: it opens a
 * dialog in the fragment's child fragment manager, opens the share screen or copies the position
 * id. Dialogs that need the trader account read it from the current value of
 * traderViewModel.closeTraderState. That value is null until the state holds data, so those
 * dialogs can receive no id.
 */
package io.garvotix.exchange.trading.ralvovo.trader.order

import io.garvotix.exchange.trading.ui.futures.dialog.DialogFutureStopProfitLossFactory
import io.garvotix.exchange.trading.ui.futures.dialog.ClosePositionDialogFactory
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.dialog.DialogChangeMargin
import io.garvotix.exchange.trading.ui.futures.dialog.DialogFutureStopProfitLossFragment
import io.garvotix.exchange.trading.ui.futures.dialog.DialogVpClosePositionFragment
import io.garvotix.exchange.trading.ui.order.openorder.dialog.PartPositionTakeProfitStopLossDetailDialog
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.ViewClickListener
import com.ascendex.exchange.R
import refresh.listeners.OnLayoutListener

class MineTraderOrderFragmentListener(private val fragment: MineTraderOrderFragment) : OnLayoutListener, OnItemChildClickListener, ViewClickListener {

    override fun onLayout(layout: SmartRefreshLayout) {
        // Each layout callback from the refresh layout turns refreshing on again in the fragment.
        fragment.onRefreshEnabledChanged(true)
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The cast assumes the adapter holds only Contracts; any other item type throws
        // ClassCastException before the view id is checked.
        val contracts = adapter.data[position] as Contracts
        when (view.id) {
            R.id.cl_margin -> {
                // Only isolated-margin positions open the margin dialog; tapping this area on any
                // other position does nothing.
                if (contracts.isolated) {
                    DialogChangeMargin.newInstance(
                        contracts, true,
                        false,
                        false, null
                    )
                        .show(fragment.childFragmentManager, "DialogChangeMargin")
                }
            }
            R.id.ib_share -> {
                FuturePaperActivity.openWithContracts(fragment.getHostActivity(), contracts)
            }
            R.id.mbt_close -> {
                ClosePositionDialogFactory.createFragment(contracts,
                    true, true
                )
                    .show(fragment.childFragmentManager, "mine_trader_order_close")
            }
            R.id.mbt_tp_ls -> {
                // The account id is null while closeTraderState has no value or no data, and null
                // is passed through unchanged.
                val dialog = DialogFutureStopProfitLossFactory.newInstance(contracts,
                    true, fragment.traderViewModel.closeTraderState.value?.data?.accountId)
                dialog.show(fragment.childFragmentManager, "stop_loss_dialog")
            }
            R.id.tv_stop_profit, R.id.tv_stop_profit_label ->{
                // The tap is ignored unless the row shows take-profit/stop-loss details.
                if (contracts.isTakeProfitStopLossVisible) {
                    val traderId = fragment.traderViewModel.closeTraderState.value?.data?.accountId
                    val bundle = Bundle()
                    bundle.putSerializable("data", contracts)
                    // With no account id the "traderId" key is left out, rather than stored as
                    // null.
                    if (traderId != null) {
                        bundle.putString("traderId", traderId)
                    }
                    val dialog = PartPositionTakeProfitStopLossDetailDialog()
                    dialog.arguments = bundle
                    dialog.show(fragment.childFragmentManager, "trader_order_tp_sl_dialog")
                }
            }
            R.id.tv_position_id -> {
                // A null position id copies an empty string instead of failing.
                UIUtils.copyStringText(contracts.positionId.orEmpty(), fragment.requireContext())
            }
        }
    }

    override fun onClick(v: View?) {
        // Every click opens the trading screen on the fixed "BTC-PERP" symbol on the buy side,
        // with ExchangeType.LEAD_ORDER.
        MainActivity.openTradeWithCoin(fragment.requireActivity(), CoinNameBean("BTC-PERP", TradingType.BUY, ExchangeType.LEAD_ORDER))
    }

}
