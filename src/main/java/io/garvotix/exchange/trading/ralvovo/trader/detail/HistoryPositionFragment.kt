/*
 * Shows a trader's order history in a paged list with pull-to-refresh. onViewCreated builds the
 * adapter, takes the activity-scoped TraderOrderListViewModel, observes its pageResult and then
 * starts a refresh. loadData asks the view model for a page, and each result either replaces the
 * rows or extends them, based on the refresh flag the result carries.
 */
package io.garvotix.exchange.trading.ralvovo.trader.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.http.error.ErrorMapper
import com.ascendex.exchange.R
import dispatch2.DispatchingListener
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmHistoryPostionLayoutBinding
import io.garvotix.exchange.trading.ralvovo.FunctionObserver
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfoDetail
import io.garvotix.exchange.trading.ralvovo.trader.detail.adapter.TraderOrderHistoryAdapter
import io.garvotix.exchange.trading.ralvovo.trader.order.TraderOrderListViewModel

class HistoryPositionFragment : BaseFragment() {

    companion object {}

    private lateinit var binding: FmHistoryPostionLayoutBinding
    /**
     * Public so that HistoryPositionClickListener can read the row behind a clicked child view.
     */
    lateinit var adapter: TraderOrderHistoryAdapter
    private var traderId: String? = null
    private lateinit var tradingViewModel: TraderOrderListViewModel
    /**
     * Must run after tradingViewModel is assigned in onViewCreated. isRefresh comes back as the
     * result's flag, which tells the observer whether to replace the rows or append to them.
     */
    fun loadData(isRefresh: Boolean) {
        val traderInfo =
            tradingViewModel.traderInfo.value?.data
        // Before traderInfo has loaded, pswitch defaults to 0 and is sent as "0".
        val pswitch = traderInfo?.pswitch ?: 0
        // With no traderId argument, no request is made and the list stays as it is.
        traderId?.let {
            tradingViewModel.loadOrderPage(isRefresh, it, arguments?.getInt("group"),pswitch.toString())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FmHistoryPostionLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        traderId = arguments?.getString("traderId")
        val manager = LinearLayoutManager(context)
        binding.recyclerView.setLayoutManager(manager)
        adapter = TraderOrderHistoryAdapter()
        binding.recyclerView.setAdapter(adapter)


        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(DispatchingListener(this, 15))
        adapter.setOnItemChildClickListener(HistoryPositionClickListener(this, 2))

        val activity: FragmentActivity = requireActivity()

        // Scoped to the activity, so traderInfo and pageResult are shared with any other fragment
        // that takes this view model from the same activity.
        tradingViewModel =
            ViewModelProvider(activity).get(TraderOrderListViewModel::class.java)

        tradingViewModel.pageResult.observe(viewLifecycleOwner, FunctionObserver(20) { loadResult ->
            val isRefresh = loadResult.flag
            // The refresh or load-more indicator stops only once the result is no longer loading.
            if (!loadResult.isLoading) {
                if (isRefresh) {
                    binding.smartRefreshLayout.finishRefresh(true)
                } else {
                    binding.smartRefreshLayout.finishLoadMore(true)
                }
            }
            if (loadResult.isSuccess) {
                val page = loadResult.data
                // An empty refresh clears the rows and shows the empty view, as does an empty page
                // over no rows. An empty follow-up page keeps the existing rows.
                if ((isRefresh || adapter.data.isEmpty()) && page.data.isEmpty()) {
                    adapter.setList(page.data)
                    val msg = getString(R.string.app_trader_order_hitory_no_data)
                    binding.emptyLayout.showEmpty(R.mipmap.ic_no_follow_trader, msg)
                } else {
                    // Example: a follow-up page of 3 rows over 10 existing rows hides the empty
                    // view and appends them, giving 13 rows.
                    binding.emptyLayout.hide()
                    if (isRefresh) {
                        adapter.setList(page.data)
                    } else {
                        adapter.addData(page.data)
                    }
                }


                // Checked after every successful page, including a refresh; when hasMore is false,
                // the footer stops any further loads.
                if (!page.hasMore()) {
                    binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }

            } else if (loadResult.isError) {
                val errorMessage = loadResult.errorMessage
                // If rows are already shown, a failure leaves them in place and shows nothing.
                // Only an empty list switches to an error view, whose retry refreshes from the
                // start.
                if (adapter.data.isEmpty()) {
                    if (ErrorMapper.isNetworkError(loadResult.errorCode)) {
                        binding.emptyLayout.showNetworkError { loadData(true) }
                    } else {
                        binding.emptyLayout.showError(errorMessage) { loadData(true) }
                    }
                }
            }
        })

        loadData(true)
    }


}
