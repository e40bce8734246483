/*
 * Shows the futures fill history as a paged list filtered by symbol and by a time span back from
 * now. loadData builds the query map and calls TradeApi directly through Retrofit, and
 * OrderHistoryCallback passes the response into viewModel.tPageLiveData. The observer on that live
 * data replaces or extends fills, the list the adapter was built on, and then notifies the
 * adapter. The page number lives in viewModel.currentPage: loadData advances it before each
 * request, and the error branch rolls it back. Clicks inside a row copy the position id, show a
 * tooltip for the PnL, or open FuturePaperActivity with the fill.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy

import io.garvotix.exchange.base.entity.TPage
import orderitem.OrderItemListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.TradeApi
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import app.http.RetrofitFactory
import io.garvotix.exchange.balance.ui.future.FuturePaperActivity
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentFuturesOrderListLayoutBinding
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration
import io.garvotix.exchange.trading.base.dialogframent.ToolTipsDialogFragment
import io.garvotix.exchange.trading.ui.futures.dialog.FunctionDelegateObserver
import io.garvotix.exchange.trading.ui.order.adapter.FuturesFillOrderAdapter
import io.garvotix.exchange.trading.ui.order.bean.FuturesFillOrderInfo
import io.garvotix.exchange.trading.ui.order.viewmodel.OrderHistoryCallback
import io.garvotix.exchange.trading.ui.order.viewmodel.OrderHistoryListViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.sort.SortMenuKind
import app.auth.session.UserSession
import sortmenu.SortMenuCallback
import toast.ToastUtils
import dialog.listeners.TipItem

class FuturesFillOrderListFragment : BaseFragment(), SortMenuCallback, OrderItemListener {
    private lateinit var viewModel : OrderHistoryListViewModel
    private lateinit var binding : FragmentFuturesOrderListLayoutBinding

    /**
     * The adapter is built on this same list, so changes here, followed by notifyDataSetChanged,
     * are what it displays.
     */
    private val fills = arrayListOf<FuturesFillOrderInfo>()

    private var symbol: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val bundle = arguments
        // The symbol is read before any view exists, so onViewCreated can set it as the sort
        // menu's default and loadData can send it.
        symbol = bundle?.getString("extra_symbol")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFuturesOrderListLayoutBinding.inflate(inflater, container)
        // This is created before onViewCreated because loadData reads viewModel.currentPage.
        viewModel = ViewModelProvider(this).get(OrderHistoryListViewModel::class.java)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading adapter here first creates the lazy adapter over fills, with this fragment as
        // its item listener.
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext())

        binding.recyclerView.addItemDecoration(ThemeLineItemDecoration(
            resources.getColor(R.color.edited_text_line_color), 1))

        binding.refreshLayout.setOnLoadMoreListener(FillOrderListener(this))
        binding.refreshLayout.setOnRefreshListener(FillOrderListener(this))

        if(!symbol.isNullOrEmpty()){
            binding.sortMenu.defaultSymbol = androidx.room.AppHelpers.getFuturesConfig().getDisplayName(symbol!!)
        }
        binding.sortMenu.setItemChoseLisenter(this)
        binding.sortMenu.setStyle(SortMenuKind.SORT_MENU_ORDER)
        binding.sortMenu.setPopWindowHeight(binding.refreshLayout)
        // The fills are asked for by symbol and date span only, so the status button is hidden.
        binding.sortMenu.secondFilter.visibility = View.INVISIBLE
        binding.sortMenu.setFuturesAssetList(ConfigCacheRegistry.getFuturesProductCache().getProductList())

        loadData(true)

        viewModel.tPageLiveData.observe(viewLifecycleOwner, FunctionDelegateObserver(24, {
            when{
                it.isLoading ->{
                    // The loading view is used only for an empty list, so a load-more keeps the
                    // shown rows visible.
                    if(fills.isEmpty()){
                        binding.emptyLayout.showLoading()
                    }
                }
                it.isError ->{
                    ToastUtils.showShort(it.errorMessage)
                    if(fills.isEmpty()){
                        binding.emptyLayout.showError(it.errorCode, it.errorMessage, FillOrderListener(this))
                    }
                    // Undoes the increment from loadData so a retry asks for the same page. For
                    // example, if page 3 fails, currentPage goes back to 2, and the next load-more
                    // requests 3 again.
                    if(viewModel.currentPage > 1){
                        viewModel.currentPage = viewModel.currentPage - 1
                    }
                    // Both are finished as failed because this branch does not track whether a
                    // refresh or a load-more was running.
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore(false)
                }
                else -> {
                    @Suppress("UNCHECKED_CAST")
                    val page = it.data as TPage<FuturesFillOrderInfo>
                    // Replace-or-append is decided by the page number in the response, not by
                    // viewModel.currentPage.
                    if(page.page==1){
                        fills.clear()
                        binding.refreshLayout.finishRefresh(true)
                    } else{
                        binding.refreshLayout.finishLoadMore(true)
                    }

                    fills.addAll(page.data)

                    if(fills.isEmpty()){
                        binding.emptyLayout.showEmpty()
                    } else{
                        binding.emptyLayout.showContent()
                    }

                    // Load-more stays enabled only while the response reports more pages.
                    binding.refreshLayout.setEnableLoadMore(page.hasMore())

                    adapter.notifyDataSetChanged()
                }
            }
        }))
    }

    /**
     * A fresh load sets currentPage to 1. Otherwise currentPage is raised by one before the
     * request is sent.
     */
    fun loadData(fresh: Boolean) {
        val symbol = symbol
        val resetTime = startTime
        val isRalvoVo = ralvoVoFlag

        val param = mutableMapOf<String, Any>()

        // startTime is a span in the same milliseconds as currentTimeMillis. For example, a span
        // of 86400000 sends startTs equal to now minus 86400000 and endTs equal to now. At 0, no
        // time bounds are sent.
        if(resetTime > 0L){
            val curTime = System.currentTimeMillis()
            param["startTs"] = curTime - resetTime
            param["endTs"] = curTime
        }
        // With no symbol set, the symbol key is left out of the query entirely.
        if(!symbol.isNullOrEmpty()){
            param["symbol"] = symbol
        }
        param["isRalvoVo"] = isRalvoVo
        if(fresh){
            viewModel.currentPage = 1
        } else{
            viewModel.currentPage = viewModel.currentPage + 1
        }
        param["page"] = viewModel.currentPage
        param["pageSize"] = 10

        // The request skips the view model's own query path. OrderHistoryCallback, built with the
        // view model and the code 4, is what delivers the result into tPageLiveData.
        RetrofitFactory.createService(TradeApi::class.java)
            .getFuturesFillHistory(UserSession.getAccountGroupId(), param)
            .compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(
                OrderHistoryCallback(viewModel, 4)
            )
    }

    /**
     * The time span chosen in the sort menu. 0 means no span, and it stays 0 until a non-negative
     * orderId arrives.
     */
    private var startTime = 0L
    /**
     * The symbol and the span are applied independently, so one callback can change both before
     * the list reloads from page 1.
     */
    override fun onSortSelected(orderId: Long, sortType: SortMenuKind?, symbol: String?, name: String?, id: String?) {
        if(symbol!=null){
            this.symbol = symbol
        }

        if(orderId>=0){
            this.startTime = orderId
        }

        loadData(true)
    }

    private val adapter : FuturesFillOrderAdapter by lazy {
        FuturesFillOrderAdapter(fills).apply {
            itemListener = this@FuturesFillOrderListFragment
        }
    }

    private val ralvoVoFlag by lazy {
        // Falls back to false when the fragment has no arguments, so the query always gets a
        // Boolean.
        arguments?.getBoolean("isRalvoVo") ?: false
    }
    override fun onItemChildClick(item: FuturesFillOrderInfo, view: View) {
        // The position id cell copies the id, and the PnL cell shows a tooltip titled with the
        // cell's current text. Any other child opens FuturePaperActivity with the fill as
        // "dataInfo" and isOrder set to true.
        if(view.id == R.id.tv_position_id){
            UIUtils.copyStringText(item.positionId!!,  requireContext())
        } else if(view.id==R.id.tv_pnl){
            val text = (view as TextView).text.toString()
            val tips = getString(R.string.futures_his_order_pnl_tips)
            ToolTipsDialogFragment(text, arrayListOf(TipItem("", tips)))
                .show(childFragmentManager, "t2")
        } else {
            val activity = requireActivity()
            val intent = Intent(activity, FuturePaperActivity::class.java)
            intent.putExtra("dataInfo", item)
            intent.putExtra("isOrder", true)
            activity.startActivity(intent)
        }
    }


    companion object
}
