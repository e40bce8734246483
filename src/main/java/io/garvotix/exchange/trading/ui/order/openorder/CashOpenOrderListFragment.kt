/*
 * Shows the user's open cash orders in a list and lets each row cancel its order from a child
 * view. Both view models come from the activity's store, so this OpenOrderListViewModel is the
 * same instance other fragments of that activity use, including the history screen that shows the
 * order count. Loading, single cancels and cancel-all all go through that view model with
 * ExchangeType.CASH. onListSizeChanged then resizes the list to fit its rows.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.datetime.DensityUtils2
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import io.garvotix.exchange.kline.entity.NowMyOrder
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel
import io.garvotix.exchange.trading.ui.order.adapter.ExchangeOrderAdapter
import io.garvotix.exchange.trading.ui.order.openorder.base.BaseOpenOrderListFragment
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel
import io.garvotix.exchange.utils.EncryptionUtil
import java.util.Locale

class CashOpenOrderListFragment : BaseOpenOrderListFragment() {

    override fun createTradingViewModel(): BaseTradingViewModel {
        return ViewModelProvider(requireActivity())[CashTradingViewModel::class.java]
    }

    override fun createOpenOrderViewModel(): OpenOrderListViewModel {
        return ViewModelProvider(requireActivity())[OpenOrderListViewModel::class.java]
    }

    override fun onRefresh() {
        openOrderViewModel.loadOrders(ExchangeType.CASH, false)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return ExchangeOrderAdapter(ArrayList())
    }

    override fun getLayoutId() = R.layout.fragment_open_order_list_layout

    /**
     * Cancels all cash open orders: only selectedSymbol's when justSymbolChecked is set,
     * otherwise null is passed.
     */
    override fun refreshOrders() {
        openOrderViewModel.cancelAllOrders(
            ExchangeType.CASH,
            if (justSymbolChecked) getSelectedSymbol() else null
        )
    }

    override fun onItemChildClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row's item is cast to NowMyOrder.DataBean to get the order id and symbol, so any
        // other item type would throw here. The first argument is a new
        // EncryptionUtil.generateString(16) value on each click.
        openOrderViewModel.cancelOrder(
            EncryptionUtil.generateString(16),
            (adapter.data[position] as NowMyOrder.DataBean).orderId,
            (adapter.data[position] as NowMyOrder.DataBean).symbol,
            ExchangeType.CASH
        )
        // The side is lowercased with the device's default locale before it is logged with the
        // "cash" label.
        AnalyticsTracker.logCancelButtonClick(
            "cash",
            (adapter.data[position] as NowMyOrder.DataBean).side.lowercase(Locale.getDefault())
        )
    }

    override fun onListSizeChanged(size: Int) {
        // Width -1 is MATCH_PARENT. An empty list gets a fixed 300dp height; otherwise each row
        // gets 170dp in pixels plus 1, so at density 2 with 3 orders the height is (340 + 1) × 3 =
        // 1023px. tradeList must be set before this runs.
        if (size <= 0) {
            tradeList!!.run { layoutParams = FrameLayout.LayoutParams(-1, DensityUtils2.dpToPx(300f)) }
        } else {
            tradeList!!.run {
                layoutParams = FrameLayout.LayoutParams(-1,(DensityUtils2.dpToPx(170f) + 1) * size)
            }
        }
    }

}
