/*
 * Shows a follower's paged history of orders for one trader, whose id comes from the "traderId"
 * argument, with pull-to-refresh and load-more. The views are looked up by hand in onCreateView,
 * and construction fails with the missing view's resource name. loadOrders posts a FlagResult
 * carrying the mode to positionState and sends a paged request, whose observer is given the same
 * LiveData. handlePNData then finishes the matching indicator and either replaces or appends the
 * rows. The shared page counter is reset to 1 on a refresh and advanced after each successful
 * page.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.api.RalvoVoApi
import app.auth.session.UserSession
import app.http.RetrofitFactory
import app.http.error.ErrorMapper
import app.loadstate.FlagResult
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dispatch2.DispatchingListener
import io.garvotix.exchange.base.entity.FQPage
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmHistoryFollowTraderOrderBinding
import io.garvotix.exchange.trading.ralvovo.FunctionObserver
import io.garvotix.exchange.trading.ralvovo.myfollow.adapter.HistoryFollowerOrderAdapter
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper
import io.garvotix.exchange.widget.EmptyLayout

class HistoryFollowTraderOrderFragment : BaseFragment() {
    /**
     * Read once on first access; a missing argument yields null, which loadOrders sends as an
     * empty string.
     */
    val traderIdLazy: Lazy<String?> = lazy { arguments?.getString("traderId") }
    var page: Int = 1
    lateinit var binding: FmHistoryFollowTraderOrderBinding
    lateinit var adapter: HistoryFollowerOrderAdapter
    lateinit var ralvoVoViewModel: RalvoVoViewModel
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fm_history_follow_trader_order, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.empty_layout
        val emptyLayout = ViewBindings.findChildViewById<EmptyLayout>(view, R.id.empty_layout)
        if (emptyLayout != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            if (recyclerView != null) {
                missingId = R.id.smart_refresh_layout
                val smartRefreshLayout =
                    ViewBindings.findChildViewById<SmartRefreshLayout>(view, R.id.smart_refresh_layout)
                if (smartRefreshLayout != null) {
                    // The layout's root is expected to be a ConstraintLayout, and the cast throws
                    // if it is not.
                    val root = view as ConstraintLayout
                    binding = FmHistoryFollowTraderOrderBinding(root, emptyLayout, recyclerView, smartRefreshLayout)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val traderId = traderIdLazy.value
        adapter = HistoryFollowerOrderAdapter()
        binding.recyclerView.adapter = adapter
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(DispatchingListener(this, 11))
        adapter.setOnItemChildClickListener(HistoryFollowOrderClickListener(this, 2))

        // Scoped to this fragment, so each instance has its own positionState.
        ralvoVoViewModel = ViewModelProvider(this)[RalvoVoViewModel::class.java]

        ralvoVoViewModel.positionState.observe(viewLifecycleOwner, FunctionObserver(9, this::handlePNData))

        loadOrders(true)
    }

    private fun handlePNData(loadResult: FlagResult<*>) {
        // The flag marks a refresh when true and a load-more when false, and every non-loading
        // result, success or error, ends the matching indicator.
        if (!loadResult.isLoading) {
            if (loadResult.flag) {
                binding.smartRefreshLayout.finishRefresh(true)
            } else {
                binding.smartRefreshLayout.finishLoadMore(true)
            }
        }
        if (loadResult.isSuccess) {
            // The success payload is expected to be an FQPage, and the cast throws on any other
            // type.
            val data = loadResult.data as FQPage<*>
            // An empty refresh clears the rows and shows the empty state, as does an empty page
            // over no rows. An empty later page keeps the rows already shown.
            if ((loadResult.flag || adapter.data.isEmpty()) && data.data.isEmpty()) {
                adapter.setList(null)
                binding.emptyLayout.showEmpty(
                    R.mipmap.ic_no_follow_trader,
                    getString(R.string.app_follower_hitory_order_no_data)
                )
            } else {
                binding.emptyLayout.showContent()
                @Suppress("UNCHECKED_CAST")
                val listAdapter = adapter as BaseQuickAdapter<Any?, *>
                if (loadResult.flag) {
                    listAdapter.setList(data.data)
                } else {
                    listAdapter.addData(data.data)
                }
            }
            // Advances after every successful page, empty ones included: a refresh sets page to 1,
            // its success makes it 2, and the next load-more requests page 2.
            page++
            if (!data.hasMore()) {
                binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        } else if (loadResult.isError) {
            val errorMessage = loadResult.errorMessage
            // Errors replace the view only when no rows are shown; with rows present, the list
            // stays and only the indicator is finished.
            if (adapter.data.isEmpty()) {
                // Network errors and other errors get different empty-layout states, each with its
                // own click listener.
                if (ErrorMapper.isNetworkError(loadResult.errorCode)) {
                    binding.emptyLayout.showNetworkError(HistoryFollowOrderClickListener(this, 0))
                } else {
                    binding.emptyLayout.showError(
                        errorMessage,
                        HistoryFollowOrderClickListener(this, 1)
                    )
                }
            }
        }
    }

    fun loadOrders(flag: Boolean) {
        // A refresh always restarts from the first page, while a load-more uses the counter left
        // by the last success.
        if (flag) {
            page = 1
        }
        val traderId = traderIdLazy.value
        val liveData = ralvoVoViewModel.positionState
        // Sets the LiveData before the request so the observer sees a result whose flag matches
        // the request being made.
        liveData.value = FlagResult<Any>(flag)
        RetrofitFactory.createService(RalvoVoApi::class.java).getFollowerHistoryData(
            UserSession.getAccountGroupId(),
            traderId.orEmpty(),
            page
        ).compose(RxSchedulersHelper.ObsResultWithMain())
            .subscribe(ralvoVoViewModel.createRhObserver(flag, liveData))
    }

    companion object
}
