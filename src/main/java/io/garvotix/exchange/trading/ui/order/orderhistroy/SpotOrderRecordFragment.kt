/*
 * Shows a paged spot order history in a refreshable list, filtered by symbol, category, coin and
 * sort value chosen from a sort menu. onViewCreated sets up the view model, list, refresh
 * callbacks and menu, then starts the first load. Refresh, load-more and menu choices all go
 * through loadData, which asks the view model for a page of 10 rows. Symbol and category live in
 * the fragment arguments, so menu changes to them are written back there and read again on each
 * load. The menu's coin list is fed from an application-wide market view model.
 */
package io.garvotix.exchange.trading.ui.order.orderhistroy

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ascendex.exchange.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import sortmenu.SortMenuCallback
import refresh.listeners.OnRefreshLayoutListener
import app.analytics.AnalyticsTracker
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.FragmentSpotOrderRecordBinding
import io.garvotix.exchange.market.adapter.decoration.ThemeLineItemDecoration
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.trading.ui.order.adapter.OrderListHistoryAdapter
import io.garvotix.exchange.trading.ui.order.viewmodel.OrderHistoryListViewModel
import io.garvotix.exchange.utils.LogUtil
import io.garvotix.exchange.widget.sort.SortMenuKind
import java.util.ArrayList

/**
 * Spot order history list, filtered through the sort menu.
 */
class SpotOrderRecordFragment : BaseFragment(), OnRefreshLayoutListener, SortMenuCallback {
    /**
     * Nullable so the view-bound binding can be dropped; it is cleared in onDestroyView.
     */
    var binding: FragmentSpotOrderRecordBinding? = null

    lateinit var adapter: OrderListHistoryAdapter
    /**
     * Created in onViewCreated; loadData dereferences it with !!, so loadData must not run before
     * then.
     */
    private var viewModel: OrderHistoryListViewModel? = null
    /**
     * The page to request next, reset to 1 on refresh; nothing in this class advances it.
     */
    var pageNo = 1
    /**
     * Kept as text and parsed with toLong in loadData, so it must always hold a numeric string. It
     * starts at 0 and is replaced by the menu value.
     */
    private var sortValue = "0"
    /**
     * Null means no coin filter until the menu picks one.
     */
    private var coinFilter: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_spot_order_record, container, false)
        binding = FragmentSpotOrderRecordBinding.bind(view)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(OrderHistoryListViewModel::class.java)
        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        viewModel!!.ordersLiveData.observe(viewLifecycleOwner, OrderHistoryObserver(this, 0))
        binding?.let {
            val linearLayoutManager = LinearLayoutManager(requireContext())
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)

            it.recyclerViewHistroyOrder.layoutManager = linearLayoutManager
            it.recyclerViewHistroyOrder.addItemDecoration(ThemeLineItemDecoration(resources.getColor(R.color.edited_text_line_color), 1))
            it.recyclerViewHistroyOrder.setHasFixedSize(true)
            it.recyclerViewHistroyOrder.isNestedScrollingEnabled = false

            // The fragment itself receives the load-more and layout callbacks from the refresh
            // layout.
            it.refreshLayout.setOnRefreshLoadMoreListener(this)
            adapter = OrderListHistoryAdapter(ArrayList<Any>())
            it.recyclerViewHistroyOrder.adapter = adapter
            it.emptyLayout.showLoading()

            // The menu is preset from the arguments so it shows the symbol and category this page
            // was opened with.
            if (!TextUtils.isEmpty(getSymbol())) {
                it.sortMenu.defaultSymbol = getSymbol()
            }
            if (!TextUtils.isEmpty(getCategory())) {
                // A category of cash, in any letter case, shows the cash label; any other
                // non-empty value shows the margin label.
                it.sortMenu.defaultCategory = if (getCategory().equals("cash", ignoreCase = true)) getString(R.string.app_cash) else getString(R.string.app_margin)
            }
            it.sortMenu.setItemChoseLisenter(this)
            it.sortMenu.setStyle(SortMenuKind.SORT_MENU_ORDER)
            it.sortMenu.setPopWindowHeight(it.refreshLayout)

            // This local viewModel is the application's shared market view model and shadows the
            // order history field inside this block.
            val viewModel = BMApplication.getInstance().marketAllViewModel
            viewModel.marketListData.observe(viewLifecycleOwner,
                Observer<List<MarketDataUIEntity>> { data ->
                    it.sortMenu.setCoinList(data) // Update coin list in sort menu
                }
            )
            // Requests the market list whose updates fill the menu's coin list through the
            // observer above.
            viewModel.loadMarketAllData(true)

            // The first load runs only after the list, menu and observers are in place.
            loadData(true)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(false)
    }

    override fun onLayout(refreshLayout: SmartRefreshLayout) {
        loadData(true)
    }

    /**
     * Passing true restarts at page 1, and false reuses the current pageNo. Each call requests 10
     * rows with the current symbol, category, coin filter and sort value.
     */
    fun loadData(isRefresh: Boolean) {
        if (isRefresh) {
            pageNo = 1
        }
        LogUtil.e("loadData", getSymbol() + "-" + getCategory() + "-" + coinFilter + "-" + sortValue)
        viewModel!!.queryOrderHistory(getSymbol(), getCategory(), coinFilter, sortValue.toLong(), pageNo, 10)
    }

    fun getSymbol():String? {
        return arguments?.getString(CashOrderListRecordActivity.EXTRA_SYMBOL)
    }

    fun getCategory():String? {
        return arguments?.getString(CashOrderListRecordActivity.EXTRA_CATEGORY)
    }

    companion object {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view references once the view is gone; any later use
        // of binding sees null.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        val coinListViewModel = BMApplication.getInstance().marketAllViewModel
        coinListViewModel.marketListData.removeObservers(this)
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view under a fixed screen name every time the fragment resumes.
        AnalyticsTracker.logActivityScreen(requireActivity(), "币币历史订单页")
    }

    /**
     * For example, an event with defaultSymbol set and value 5 stores only the symbol and leaves
     * sortValue unchanged, while an event with value -1 and a coin set stores only the coin.
     * Symbol and category are written into the arguments so getSymbol and getCategory see them on
     * the next load; when arguments is null those writes are lost.
     */
    override fun onSortSelected(value: Long, menuKind: SortMenuKind, defaultSymbol: String?, defaultCoin: String?, defaultTypeValue: String?) {
        // Only the first non-empty selection is applied
        if (defaultSymbol != null) {
            arguments?.putString(CashOrderListRecordActivity.EXTRA_SYMBOL, defaultSymbol)
        } else if (value >= 0) {
            sortValue = "$value"
        } else if (defaultCoin != null) {
            coinFilter = defaultCoin
        } else if (defaultTypeValue != null) {
            arguments?.putString(CashOrderListRecordActivity.EXTRA_CATEGORY, defaultTypeValue)
        }
        // Every menu event reloads from page 1, even when no branch matched.
        loadData(true)
    }
}
