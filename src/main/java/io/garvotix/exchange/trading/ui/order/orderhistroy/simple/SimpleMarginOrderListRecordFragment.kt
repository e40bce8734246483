/*
 * Shows filled margin orders for the time span and symbol given in the arguments, loaded through
 * OrderHistoryListViewModel. onCreateView keeps the empty and refresh layouts in fields.
 * onViewCreated wires the refresh gestures to loadOrders, observes the view model's orders and
 * requests the first page. Results reach the screen only through that observer.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy.simple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentSimpleMarginOrderListBinding
import io.garvotix.exchange.market.ui.FragmentStateObserver
import io.garvotix.exchange.trading.ui.order.adapter.FutureOrderListHistoryAdapter
import io.garvotix.exchange.trading.ui.order.viewmodel.OrderHistoryListViewModel
import io.garvotix.exchange.widget.EmptyLayout

/**
 * Filled margin orders of one symbol and side in a time span. Arguments: "extra_symbol",
 * "start_time", "end_time" and "is_sell".
 */
class SimpleMarginOrderListRecordFragment : BaseFragment() {

    lateinit var binding: FragmentSimpleMarginOrderListBinding

    lateinit var viewModel: OrderHistoryListViewModel

    @JvmField
    val adapter = FutureOrderListHistoryAdapter(ArrayList<Any>())

    /** The next page to request; 1 until the first page arrived. */
    @JvmField
    var page = 1

    /**
     * Set from "is_sell" in onViewCreated, and true when the argument is absent.
     */
    @JvmField
    var sellOnly = true

    /**
     * Assigned in onCreateView, so it is usable only once the view exists.
     */
    lateinit var emptyLayout: EmptyLayout

    lateinit var refreshLayout: SmartRefreshLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleMarginOrderListBinding.inflate(inflater, container, false)
        emptyLayout = binding.emptyLayout
        refreshLayout = binding.refreshLayout
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sellOnly = arguments?.getBoolean("is_sell", true) ?: true
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener { loadOrders(true) }
        refreshLayout.setOnLoadMoreListener { loadOrders(false) }
        emptyLayout.showLoading()

        viewModel = ViewModelProvider(this).get(OrderHistoryListViewModel::class.java)
        // The observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
        // rather than the fragment.
        viewModel.ordersLiveData.observe(viewLifecycleOwner, FragmentStateObserver(this, 12))
        loadOrders(true)
    }

    /** Loads page 1 again when refresh is set, the next page otherwise. */
    fun loadOrders(refresh: Boolean) {
        // A refresh resets page to 1; otherwise the current page value is sent as it is.
        if (refresh) page = 1
        // The times are read from the arguments on every call, and a missing value counts as 0.
        val start = arguments?.getLong("start_time", 0L) ?: 0L
        val end = arguments?.getLong("end_time", 0L) ?: 0L
        // The span passed is end minus start, so start 1,000 and end 61,000 give 60,000, sent
        // together with end. The category is fixed to "MARGIN" and the page size to 1000.
        viewModel.queryOrderHistory(arguments?.getString("extra_symbol"), "MARGIN", "WithFill", end - start, page, 1000, end)
    }
}
