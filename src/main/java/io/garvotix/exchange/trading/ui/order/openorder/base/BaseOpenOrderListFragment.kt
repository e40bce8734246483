/*
 * Shows a fragment's open orders in a list that cannot scroll, with a placeholder that switches
 * between loading, error, empty and content, a checkbox that limits the list to the selected
 * symbol, and a cancel-all button. Orders come in through onOrdersLoaded, which filters them in
 * updateOrderList and sends the selected symbol's order prices to baseTradingViewModel.
 * onCreateView looks up the views that onViewCreated then uses with !!, so the two must run in
 * that order. Subclasses supply the adapter and may override the layout, item-click handling and
 * refreshOrders.
 */
package io.garvotix.exchange.trading.ui.order.openorder.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.state.StateListener
import app.cache.ConfigCacheRegistry
import app.datetime.DensityUtils2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.button.MaterialButton
import com.ascendex.exchange.R
import io.garvotix.exchange.kline.entity.NowMyOrder
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.Constants
import io.garvotix.exchange.widget.EmptyLayout
import toast.ToastUtils

/**
 * The trade pages' order and position lists never scroll by themselves, so the page area that
 * hosts the list shown grows to fit its rows, never below the height of its layout.
 */
fun fitTradeListArea(root: View, list: RecyclerView) {
    val minHeights = mapOf(R.id.fm_cash_orders to 480f, R.id.fm_margin_orders to 480f, R.id.trading_list_container to 640f)
    root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        val area = generateSequence(root.parent as? View) { it.parent as? View }
            .firstOrNull { it.id in minHeights } ?: return@addOnLayoutChangeListener
        // Uses the tallest decorated height among the rows currently attached; a hidden list
        // counts as 0, so the area falls back to its minimum.
        val row = if (list.isShown) (0 until list.childCount).maxOfOrNull { list.layoutManager!!.getDecoratedMeasuredHeight(list.getChildAt(it)) } ?: 0 else 0
        // Vertical offset of the list inside the area, taken from both views' window positions.
        val top = IntArray(2).also { list.getLocationInWindow(it) }[1] - IntArray(2).also { area.getLocationInWindow(it) }[1]
        // Example: top 100 px, rows 120 px and 5 items give 700 px, which is kept if it exceeds
        // the converted minimum.
        val height = maxOf(DensityUtils2.dpToPx(minHeights.getValue(area.id)), top + row * (list.adapter?.itemCount ?: 0))
        // The inequality check ends the cycle of layout callbacks once the height settles, and
        // posting applies the change after the current layout pass.
        if (area.layoutParams.height != height) area.post { area.layoutParams.height = height; area.requestLayout() }
    }
}

abstract class BaseOpenOrderListFragment : BaseOpenOrderFragment(), StateListener {

    /**
     * Assigned from createAdapter in onViewCreated; reading it earlier throws.
     */
    lateinit var adapter: BaseQuickAdapter<*, *>

    /**
     * These views are found in onCreateView and stay null until then.
     */
    var closeLayout: RelativeLayout? = null
    var justSymbolCheckBox: AppCompatCheckBox? = null
    var closeAllButton: MaterialButton? = null
    var tradeList: RecyclerView? = null
    var emptyLayout: EmptyLayout? = null

    @LayoutRes
    open fun getLayoutId() = R.layout.fragment_trading_future_delegate_layout

    abstract fun createAdapter(): BaseQuickAdapter<*, *>

    open fun onItemChildClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    /**
     * The cast is unchecked, so the adapter from createAdapter must hold NowMyOrder.DataBean
     * items.
     */
    @Suppress("UNCHECKED_CAST")
    open fun updateOrderList(totalData: ArrayList<NowMyOrder.DataBean>, onlySymbol: Boolean) {
        // When onlySymbol is false, every order is kept.
        val newData = totalData.filter { if (onlySymbol) it.symbol == getSelectedSymbol() else true }
            .toMutableList()
        onListSizeChanged(newData.size)
        (adapter as BaseQuickAdapter<NowMyOrder.DataBean, *>).setNewInstance(newData)
        emptyLayout!!.run {

            if (newData.isEmpty()) {
                // With no orders at all, a failed load shows its error; when orders exist but none
                // match the symbol, the empty view is shown instead.
                if (totalData.isEmpty()) {
                    val status = openOrderViewModel.loadResult.value
                    if (status?.isError == true) {
                        // The retry listener's click calls onRefresh.
                        emptyLayout?.showError(status.errorCode, status.errorMessage, OpenOrderEventListener(this@BaseOpenOrderListFragment, 2))
                    } else {
                        emptyLayout?.showEmpty()
                    }
                } else {
                    emptyLayout?.showEmpty()
                }
            } else {
                emptyLayout?.showContent()
            }
        }
        closeLayout!!.visibility = if (orderList.size > 0) View.VISIBLE else View.GONE
        closeAllButton?.isEnabled = newData.isNotEmpty()
        // Publishes the filtered count, not the total.
        openOrderViewModel.orderCount.value = newData.size
    }

