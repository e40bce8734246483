/*
 * Shows one tab of the signed-in user's P2P orders as a paged, pull-to-refresh list with a filter
 * menu, and opens a buy or sell detail screen when an order is tapped. The tab argument read in
 * onAttach fixes orderProgress and, for finished tabs, orderStatus. onViewCreated wires the list,
 * menu and observers, then calls loadData(true) and asks the activity-scoped P2PViewModel for
 * payment options. loadData turns the filter fields and the page counter into a query map, and the
 * response comes back through P2pOrderViewModel.createOrderResult, whose observer replaces or
 * appends rows and advances page, so page is the state that ties requests to responses.
 */
package io.garvotix.exchange.dashboard.p2p.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.P2pApi
import app.callback.SwitchCallback
import com.ascendex.exchange.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.http.error.ErrorMapper
import app.http.RetrofitFactory
import io.garvotix.exchange.base.entity.P2pPage
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.dashboard.p2p.P2PBuyOrderDetailsActivity
import io.garvotix.exchange.dashboard.p2p.P2PSellOrderDetailsActivity
import io.garvotix.exchange.dashboard.p2p.adapter.P2pOrderListAdapter
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderListEntity
import io.garvotix.exchange.dashboard.p2p.entity.P2POrderTabEnum
import io.garvotix.exchange.dashboard.p2p.entity.P2PCryptoFiatEntity
import io.garvotix.exchange.dashboard.p2p.entity.P2pOrderDetailsEntity
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2PViewModel
import io.garvotix.exchange.dashboard.p2p.viewmodel.P2pOrderViewModel
import io.garvotix.exchange.databinding.FragmentP2pOrderListLayoutBinding
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration
import io.garvotix.exchange.utils.LogUtil
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.widget.sort.SortMenuKind
import app.loadstate.LoadResult
import app.auth.session.UserSession

class P2pOrderListFragment : BaseFragment(), com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {

    /**
     * Lazy, so requireActivity is first called from onViewCreated while attached; the activity
     * scope shares this P2PViewModel with anything else asking the same activity's provider.
     */
    private val p2pViewModelDelegate = lazy {
        ViewModelProvider(requireActivity()).get(P2PViewModel::class.java)
    }

    lateinit var binding: FragmentP2pOrderListLayoutBinding

    /**
     * Filter fields read by loadData on every request; a null cryptoCode is sent as if empty, so
     * no crypto filter is applied.
     */
    var cryptoCode: String? = ""
    var orderSide: String? = null
    var orderStatus: String? = null
    /**
     * Parsed with toLong in loadData, so it must always hold a numeric string.
     */
    var timeRange = "0" // time span in milliseconds, "0" means no time filter
    var pageType = P2POrderTabEnum.ALL.tab
    /**
     * An empty value drops the orderProgress parameter from the request.
     */
    var orderProgress = "ALL" // default ALL
    /**
     * One-based page number for the next request: loadData(true) resets it to 1, and the observer
     * increments it after appending a response.
     */
    var page = 1
    lateinit var orderAdapter: P2pOrderListAdapter
    lateinit var orderListViewModel: P2pOrderViewModel

