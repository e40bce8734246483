/*
 * Shows a paged list of trader position history in a RecyclerView with pull-to-refresh and
 * load-more. On view creation it asks an activity-scoped TraderOrderListViewModel for the first
 * page and observes its pageResult. Each success either replaces the rows (page 1) or appends
 * them, then ends the matching refresh or load-more indicator. Errors show a retryable error view
 * when no rows are loaded, otherwise a toast. binding and viewModel are assigned in onCreateView,
 * so both must exist before onViewCreated or onRefreshEnabledChanged runs.
 */
package io.garvotix.exchange.trading.ralvovo.trader.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.databinding.BaseFmListLayoutBinding
import io.garvotix.exchange.dashboard.search.SelectCryptoDelegateListener
import io.garvotix.exchange.trading.ralvovo.adapter.TraderPosHistoryListAdapter
import toast.ToastUtils

class MineTraderHistoryFragment : BaseRhListFragment() {

    private lateinit var binding: BaseFmListLayoutBinding
    private lateinit var viewModel: TraderOrderListViewModel
    /**
     * Built on first access in onViewCreated and kept as a fragment field, so the same adapter and
     * its rows are reattached if the view is recreated.
     */
    private val adapter by lazy { TraderPosHistoryListAdapter().apply { setOnItemChildClickListener(SelectCryptoDelegateListener(this@MineTraderHistoryFragment)) } }

    /**
     * Passes enabled through unchanged and always asks for INITIAL_PAGE as a string, with the two
     * other arguments null; the empty-view retry also comes back through here.
     */
    override fun onRefreshEnabledChanged(enabled: Boolean) {
        viewModel.loadOrderPage(enabled, null, null, INITIAL_PAGE.toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BaseFmListLayoutBinding.inflate(inflater, container, false)
        // Scoped to the hosting activity, so the ViewModel and its last pageResult outlive this
        // fragment's view, and any fragment of the same activity asking for this class gets the
        // same instance.
        viewModel = ViewModelProvider(requireActivity()).get(TraderOrderListViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = this@MineTraderHistoryFragment.adapter
        }
        // The request starts before observing; LiveData hands the latest value to a new active
        // observer, so a result that arrives first is still delivered.
        onRefreshEnabledChanged(true)
        viewModel.pageResult.observe(viewLifecycleOwner) { result ->
            val emptyLayout = binding.emptyLayout
            val refreshLayout = binding.smartRefreshLayout
            val showLoading = true
            // The full-screen loading view appears only over an empty list, so refreshing keeps
            // existing rows visible.
            if (result.isLoading() && adapter.data.isEmpty() && showLoading) {
                emptyLayout.showLoading()
            }
            when {
                result.isSuccess() -> {
                    // A success is assumed to carry data; a null here throws.
                    val data = result.data!!
                    // The empty view shows for an empty page 1, or an empty page over an empty
                    // list; a blank later page keeps existing rows.
                    if ((data.page == 1 || this.adapter.data.isEmpty()) && data.data.isEmpty()) {
                        showEmptyView(emptyLayout)
                    } else {
                        emptyLayout.showContent()
                    }
                    // For example, page 1 with 20 rows replaces the list with those 20, and a
                    // following page of 20 appends to give 40.
                    if (data.page == 1) {
                        this.adapter.setNewInstance(data.data.toMutableList())
                        refreshLayout.finishRefresh(true)
                    } else {
                        this.adapter.addData(data.data.toMutableList())
                        refreshLayout.finishLoadMore(true)
                    }
                }
                result.isError() -> {
                    if (this.adapter.data.isEmpty()) {
                        emptyLayout.showError(result.errorCode, result.errorMessage) {
                            onRefreshEnabledChanged(true)
                        }
                    } else {
                        // Toasts only while this fragment is resumed, so one that is not on screen
                        // stays silent.
                        if (isResumed) {
                            ToastUtils.showShort(result.errorMessage)
                        }
                    }
                    // The result's flag picks which indicator to stop: true ends the
                    // pull-to-refresh, false ends the load-more.
                    if (result.flag){
                        refreshLayout.finishRefresh(false)
                    } else {
                        refreshLayout.finishLoadMore(false)
                    }
                }
            }
        }

        binding.smartRefreshLayout.apply {
            setOnRefreshListener(SelectCryptoDelegateListener(this@MineTraderHistoryFragment))
            setOnLoadMoreListener(SelectCryptoDelegateListener(this@MineTraderHistoryFragment))
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
