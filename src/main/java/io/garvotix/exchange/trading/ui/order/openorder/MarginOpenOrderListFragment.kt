/*
 * Lists margin open orders by filling in BaseOpenOrderListFragment's hooks. It supplies the
 * activity-scoped MarginTradingViewModel and an OpenOrderListViewModel stored under "MARGIN".
 * Refresh loads margin orders, and refreshOrders and row child clicks send cancel requests. The
 * list's height is set from the row count.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import app.analytics.AnalyticsTracker
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import app.datetime.DensityUtils2
import io.garvotix.exchange.kline.entity.NowMyOrder.DataBean
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.ui.leverage.viewmodel.MarginTradingViewModel
import io.garvotix.exchange.trading.ui.order.adapter.ExchangeOrderAdapter
import io.garvotix.exchange.trading.ui.order.openorder.base.BaseOpenOrderListFragment
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel
import io.garvotix.exchange.utils.EncryptionUtil
import java.util.Locale

class MarginOpenOrderListFragment : BaseOpenOrderListFragment() {

    companion object {}

    override fun createTradingViewModel(): BaseTradingViewModel {
        return ViewModelProvider(requireActivity())
            .get(MarginTradingViewModel::class.java)
    }

    override fun createOpenOrderViewModel(): OpenOrderListViewModel {
        // The "MARGIN" key gives this list its own instance, apart from other
        // OpenOrderListViewModel instances in the same activity.
        return ViewModelProvider(requireActivity())
            .get("MARGIN", OpenOrderListViewModel::class.java)
    }

    override fun onRefresh() {
        openOrderViewModel.loadOrders(ExchangeType.MARGIN, false)
    }

    override fun getSelectedSymbol(): String? {
        return baseTradingViewModel.symbolData.value
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return ExchangeOrderAdapter(ArrayList())
    }

    override fun getLayoutId() = R.layout.fragment_open_order_list_layout

    override fun refreshOrders() {
        // Cancels all margin open orders, sending the selected symbol when justSymbolChecked is
        // set and null otherwise.
        openOrderViewModel.cancelAllOrders(
            ExchangeType.MARGIN,
            if (justSymbolChecked) getSelectedSymbol() else null
        )
    }

    override fun onItemChildClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row is looked up by adapter position, and each cancel sends a fresh
        // EncryptionUtil.generateString(16) value.
        openOrderViewModel.cancelOrder(
            EncryptionUtil.generateString(16),
            (adapter.data[position] as DataBean).orderId,
            (adapter.data[position] as DataBean).symbol,
            ExchangeType.MARGIN
        )
        // The side is lowercased with the default locale before logging.
        AnalyticsTracker.logCancelButtonClick(
            "margin",
            (adapter.data[position] as DataBean).side
                .lowercase(Locale.getDefault())
        )
    }

    override fun onListSizeChanged(size: Int) {
        // An empty list gets a fixed 300dp height. Otherwise each row takes dpToPx(170f) plus one
        // pixel, e.g. 510 px per 170dp and 3 rows give 511 × 3 = 1533 px. tradeList!! throws if
        // the list view is null.
        if (size <= 0) {
            tradeList!!.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils2.dpToPx(300f)
            )
        } else {
            tradeList!!.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (DensityUtils2.dpToPx(170f) + 1) * size
            )
        }
    }
}
