/*
 * Base for open-order pages. Subclasses supply both view models, and onViewCreated wires them so
 * loaded orders fill a shared list and a successful request resets the order form. A refresh runs
 * on every resume, and the trading view model's order callback is set while the view exists and
 * cleared when it is destroyed.
 */
package io.garvotix.exchange.trading.ui.order.openorder.base

import io.garvotix.exchange.kline.entity.NowMyOrder
import android.os.Bundle
import android.view.View
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.trading.base.viewmodel.BaseTradingViewModel
import io.garvotix.exchange.trading.ui.order.openorder.OpenOrderFragmentClickListener
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel

abstract class BaseOpenOrderFragment: BaseFragment() {

    /**
     * Reused across loads: it is cleared on every result and refilled only on success. A failed
     * load therefore leaves it empty and skips onOrdersLoaded.
     */
    val orderList = arrayListOf<NowMyOrder.DataBean>()

    open fun onRefresh() {

    }

    lateinit var openOrderViewModel: OpenOrderListViewModel

    lateinit var baseTradingViewModel: BaseTradingViewModel

    open fun reset() {
        this.onRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        openOrderViewModel = createOpenOrderViewModel()
        openOrderViewModel.orderListLiveData.observe(viewLifecycleOwner, {
            orderList.clear()
            if (it.isSuccess()) {
                orderList.addAll(it.data!!)
                onOrdersLoaded(orderList)
            }
        })
        openOrderViewModel.requestStateLiveData.observe(viewLifecycleOwner, {
            it ?: return@observe
            if (it.isSuccess()) {
                // Observers tied to viewLifecycleOwner are not called before the view is started.
                // By then baseTradingViewModel, assigned below, is already set.
                baseTradingViewModel.resetOrderForm()
            }
        })
        baseTradingViewModel =  createTradingViewModel()
        bindOrderCallback()
    }

    abstract fun createOpenOrderViewModel(): OpenOrderListViewModel

    abstract fun createTradingViewModel(): BaseTradingViewModel

    open fun onOrdersLoaded(nowTotalOrder: ArrayList<NowMyOrder.DataBean>) {

    }

    override fun onResume() {
        super.onResume()
        onRefresh()
    }

    open fun bindOrderCallback() {
        baseTradingViewModel.orderPageCallback = OpenOrderFragmentClickListener(this, 2)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the callback stops the view model from holding a listener that points at a
        // destroyed view.
        baseTradingViewModel.orderPageCallback = null
    }
}
