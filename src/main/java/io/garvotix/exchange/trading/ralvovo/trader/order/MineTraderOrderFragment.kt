/*
 * Shows the user's open copy-trading positions in a pull-to-refresh list, fed by the
 * activity-scoped FuturesViewModel and TraderViewModel. onCreateView must run first, since it
 * inflates the binding and obtains futuresViewModel, which onViewCreated then observes for
 * position, change, take-profit/stop-loss, price and close results. Position results update the
 * adapter, the empty state, the close-all button and the first tab title of the host activity.
 * Successful actions dismiss any open TraderOrderCloseBottomDialog and reload after a short delay
 * through onRefreshEnabledChanged.
 */
package io.garvotix.exchange.trading.ralvovo.trader.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.databinding.FmTraderNowPosLayoutBinding
import io.garvotix.exchange.trading.ralvovo.FunctionObserver
import io.garvotix.exchange.trading.ralvovo.adapter.TraderPositionListAdapter
import io.garvotix.exchange.trading.ralvovo.viewmodel.TraderViewModel
import io.garvotix.exchange.trading.ui.entity.filterSymbol
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.widget.EmptyLayout
import io.garvotix.exchange.widget.RecycleViewDivider
import app.datetime.DensityUtils2
import app.loadstate.LoadResult
import toast.ToastUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MineTraderOrderFragment : BaseRhListFragment() {
    companion object {
        /**
         * Index of the host activity tab whose title shows the position count.
         */
        const val defaultIndex = 0
    }

    /**
     * Assigned in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var futuresViewModel: FuturesViewModel

    private val adapter by lazy {
        TraderPositionListAdapter()
    }
    private lateinit var binding: FmTraderNowPosLayoutBinding

    /**
     * Scoped to the activity, so this instance is shared with anything else in the same activity
     * that asks for it.
     */
    val traderViewModel by lazy {
        ViewModelProvider(requireActivity())[TraderViewModel::class.java]
    }

    private val dividerLine by lazy {
        RecycleViewDivider(
            context,
            androidx.recyclerview.widget.LinearLayoutManager.VERTICAL,
            DensityUtils2.dpToPx(12f),
            resources.getColor(R.color.theme_red)
        )
    }


    /**
     * The enable flag is ignored: every call reloads the closed-trader data and the positions,
     * which is why the delayed callbacks below use it as a reload.
     */
    override fun onRefreshEnabledChanged(enable: Boolean) {
        traderViewModel.loadCloseTrader()
        futuresViewModel.refreshPosition()
    }

    /**
     * Shows no title, a no-data message and a start-trading action whose click goes to
     * MineTraderOrderFragmentListener.
     */
    override fun showEmptyView(emptyLayout: EmptyLayout) {
        emptyLayout.showEmpty(
            "",
            getString(R.string.app_no_data),
            R.mipmap.img_empty_order,
            getString(R.string.cp_trader_start),
            MineTraderOrderFragmentListener(this)
        )
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = FmTraderNowPosLayoutBinding.inflate(inflater, container, false)
        futuresViewModel = ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        futuresViewModel.positionResult.observe(viewLifecycleOwner, FunctionObserver(25) {
            // The adapter receives the unfiltered data, while the displayed list is built
            // separately below.
            it.data?.run {
                adapter.setFuturesPositions(this)
            }
            // Null data falls back to an empty list, so the status is still applied and the empty
            // view can appear.
            val list = it.data?.let { position ->
                position.filterSymbol(null, null).sortedWith(TraderOrderCreateAtComparator())
            } ?: ArrayList()
            applyListState(adapter, binding.emptyLayout, binding.smartRefreshLayout, LoadResult(it.status, list), false)
            // The button shows only with two or more items, so a single position hides it; with
            // three positions the first tab reads the trading-now label followed by "(3)".
            binding.mbtCloseAll.visibility = if (adapter.data.size > 1) View.VISIBLE else View.GONE
            (requireActivity() as? MineTraderOrderActivity)?.let { mine ->
                mine.binding.tabs.getTabAt(defaultIndex)?.text = "${mine.getString(R.string.cp_trading_now)}(${list.size})"
            }
        })
        // Every emission updates the loading indicator, whatever its status.
        futuresViewModel.changeResult.observe(viewLifecycleOwner, FunctionObserver(25) {
            updateLoading(it, true)
            if (it.isSuccess()) {
                // viewModelScope outlives the fragment's view, so the delay and reload can still
                // run after the view is destroyed, until the ViewModel is cleared.
                futuresViewModel.viewModelScope.launch {
                    childFragmentManager.fragments.find {
                        it is TraderOrderCloseBottomDialog
                    }?.let {
                        (it as TraderOrderCloseBottomDialog).dismiss()
                    }
                    // Waits 700 ms after dismissing the dialog before reloading.
                    delay(700)
                    onRefreshEnabledChanged(true)
                }
            }
        })
        // Same dismiss-then-reload path as above, but failures are shown as a toast and loading is
        // not updated.
        futuresViewModel.tpslResult.observe(viewLifecycleOwner, FunctionObserver(25) {
            if (it.isSuccess()) {
                futuresViewModel.viewModelScope.launch {
                    childFragmentManager.fragments.find {
                        it is TraderOrderCloseBottomDialog
                    }?.let {
                        (it as TraderOrderCloseBottomDialog).dismiss()
                    }
                    delay(700)
                    onRefreshEnabledChanged(true)
                }
            } else if (it.isError()) {
                ToastUtil.show(it.errorMessage)
            }
        })
        futuresViewModel.priceResult.observe(viewLifecycleOwner, FunctionObserver(25) {
            // Null emissions are ignored.
            if (it == null) {
                return@FunctionObserver
            }
            if (it.isSuccess()) {
                futuresViewModel.viewModelScope.launch {
                    // Waits 900 ms before reloading; there is no dialog to dismiss here.
                    delay(900)
                    onRefreshEnabledChanged(true)
                }
            } else if (it.isError()) {
                ToastUtil.show(it.errorMessage)
            }
        })



        //全部平仓
        futuresViewModel.closeResult.observe(viewLifecycleOwner, FunctionObserver(25) {
            if (it == null) {
                return@FunctionObserver
            }
            if (it.isSuccess()) {
                // Only the closed-trader data is reloaded here; positions are not refreshed by
                // this observer.
                traderViewModel.loadCloseTrader()
            }
        })
        binding.smartRefreshLayout.setOnRefreshListener(MineTraderOrderFragmentListener(this))
        // Load-more is off, so the list never pages.
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.mbtCloseAll.setOnClickListener(TraderOrderClickListener(this, 2))
        adapter.setOnItemChildClickListener(MineTraderOrderFragmentListener(this))
    }

}
