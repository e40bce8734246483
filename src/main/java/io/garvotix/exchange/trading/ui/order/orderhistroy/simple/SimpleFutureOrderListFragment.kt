/*
 * Shows a paged list of futures order history for one side, for the symbol and time window passed
 * in the fragment arguments. onAttach reads the arguments, and onViewCreated builds the list and
 * the view model and starts the first load. Each pull-to-refresh or load-more then calls
 * loadOrders, which asks the view model for the current page. Results come back through
 * ordersLiveData to loadResultObserver, which fills the adapter and advances page after rows are
 * added. viewModel is lateinit and set in onViewCreated, so loadOrders must not run before that.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy.simple

import io.garvotix.exchange.trading.ui.order.orderhistroy.handleOther
import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ascendex.exchange.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.http.error.ErrorMapper
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentSimpleFuturesOrderListLayoutBinding
import io.garvotix.exchange.kline.entity.FutureOrderHistroyEntity
import io.garvotix.exchange.kline.ui.klinebeta.CallbackDispatcher
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration
import io.garvotix.exchange.trading.ui.futures.dialog.FunctionDelegateObserver
import io.garvotix.exchange.trading.ui.order.adapter.FutureOrderListHistoryAdapter
import io.garvotix.exchange.trading.ui.order.viewmodel.OrderHistoryListViewModel
import app.loadstate.LoadResult
import com.scwang.smart.refresh.layout.api.RefreshLayout
import refresh.listeners.OnRefreshLayoutListener

/**
 * @Package : io.garvotix.exchange.trading.ui.order.orderhistroy.simple
 * @FileName : SimpleFutureOrderListFragment
 */
class SimpleFutureOrderListFragment : BaseFragment(), OnRefreshLayoutListener {

    /**
     * Read lazily from the arguments on first use; missing arguments or a missing key give false.
     */
    private val isRalvoVo: Boolean by lazy { arguments?.getBoolean("isRalvoVo", false) ?: false }

    private lateinit var binding: FragmentSimpleFuturesOrderListLayoutBinding

    private var adapter: FutureOrderListHistoryAdapter? = null

    private var symbol: String? = null
    private var startTime: Long? = null
    private var endTime: Long? = null
    private var isSell: Boolean? = null

    /**
     * Next page to request; reset to 1 on refresh and advanced by loadResultObserver only after
     * rows are appended.
     */
    private var page: Int = 1

    private lateinit var viewModel: OrderHistoryListViewModel

    /**
     * Pull-to-refresh restarts from page 1.
     */
    override fun onLayout(refreshlayout: SmartRefreshLayout) {
        loadOrders(true)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        symbol = arguments?.getString("extra_symbol")
        // getLong returns 0 for an absent key, so startTime and endTime are null only when there
        // are no arguments; isSell likewise defaults to true.
        startTime = arguments?.getLong("start_time", 0L)
        endTime = arguments?.getLong("end_time", 0L)
        isSell = arguments?.getBoolean("is_sell", true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSimpleFuturesOrderListLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logActivityScreen(requireActivity(), "合约历史订单页")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rcvHistoryOrder.layoutManager = layoutManager
        val line =
            ThemeLineItemDecoration(resources.getColor(R.color.edited_text_line_color), 1)
        binding.rcvHistoryOrder.addItemDecoration(line)
        binding.rcvHistoryOrder.setHasFixedSize(true)
        binding.rcvHistoryOrder.isNestedScrollingEnabled = false
        // Registers this fragment for both the refresh and the load-more callbacks.
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        adapter = FutureOrderListHistoryAdapter(ArrayList<Any>())
        binding.rcvHistoryOrder.adapter = adapter
        adapter!!.setOnItemChildClickListener(CallbackDispatcher(this, 21))
        // The loading view stays until the first result hides it.
        binding.emptyLayout.showLoading()

        viewModel = ViewModelProvider(this)[OrderHistoryListViewModel::class.java]
        // Observing with viewLifecycleOwner stops delivery once the fragment's view is destroyed.
        viewModel.ordersLiveData.observe(viewLifecycleOwner, FunctionDelegateObserver(27, ::loadResultObserver))
        loadOrders(true)
    }

    private fun loadResultObserver(loadResult: LoadResult<*>) {
        // Compared before page is incremented, so it reflects the request that produced this
        // result.
        val fisFirstPage = page == 1
        if (loadResult.isSuccess()) {
            binding.emptyLayout.hideLoading()
            binding.refreshLayout.finishRefresh(true)
            // keep only the orders on the requested side
            val data = (loadResult.data as List<*>).filterIsInstance<FutureOrderHistroyEntity>().filter {
                isSell == (TextUtils.equals("Buy", it.side).not())
            }
            val isAdd = fisFirstPage.not()
            // Filtering happens after the page was fetched, so a page whose orders are all on the
            // other side counts as empty here even if the server returned rows.
            if (adapter!!.data.isEmpty() && (data.isEmpty())) binding.emptyLayout.showEmpty(R.drawable.svg_img_order_market, "")
            else {
                // On page 1 the list is replaced; an empty filtered page 1 shows the empty state
                // and returns before page is advanced.
                if (page == 1) {
                    adapter!!.data.clear()
                    if (data.isEmpty()) {
                        adapter!!.notifyDataSetChanged()
                        binding.emptyLayout.showEmpty(R.drawable.svg_img_order_market, "")
                        binding.refreshLayout.finishLoadMore(false)
                        return
                    }
                }
                adapter!!.data.addAll(data)
                adapter!!.notifyDataSetChanged()
                // Example: page 1 with five matching orders fills the list and sets page to 2 for
                // the next load-more.
                page++
                if (isAdd.not()) {
                    binding.emptyLayout.hideLoading()
                }
            }
            if (isAdd) binding.refreshLayout.finishLoadMore(true)
            else binding.refreshLayout.finishRefresh(true)
        } else if (loadResult.isError()) {
            binding.emptyLayout.hideLoading()
            val isAdd = fisFirstPage.not()
            // The error view replaces the list only when it has no rows; existing rows remain on
            // screen.
            if (adapter!!.data.isEmpty()) {
                adapter!!.data.clear()
                adapter!!.notifyDataSetChanged()
                // Network failures get the network-error view and others the server message; both
                // listeners carry the captured first-page flag.
                if (ErrorMapper.isNetworkError(loadResult.errorCode))
                    binding.emptyLayout.showNetworkError(SimpleFutureOrderClickListener(this, fisFirstPage, isAdd, 0))
                else
                    binding.emptyLayout.showError(loadResult.errorMessage, SimpleFutureOrderClickListener(this, fisFirstPage, isAdd, 1))
                if (fisFirstPage) binding.refreshLayout.finishRefresh(false)
                else if (isAdd) binding.refreshLayout.finishLoadMore(false)
            }
            if (isAdd) binding.refreshLayout.finishLoadMore(false)
            binding.refreshLayout.finishRefresh(false)
        } else loadResult.handleOther()
    }

    fun loadOrders(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }
        // The duration argument is endTime minus startTime, with null taken as 0; for example,
        // start 1000 and end 4600 give 3600.
        viewModel.queryOrderHistory(
            symbol,
            "FUTURES",
            "WithFill",
            (endTime ?: 0L) - (startTime ?: 0L),
            page,
            1000,
            endTime,
            isRalvoVo
        )
    }

    /**
     * Load-more keeps page as the last success left it, so it requests the next page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadOrders(false)
    }

}
