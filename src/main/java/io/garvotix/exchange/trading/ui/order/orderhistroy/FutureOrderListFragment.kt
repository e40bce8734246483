/*
 * Shows the futures order history as a paged list that can be pulled to refresh, loaded further
 * and filtered by symbol, keyword and an id from the sort menu. Pull-to-refresh, load-more and
 * sort choices all go through loadOrders, which asks the view model for 10 orders at the current
 * page. The observer on ordersLiveData then fills the adapter and switches the empty layout
 * between loading, content, empty and error. The field page is shared between the two sides:
 * loadOrders resets it, the observer advances it, and the observer also reads it to tell a refresh
 * result from a load-more result.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy

import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.http.error.ErrorMapper
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentFuturesOrderListLayoutBinding
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration
import io.garvotix.exchange.trading.ui.futures.dialog.FunctionDelegateObserver
import io.garvotix.exchange.trading.ui.order.adapter.FutureOrderListHistoryAdapter
import io.garvotix.exchange.trading.ui.order.viewmodel.OrderHistoryListViewModel
import io.garvotix.exchange.widget.sort.SortMenuKind
import sortmenu.SortMenuCallback
import app.loadstate.LoadResult

class FutureOrderListFragment : BaseFragment(), com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener, SortMenuCallback {
    private lateinit var binding : FragmentFuturesOrderListLayoutBinding
    private lateinit var viewModel : OrderHistoryListViewModel
    private var adapter : FutureOrderListHistoryAdapter? = null

    private var symbol: String? = null
    private var keyword:String? = null

    /**
     * Next page to request. The observer raises it only after appending a non-empty page, so a
     * value of 1 means the next result replaces the list.
     */
    private var page = 1
    /**
     * Sent as a Long on every query, so it must stay a numeric string. onSortSelected overwrites
     * it with the menu's orderId.
     */
    private var lastId: String = "0"

    /**
     * Nullable: it is null when the fragment has no arguments. It goes both to the adapter and to
     * every query.
     */
    private val ralvoVoFlag by lazy {
        arguments?.getBoolean("isRalvoVo")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val bundle = arguments
        // The symbol is read here so that it is already set when onViewCreated fills in the sort
        // menu's default symbol.
        symbol = bundle?.getString("extra_symbol")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFuturesOrderListLayoutBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logActivityScreen(requireActivity(), "合约历史订单页")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(
                requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.recyclerView.addItemDecoration(ThemeLineItemDecoration(resources.getColor(R.color.edited_text_line_color), 1))
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)

        // The adapter starts empty, and the observer below edits adapter.data in place before
        // notifying.
        adapter = FutureOrderListHistoryAdapter(arrayListOf<Any>())
        adapter!!.showFilledValues = ralvoVoFlag
        binding.recyclerView.adapter = adapter
        adapter!!.setOnItemChildClickListener(
                OrderTabClickListener(this)
        )
        binding.emptyLayout.showLoading()

        if(!TextUtils.isEmpty(symbol)){
            binding.sortMenu.defaultSymbol = androidx.room.AppHelpers.getFuturesConfig().getDisplayName(symbol!!)
        }
        binding.sortMenu.setItemChoseLisenter(this)
        binding.sortMenu.setStyle(SortMenuKind.SORT_MENU_ORDER)
        binding.sortMenu.setPopWindowHeight(binding.refreshLayout)
        binding.sortMenu.setFuturesAssetList(ConfigCacheRegistry.getFuturesProductCache().getProductList())

        viewModel = ViewModelProvider(this).get(OrderHistoryListViewModel::class.java)
        viewModel.ordersLiveData.observe(viewLifecycleOwner, FunctionDelegateObserver<LoadResult<*>>(23, {

            result ->
            val refresh = page==1
            when {
                result.isSuccess -> {
                    binding.emptyLayout.showContent()
                    binding.refreshLayout.finishRefresh(true)
                    val orders = result.data as List<*>
                    val loadMore = !refresh

                    // Nothing is listed and nothing came back, so the empty view is shown and page
                    // stays unchanged.
                    if(adapter!!.data.isEmpty() && orders.isEmpty()){
                        binding.emptyLayout.showEmpty(
                                R.drawable.svg_img_order_market, "")
                    }else{
                        // A first-page result replaces the old rows. If it is empty, the list is
                        // cleared and the empty view is shown, and the early return skips the page
                        // increment and the finish calls further down.
                        if(page==1){
                            adapter!!.data.clear()
                            if(orders.isEmpty()){
                                adapter!!.notifyDataSetChanged()
                                binding.emptyLayout.showEmpty(
                                        R.drawable.svg_img_order_market, "")
                                binding.refreshLayout.finishLoadMore(false)
                                return@FunctionDelegateObserver
                            }
                        }

                        adapter!!.data.addAll(orders)
                        adapter!!.notifyDataSetChanged()
                        // Moves page past the one just shown, so that loadOrders(false) asks for
                        // the following page.
                        page++

                        if(!loadMore){
                            binding.emptyLayout.showContent()
                        }
                    }


                    if(loadMore){
                        binding.refreshLayout.finishLoadMore(true)
                    } else {
                        binding.refreshLayout.finishRefresh(true)
                    }
                }
                result.isError -> {
                    binding.emptyLayout.showContent()
                    val loadMore = !refresh

                    // The full-screen error replaces the list only when no rows are shown. A
                    // network error and any other error get different views, and each gets a
                    // listener built with the refresh and load-more flags and the code 0 or 1.
                    if(adapter!!.data.isEmpty()){
                        adapter!!.data.clear()
                        adapter!!.notifyDataSetChanged()
                        if(ErrorMapper.isNetworkError(result.errorCode)) {
                            binding.emptyLayout.showNetworkError(FutureOrderClickListener(this, refresh, loadMore, 0))
                        } else {
                            binding.emptyLayout.showError(result.errorMessage, FutureOrderClickListener(this, refresh, loadMore, 1))
                        }
                        if(refresh){
                            binding.refreshLayout.finishRefresh(false)
                        } else if(loadMore){
                            binding.refreshLayout.finishLoadMore(false)
                        }
                    } else if(loadMore){
                        binding.refreshLayout.finishLoadMore(false)
                    }

                    // Runs in every error case, after any load-more finish above.
                    binding.refreshLayout.finishRefresh(false)
                }
                result.isLoading -> {
                }
            }
        }))

        loadOrders(true)
    }


    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        loadOrders(false)
    }

    override fun onRefresh(refreshlayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        loadOrders(true)
    }

    /**
     * Only one filter changes per callback, checked in this order: symbol, then a non-negative
     * orderId, then name. Every choice reloads from page 1.
     */
    override fun onSortSelected(orderId:Long, sortType: SortMenuKind, symbol: String?, name: String?, id: String?) {
        if(symbol!=null){
            this.symbol = symbol
        }else if(orderId>=0){
            this.lastId = "$orderId"
        }else if(name!=null){
            this.keyword = name
        }
        loadOrders(true)
    }

    fun loadOrders(refresh: Boolean){
        // Load-more keeps page as the observer left it. For example, after two pages have been
        // shown page is 3, and loadOrders(false) requests page 3.
        if(refresh) page = 1

        viewModel.queryOrderHistory(symbol, "FUTURES", keyword, lastId.toLong(), page, 10, isRalvoVo = ralvoVoFlag)
    }

    companion object
}