    var lastLoadTime = 0L
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing argument falls back to the ALL tab.
        pageType = arguments?.getString("pageType") ?: P2POrderTabEnum.ALL.tab
        // TRADING keeps orderStatus as it is, while COMPLETED and CANCEL pin it; an unmatched
        // value leaves the field defaults.
        when (pageType) {
            P2POrderTabEnum.TRADING.tab -> orderProgress = "PROGRESS"
            P2POrderTabEnum.COMPLETED.tab -> {
                orderProgress = "ALL"
                orderStatus = "COMPLETED"
            }
            P2POrderTabEnum.CANCEL.tab -> {
                orderProgress = "ALL"
                orderStatus = "CANCEL"
            }
            P2POrderTabEnum.ALL.tab -> orderProgress = "ALL"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // binding by ViewBinding
        binding = FragmentP2pOrderListLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // recyclerView manager
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvP2pOrder.layoutManager = linearLayoutManager

        // Add a delimiter
        val itemDecoration = ThemeLineItemDecoration(
            resources.getColor(R.color.edited_text_line_color), 1
        )
        binding.rvP2pOrder.addItemDecoration(itemDecoration)

        binding.rvP2pOrder.setHasFixedSize(true)
        binding.rvP2pOrder.isNestedScrollingEnabled = false
        binding.refreshLayout.setOnRefreshLoadMoreListener(this@P2pOrderListFragment)

        // Initialize adapter
        orderAdapter = P2pOrderListAdapter()
        // Set to RecyclerView
        binding.rvP2pOrder.adapter = orderAdapter

        // RecyclerView Item Click Event
        orderAdapter.setOnItemClickListener(P2pOrderListItemClickListener(this))

        // The loading state stays until the first result reaches the createOrderResult observer,
        // which hides it.
        binding.emptyLayout.showLoading()
        // Order filter
        binding.sortMenu.setVisibility(View.VISIBLE)
        val defaultToken: String = getString(R.string.app_token)
        binding.sortMenu.setDefaultCrypto(defaultToken)

        val itemClickListener = P2pOrderListItemClickListener(this)
        binding.sortMenu.setItemChoseListener(itemClickListener)
        binding.sortMenu.setP2pStyle(SortMenuKind.SORT_P2P_ORDER, pageType)
        val smartRefreshLayout = binding.refreshLayout
        binding.sortMenu.setPopWindowHeight(smartRefreshLayout)

        // hiding excess views based on tab
        if (pageType == P2POrderTabEnum.COMPLETED.tab || pageType == P2POrderTabEnum.CANCEL.tab) {
            // These tabs already fix the status, and loadData overrides orderStatus for them, so a
            // status filter would have no effect.
            binding.sortMenu.statusSortView.setVisibility(View.GONE)
        }

        // initialize view model
        val provider = ViewModelProvider(this)
        // Fragment-scoped, so each tab instance gets its own createOrderResult and cannot see
        // another tab's responses.
        orderListViewModel = provider[P2pOrderViewModel::class.java]

        val createOrderResult = orderListViewModel.createOrderResult
        createOrderResult.observe(viewLifecycleOwner) { result ->
            val isFirst = page == 1
            val isLoadMore = !isFirst
            if (result.isSuccess()) {
                // hiding progress bar
                hideLoading()
                binding.emptyLayout.hide()
                binding.refreshLayout.finishRefresh(true)
                // A success with null items stops here, after the loading views were already
                // hidden.
                val orderData = result.data?.items ?: return@observe
                // when list is empty
                if (orderAdapter.data.isEmpty() && orderData.isEmpty()) {
                    binding.emptyLayout.showEmpty(R.drawable.svg_search_empty, "")
                } else {
                    // A first-page response replaces the rows; if it is empty while rows were
                    // showing, the list is cleared and the order-empty picture shown instead.
                    if (page == 1) {
                        orderAdapter.data.clear()
                        // empty list
                        if (orderData.isEmpty()) {
                            orderAdapter.notifyDataSetChanged()
                            binding.emptyLayout.showEmpty(R.drawable.svg_img_order_market, "")
                            binding.refreshLayout.finishLoadMore(false)
                            return@observe
                        }
                    }
                    orderAdapter.data.addAll(orderData)
                    orderAdapter.notifyDataSetChanged()
                    // After the first page arrives page becomes 2, so the next loadData(false)
                    // asks for page 2.
                    ++page
                    if (!isLoadMore) {
                        binding.emptyLayout.hide()
                    }
                }
                // load more
                if (isLoadMore) {
                    binding.refreshLayout.finishLoadMore(true)
                } else {
                    binding.refreshLayout.finishRefresh(true)
                }
                // failure
            } else if (result.isError()) {
                hideLoading()
                binding.emptyLayout.hide()
                // nothing shown yet
                if (orderAdapter.data.isEmpty()) {
                    // Clear adapter data
                    orderAdapter.data.clear()
                    // Refresh data
                    orderAdapter.notifyDataSetChanged()
                    // The retry listener gets isFirst plus 0 for network errors or 1 for other
                    // failures, as classified from errorCode by ErrorMapper.
                    if (ErrorMapper.isNetworkError(result.errorCode)) {
                        // network error
                        binding.emptyLayout.showNetworkError(
                            P2pOrderListViewClickListener(
                                this@P2pOrderListFragment, isFirst, 0
                            )
                        )
                    } else {
                        // other errors
                        binding.emptyLayout.showError(
                            result.errorMessage,
                            P2pOrderListViewClickListener(this@P2pOrderListFragment, isFirst, 1)
                        )
                    }
                    if (isFirst) {
                        binding.refreshLayout.finishRefresh(false)
                    } else if (isLoadMore) {
                        binding.refreshLayout.finishLoadMore(false)
                    }
                }
                // Runs whether or not rows were shown, so a failed request always ends the refresh
                // as failed.
                binding.refreshLayout.finishRefresh(false)
                if (isLoadMore) binding.refreshLayout.finishLoadMore(false)
            } else if (result.isLoading()) {
                // nothing to do while loading
            }
        }

        // crypto list for the filter menu
        val paymentOptions = p2pViewModelDelegate.value.paymentOptions
        paymentOptions.observe(viewLifecycleOwner) { result ->
            val options: P2PCryptoFiatEntity? = result.data
            // Only a non-null cryptoList reaches the menu; a null result or list is ignored.
            options?.cryptoList?.let { binding.sortMenu.setCryptoList(it) }
        }

        // The first order page and the payment options are requested one after the other, and each
        // answer arrives through its own observer.
        loadData(true)

        p2pViewModelDelegate.value.loadPaymentOptions()
    }

