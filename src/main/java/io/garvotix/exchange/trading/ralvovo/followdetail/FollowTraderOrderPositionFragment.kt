/*
 * Shows the positions a follower holds through copying one trader, taking the trader id and a
 * summary flag from the fragment arguments. refreshData starts two loads together: the trader's
 * follower orders from RalvoVoViewModel and the positions from FuturesViewModel. The observer of
 * followerOrdersByTrader fills the adapter, and in summary mode merges entries first. It also
 * switches the empty layout between content, empty and error states. Both view models are scoped
 * to the activity, so results produced elsewhere in that activity also reach these observers.
 */
package io.garvotix.exchange.trading.ralvovo.followdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmFollowTraderOrderPositionLayoutBinding
import io.garvotix.exchange.trading.ralvovo.adapter.FollowOrderPositionAdapter
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderEntity
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel
import io.garvotix.exchange.trading.ui.entity.handleMergeSymbolSameSide
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import app.http.error.ErrorMapper
import app.loadstate.LoadResult
import toast.ToastUtil as Toaster
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FollowTraderOrderPositionFragment : BaseFragment() {
    /**
     * Read once, on first access; a missing argument means the detailed, unmerged view.
     */
    val isSummary by lazy { arguments?.getBoolean("isSummary") ?: false }
    val traderId by lazy { arguments?.getString("traderId") ?: "" }

    val adapter by lazy {
        // The flag is fixed when the adapter is created, so the arguments must be set before the
        // adapter is first used.
        FollowOrderPositionAdapter(isSummary)
    }

    private val futuresViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
    }
    private val ralvoVoViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RalvoVoViewModel::class.java)
    }
    private lateinit var binding: FmFollowTraderOrderPositionLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmFollowTraderOrderPositionLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pull gesture is turned off, but the observer below still ends the refresh state
        // whenever a result stops loading.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnRefreshListener {
            refreshData()
        }
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.data
            // Guards against a click arriving after the list has been cleared.
            if (data.isEmpty()) return@setOnItemChildClickListener
            val item = data[position]
            when (item) {
                is FollowerEnabledTrader -> {
                    // Only the copy-trading area of a trader row reacts; it opens that trader's
                    // detail on the all-orders field.
                    if (view.id == R.id.cl_copy_trading) {
                        FollowTraderDetailActivity.go(
                            requireContext(),
                            item.traderUid,
                            FollowTradeField.CO_COPYINGALLORDER
                        )
                    }
                }
                // A copied position's own controls (close, TP/SL, margin, share, its id).
                is TraderOrderEntity ->
                    FollowTraderOrderPositionClickListener(this, 1).onItemChildClick(adapter, view, position)
            }
        }

        ralvoVoViewModel.followerOrdersByTrader.observe(viewLifecycleOwner) { result ->
            if (!result.isLoading()) {
                // This runs for both success and error, so a refresh indicator never stays on.
                binding.refreshLayout.finishRefresh(true)
            }
            if (result.isSuccess()) {
                var list = result.data
                if (isSummary) {
                    // Merging happens before setList, so the adapter and the empty check both see
                    // the merged list.
                    list = list.handleMergeSymbolSameSide()
                }
                adapter.setList(list)
                if (list.isEmpty()) {
                    val noDataText = getString(R.string.app_follower_order_no_data)
                    binding.emptyLayout.showEmpty(R.mipmap.ic_no_follow_trader, noDataText)
                    adapter.setNewInstance(ArrayList())
                } else {
                    binding.emptyLayout.showContent()
                }
            } else if (result.isError()) {
                val msg = result.errorMessage
                // When rows are already shown, an error leaves them in place and shows nothing.
                // Only an empty list is replaced by an error page.
                if (adapter.data.isEmpty()) {
                    // Network failures get the network page and other failures show the message.
                    // Both retry through refreshData once the fragment is resumed.
                    if (ErrorMapper.isNetworkError(result.errorCode)) {
                        binding.emptyLayout.showNetworkError {
                            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                                refreshData()
                            }
                        }
                    } else {
                        binding.emptyLayout.showError(msg) {
                            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                                refreshData()
                            }
                        }
                    }
                }
            }
        }

        // Declared inside onViewCreated so that every operation result is tied to the view's
        // lifecycle owner.
        fun LiveData<LoadResult<Any>>.observeOperationResult() {
            observe(viewLifecycleOwner) { result ->
                if (result.isSuccess()) {
                    // Runs in the view model's scope, so the view's destruction does not cancel
                    // it. The 700 ms wait comes before the orders and positions are reloaded.
                    futuresViewModel.viewModelScope.launch {
                        delay(700)
                        refreshData()
                    }
                } else if (result.isError()) {
                    Toaster.showShort(result.errorMessage)
                }
            }
        }

        futuresViewModel.apply {
            priceResult.observeOperationResult()
            changeResult.observeOperationResult()
            tpslResult.observeOperationResult()
            // Null results are skipped, and unlike the three results above, errors here show no
            // toast. New positions reload the copied orders alone: reloading the positions too
            // would answer this observer again, without end.
            positionResult.observe(viewLifecycleOwner) { result ->
                result ?: return@observe
                if (result.isSuccess()) {
                    ralvoVoViewModel.getFollowerOrderByTrader(traderId)
                }
            }
        }
        // Initial load, so data appears before the first 5-second poll.
        refreshData()
        // Poll every 5 seconds while the fragment stays resumed
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // The loop lives in the view's lifecycleScope, so it is cancelled when the view is
            // destroyed; launchWhenResumed holds it while paused.
            while (isResumed) {
                // The wait comes before each refresh, so the first poll follows the initial load
                // by 5 seconds, not at once.
                delay(5000)
                refreshData()
            }
        }
    }

    /**
     * Both requests are fired without waiting for each other. A successful position refresh then
     * triggers one more order load through the positionResult observer, so the orders may load
     * twice per call.
     */
    fun refreshData() {
        ralvoVoViewModel.getFollowerOrderByTrader(traderId)
        futuresViewModel.refreshPosition(true)
    }

    companion object
}