    open fun onListSizeChanged(size: Int) = Unit

    override fun onStateChanged(state: Boolean) {
        if (state) {
            onRefresh()
        } else {
            // A false state clears the view-model orders and symbol prices, the local list and the
            // adapter, then shows the empty view.
            openOrderViewModel.setOrders(emptyList())
            baseTradingViewModel.setSymbols(HashSet<Double>())
            orderList.clear()
            adapter.data.clear()
            adapter.notifyDataSetChanged()
            emptyLayout?.showEmpty()
            closeLayout?.visibility = View.GONE
        }
    }

    /**
     * Prices of orders on the selected symbol are collected as a set, so two orders at 100.5 give
     * {100.5}.
     */
    final override fun onOrdersLoaded(nowOrder: ArrayList<NowMyOrder.DataBean>) {
        updateOrderList(nowOrder, justSymbolChecked)
        val symbol = getSelectedSymbol()
        val symbols = nowOrder.filter { it.symbol == symbol }
                .map { it.price.toDouble() }
                .toHashSet()
        baseTradingViewModel.setSymbols(symbols)
    }

    /**
     * Called when the cancel-all dialog is confirmed; the base version does nothing.
     */
    open fun refreshOrders() {

    }

    open fun getSelectedSymbol() = baseTradingViewModel.symbolData.value

    /**
     * Scoped to the activity, so showJustCurrentSymbol is shared with other fragments of that
     * activity.
     */
    val futuresViewModel: FuturesViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        closeLayout = view.findViewById(R.id.rl_close)
        justSymbolCheckBox = view.findViewById(R.id.ck_just_symbol)
        closeAllButton = view.findViewById(R.id.tv_close_all)
        tradeList = view.findViewById(R.id.rv_trade_list)
        emptyLayout = view.findViewById(R.id.empty_layout)
        closeLayout?.visibility = View.GONE
        return view
    }

    /**
     * Reads false while showJustCurrentSymbol is unset.
     */
    val justSymbolChecked get() = futuresViewModel.showJustCurrentSymbol.value ?: false

    final override fun onDestroyView() {
        super.onDestroyView()
        // Clears the last cancel result so the observer of a later view does not receive it again.
        openOrderViewModel.cancelResult.value = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Vertical scrolling is turned off; fitTradeListArea grows the host area to fit the rows
        // instead.
        tradeList!!.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = false
        }
        tradeList!!.addItemDecoration(ThemeLineItemDecoration(resources.getColor(R.color.module_bg_color), 1))
        adapter = createAdapter()
        tradeList!!.adapter = adapter
        tradeList!!.setHasFixedSize(true)
        tradeList!!.isNestedScrollingEnabled = false
        fitTradeListArea(view, tradeList!!)
        adapter.setOnItemChildClickListener(OpenOrderEventListener(this, 1))
        closeAllButton!!.setOnClickListener(OpenOrderClickListener(this, CANCEL_ALL))
        justSymbolCheckBox!!.setOnClickListener(OpenOrderClickListener(this, JUST_SYMBOL))
        // Null values are skipped; a successful result shows a toast and is reset to null so it is
        // handled only once.
        openOrderViewModel.cancelResult.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            updateLoading(it, true)
            if (it.isSuccess) {
                ToastUtils.showShort(resources.getString(R.string.app_trade_cancel_request))
                openOrderViewModel.cancelResult.value = null
            }
        })
        // The label takes the futures display name when the trading view model is a
        // FuturesViewModel, then the list is filtered again using the checkbox's current state.
        baseTradingViewModel.symbolData.observe(viewLifecycleOwner) {
            if (baseTradingViewModel is FuturesViewModel) {
                justSymbolCheckBox!!.text = String.format(resources.getString(R.string.future_just_btc),
                        ConfigCacheRegistry.getFuturesProductCache().getDisplayName(it!!))
            } else {
                justSymbolCheckBox!!.text = String.format(resources.getString(R.string.future_just_btc), Constants.showFilter(it))
            }
            updateOrderList(orderList, justSymbolCheckBox!!.isChecked)
        }
        // While loading or after an error, rows already shown stay visible; only an empty list
        // shows the loading or error placeholder.
        openOrderViewModel.loadResult.observe(viewLifecycleOwner) {
            when {
                it.isLoading -> {
                    if (adapter.data.isNotEmpty()) {
                        emptyLayout!!.showContent()
                    } else {
                        emptyLayout!!.showLoading()
                    }
                }
                it.isError -> {
                    if (adapter.data.size > 0) {
                        emptyLayout!!.showContent()
                    } else {
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                        emptyLayout!!.showError(it.errorCode, it.errorMessage, OpenOrderEventListener(this, 0))
                    }
                }
                else -> Unit
            }
        }
    }
}