    /**
     * Open order details page
     */
    fun goOrderDetail(orderData: P2POrderListEntity, currentAction: String) {
        // An empty orderId returns before the progress bar is shown, so nothing is left spinning.
        if (orderData.orderId.isEmpty()) {
            return
        }
        // show progress bar
        showProgressbarLoading()
        val orderId = orderData.orderId
        // definition of a callback
        val orderDetailsCallback: (P2pOrderDetailsEntity?) -> Unit = {
            it?.let {
                // Only UNPAID or PAID orders open a detail screen; any other status reloads from
                // page 1, and the list observer hides the progress bar when that result arrives.
                if (it.orderStatus == "UNPAID" || it.orderStatus == "PAID") {
                    hideLoading()
                    // The row's action picks the screen; an action other than BUY or SELL hides
                    // the progress bar and opens nothing.
                    if (currentAction == "BUY") {
                        // If the fragment has detached by the time the answer arrives, no screen
                        // is started.
                        val context = this@P2pOrderListFragment.context ?: return@let
                        val intent = Intent(context, P2PBuyOrderDetailsActivity::class.java)
                        intent.putExtra("orderId", it.orderId)
                        context.startActivity(intent)
                    } else if (currentAction == "SELL") {
                        val context = this@P2pOrderListFragment.context ?: return@let
                        val intent = Intent(context, P2PSellOrderDetailsActivity::class.java)
                        intent.putExtra("orderId", it.orderId)
                        context.startActivity(intent)
                    }
                } else {
                    // refresh
                    loadData(true)
                }
            } ?: hideLoading()
        }
        // The details callback is wrapped in SwitchCallback; a null detail only hides the progress
        // bar.
        if (!orderId.isNullOrEmpty()) {
            // backend request
            RetrofitFactory.createService(P2pApi::class.java)
                .queryOrderDetails(orderId)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(SwitchCallback(orderDetailsCallback, 17))
        }
    }

    /**
     * Load data
     */
    fun loadData(resetPage: Boolean) {
        // true is used by the first load, pull-to-refresh and order-detail reloads; false keeps
        // the current page for load-more.
        if (resetPage) {
            page = 1
        }

        LogUtil.e("loadData", "$cryptoCode-$orderSide-$orderStatus-$timeRange")

        // COMPLETED and CANCEL tabs always send their own status; other tabs send orderStatus,
        // which stays null until something sets it.
        val newOrderStatus =
            if (pageType == P2POrderTabEnum.COMPLETED.tab) "COMPLETED" else if (pageType == P2POrderTabEnum.CANCEL.tab) "CANCEL" else orderStatus

        val viewModel = orderListViewModel
        val code = cryptoCode ?: ""
        val side = orderSide
        val timeSpan = timeRange.toLong()
        // order list is only requested for a logged-in user
        if (UserSession.instance.isLoggedIn()) {
            val liveData = viewModel.createOrderResult
            liveData.value = LoadResult()
            // Blank filters are left out; with cryptoCode empty, no side and no status on the ALL
            // tab, the map holds only orderProgress ALL, page and pageSize.
            val params = LinkedHashMap<String, Any>()
            if (code.isNotEmpty()) {
                params["cryptoCode"] = code
            }
            if (orderProgress.isNotEmpty()) {
                params["orderProgress"] = orderProgress
            }
            if (!side.isNullOrEmpty()) {
                params["orderSideEnum"] = side
            }
            if (!newOrderStatus.isNullOrEmpty()) {
                params["orderStatusEnum"] = newOrderStatus
            }
            // limit to the chosen time span back from now
            if (0L != timeSpan) {
                val now = System.currentTimeMillis()
                params["startTime"] = now - timeSpan
                params["endTime"] = now
            }
            params["page"] = page
            // Pages are fixed at 10 rows.
            params["pageSize"] = 10
            liveData.value = LoadResult()
            // viewModel.createObserver feeds the response into createOrderResult, which the
            // observer in onViewCreated handles.
            RetrofitFactory.createService(P2pApi::class.java)
                .queryOrderList(params)
                .compose(RxSchedulersHelper.ObsResultWithMain())
                .subscribe(viewModel.createObserver(liveData))
        }
    }

    // reload from the first page
    override fun onRefresh(refreshlayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Pull-to-refresh starts again from page 1.
        loadData(true)
    }

    // load the next page
    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Load-more requests the page the last successful response advanced to.
        loadData(false)
    }

}
