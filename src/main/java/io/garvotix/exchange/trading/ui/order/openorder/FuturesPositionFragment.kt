/*
 * Shows the user's futures positions in a non-scrolling list fed by an activity-scoped
 * FuturesViewModel. onViewCreated binds the adapter to the shared positionList and observes the
 * position, TP/SL, symbol and current-symbol-only LiveData. Every position change goes through
 * updatePositions, which filters, sorts and refills positionList, switches between the empty
 * layout and the list, and rewrites the tab counts on the grandparent page. onResume and
 * onStateChanged start loading. futuresViewModel is only assigned in onViewCreated, so
 * isFollowOrderFilter and every observer-driven path need that call to have run first.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.auth.session.UserSession
import app.cache.ConfigCacheRegistry
import app.loadstate.LoadResult
import app.state.StateListener
import com.ascendex.exchange.R
import io.garvotix.exchange.balance.adapter.FuturesPositionAdapter
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.databinding.FragmentFuturePositionListBinding
import io.garvotix.exchange.kline.entity.NowMyOrder
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.filterSymbol
import io.garvotix.exchange.trading.ui.futures.FuturesPositionActionListener
import io.garvotix.exchange.trading.ui.futures.dialog.DeferredActionRunnable
import io.garvotix.exchange.trading.ui.futures.dialog.FunctionDelegateObserver
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.order.openorder.base.fitTradeListArea
import io.garvotix.exchange.utils.UIUtils
import toast.ToastUtils

class FuturesPositionFragment : BaseFragment(), StateListener {

    private lateinit var binding: FragmentFuturePositionListBinding
    lateinit var futuresViewModel: FuturesViewModel
    /**
     * Handed to the adapter in onViewCreated; updatePositions clears and refills this same
     * instance, then calls notifyDataSetChanged.
     */
    val positionList: ArrayList<Contracts> = ArrayList()
    private val mFuturesPositionAdapter by lazy { FuturesPositionAdapter() }

    /**
     * False when there are no arguments. When true, only positions whose isFollowOrder is true are
     * listed, and the flag is also passed to every loadFuturesPosition call.
     */
    val isRalvoVoTab: Boolean by lazy {
        return@lazy arguments?.getBoolean("isRalvoVoTab") ?: false
    }

    /**
     * Hides the adapter's close-position control, forces isFollowOrderFilter to false and skips
     * the showJustCurrentSymbol observer.
     */
    private val hideButton: Boolean by lazy {
        return@lazy arguments?.getBoolean("hideButton") ?: false
    }

    val traderId: String? by lazy {
        return@lazy arguments?.getString("traderId")
    }

    // Symbol -> time in millis until which its position stays out of the list
    val symbolExpiry = LinkedHashMap<String, Long>()

    /**
     * Reads the shared ViewModel, so it is only valid after onViewCreated; a null LiveData value
     * counts as false.
     */
    val isFollowOrderFilter: Boolean
        get() = !hideButton && futuresViewModel.showJustCurrentSymbol.value == true

    /**
     * Hiding only clears the UI and keeps positionList; becoming visible reloads through the
     * positionResult observer.
     */
    override fun onStateChanged(visible: Boolean) {
        if (!visible) {
            binding.emptyLayout.showEmpty()
            binding.recyclerView.visibility = View.GONE
        } else {
            futuresViewModel.loadFuturesPosition(0L, isRalvoVoTab)
        }
    }


    override fun reset() {

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFuturePositionListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData replays its last value to new observers, so this resets it to EMPTY and the
        // next view's observer does not receive the last success or error result.
        futuresViewModel.tpslResult.value = LoadResult(DataStatus.EMPTY, null)
    }


    override fun onResume() {
        super.onResume()
        // Logged-out users get the empty layout. Logged-in users only trigger a load when the
        // ViewModel holds no position yet; otherwise the existing data has already been delivered
        // through positionResult.
        if (!UserSession.instance.isLoggedIn()) {
            binding.emptyLayout.showEmpty()
            binding.recyclerView.visibility = View.GONE
        } else {
            UIUtils.makeVisibility(binding.recyclerView)
            if (futuresViewModel.getPosition() == null) {
                futuresViewModel.loadFuturesPosition(0L, isRalvoVoTab)
            }
        }

        AnalyticsTracker.logFragmentScreen(this, "合约持仓页")


        notifyParentTabs()
    }

    /**
     * Does nothing unless resumed. The DeferredActionRunnable is posted to the root view's queue,
     * so it runs after the current frame rather than inside this call.
     */
    private fun notifyParentTabs() {
        if (!isResumed) return
        val parent = parentFragment
        if (parent is FuturesPositionTabFragment) {
            binding.root.post(DeferredActionRunnable(2, binding.root, parent))
            parent.refreshParentPage()
        }
        when (val gp = parentFragment) {
            is FuturePageFragment -> {
                binding.root.post(DeferredActionRunnable(1, binding.root, gp))
            }
        }
    }

    /**
     * Called from both the positionResult and symbol observers. The adapter also keeps the
     * unfiltered response in allPosition.
     */
    fun updatePositions(response: FuturesAllPosition, filterBySymbol: Boolean) {
        mFuturesPositionAdapter.allPosition = response
        positionList.clear()
        // Without symbol filtering, null is passed in place of the current symbol.
        val symbolValue = if (filterBySymbol) futuresViewModel.symbolData.value else null
        val filterRet = response.filterSymbol(symbolValue, null)
        val notDelisted = filterRet.filter { contract ->
            val expiryMs = symbolExpiry[contract.symbol] ?: return@filter true
            expiryMs < System.currentTimeMillis()
        }
        // Expired-symbol filtering happens before sorting and grouping, so hidden symbols are left
        // out of every count below.
        val sorted = notDelisted.sortedWith(ContractCreateTimeDescComparator())

        val groups = sorted.groupBy { it.isFollowOrder }
        // The copy-trading tab keeps only the isFollowOrder == true group; a missing group becomes
        // an empty list.
        val result = if (isRalvoVoTab) {
            groups[true] ?: emptyList()
        } else {
            sorted
        }
        positionList.addAll(result)

        val parent = parentFragment
        if (parent is FuturesPositionTabFragment) {
            // Close-all is enabled only while at least one position is listed.
            parent.binding.mbtCloseAll.isEnabled = positionList.isNotEmpty()
        }

        // The UI is switched before the adapter is notified, so an empty result shows the empty
        // layout rather than a blank list.
        if (positionList.isNotEmpty()) {
            binding.emptyLayout.hide()
            binding.recyclerView.visibility = View.VISIBLE
        } else {
            binding.emptyLayout.showEmpty()
            binding.recyclerView.visibility = View.GONE
        }

        mFuturesPositionAdapter.notifyDataSetChanged()

        notifyParentTabs()

        // first: all positions, second: copy-trading positions only
        val followCount = groups[true]?.size ?: 0
        // With 3 normal and 2 copy-trading positions this gives (5, 2). The counts are taken
        // before the isRalvoVoTab selection, so they do not depend on which tab this is.
        val countPair = Pair((groups[false]?.size ?: 0) + followCount, followCount)
        // The grandparent page decides which count is shown: FuturePageFragment gets the total and
        // TraderOrderPageFragment gets the copy-trading count. The open-order tab count is rebuilt
        // from that page's order list, narrowed to the current symbol when current-symbol-only is
        // on; missing data counts as 0.
        if (parentFragment?.parentFragment is FuturePageFragment) {
            val page = parentFragment?.parentFragment as? FuturePageFragment
            if (page != null) {
                page.binding.tabs.getTabAt(0)!!.text =
                    page.getString(R.string.app_balance_postions) + " (" + countPair.first + ")"
                val openOrders = page.openOrderListViewModel.orderListLiveData.value?.data?.filter { bean: NowMyOrder.DataBean ->
                    if (page.futuresViewModel.showJustCurrentSymbol.value == true) {
                        bean.symbol == page.futuresViewModel.getCurrentSymbol()
                    } else {
                        true
                    }
                }
                page.binding.tabs.getTabAt(1)?.text =
                    page.getString(R.string.app_trade_now_entrust) + " (" + (openOrders?.size ?: 0) + ")"
            }
        } else if (parentFragment?.parentFragment is TraderOrderPageFragment) {
            val page = parentFragment?.parentFragment as? TraderOrderPageFragment
            if (page != null) {
                page.binding.tabs.getTabAt(0)!!.text =
                    page.getString(R.string.app_balance_postions) + " (" + countPair.second + ")"
                val openOrders = page.openOrderListViewModel.orderListLiveData.value?.data?.filter { bean: NowMyOrder.DataBean ->
                    if (page.futuresViewModel.showJustCurrentSymbol.value == true) {
                        bean.symbol == page.futuresViewModel.getCurrentSymbol()
                    } else {
                        true
                    }
                }
                page.binding.tabs.getTabAt(1)?.text =
                    page.getString(R.string.app_trade_now_entrust) + " (" + (openOrders?.size ?: 0) + ")"
            }
        }
    }

    override fun onViewCreated(viewRoot: View, savedInstanceState: Bundle?) {
        super.onViewCreated(viewRoot, savedInstanceState)

        // Scoped to the activity, so sibling fragments and parent pages read the same position and
        // symbol state.
        futuresViewModel = ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)

        // Vertical scrolling and nested scrolling are turned off, so the list does not scroll on
        // its own inside the enclosing layout.
        val lm = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        binding.recyclerView.layoutManager = lm
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = mFuturesPositionAdapter
        mFuturesPositionAdapter.hideClosePosition = hideButton
        mFuturesPositionAdapter.setNewInstance(positionList)
        mFuturesPositionAdapter.setOnItemChildClickListener(FuturesPositionActionListener(this))
        fitTradeListArea(binding.root, binding.recyclerView)

        // A success rebuilds the list. An error only replaces the UI when nothing is listed, so a
        // failed refresh leaves earlier positions on screen.
        futuresViewModel.positionResult
            .observe(viewLifecycleOwner,
                FunctionDelegateObserver(14, { result ->
                    if (result.isSuccess) {
                        updatePositions(result.data, isFollowOrderFilter)
                    } else {
                        if (result.isError && positionList.isEmpty()) {
                            binding.emptyLayout.showError(result.errorCode, result.errorMessage, FuturesPositionActionListener(this))
                        }
                    }
                })
            )

        // Reports the outcome of a take-profit/stop-loss edit as a toast; results that are neither
        // success nor error are ignored.
        futuresViewModel.tpslResult.observe(viewLifecycleOwner, FunctionDelegateObserver(14, { result ->
            if (result.isSuccess) {
                ToastUtils.showShort(getString(R.string.app_balance_future_edit_success))
            } else if (result.isError) {
                ToastUtils.showShort(result.errorMessage)
            }
        }))


        // A symbol change updates the parent tab's label with the product's display name and
        // reapplies filtering to the cached positions without reloading.
        futuresViewModel.symbolData.observe(viewLifecycleOwner,
            FunctionDelegateObserver(14, { newSymbol ->
                ConfigCacheRegistry.getInstance()
                val displayName = ConfigCacheRegistry.getFuturesProductCache().getDisplayName(newSymbol!!)
                (parentFragment as? FuturesPositionTabFragment)?.setJustSymbolText(displayName)
                futuresViewModel.getPosition()?.let {
                    updatePositions(it, isFollowOrderFilter)
                }
            }))

        // Uses the emitted flag directly instead of isFollowOrderFilter, and only refilters once
        // positionResult already holds data.
        if (!hideButton) {
            futuresViewModel.showJustCurrentSymbol
                .observe(
                    viewLifecycleOwner,
                    FunctionDelegateObserver(14, { filterBySymbol ->
                        if (futuresViewModel.positionResult.value?.data != null) {
                            futuresViewModel.getPosition()?.let {
                                updatePositions(it, filterBySymbol!!)
                            }
                        }
                    })
                )
        }
    }

    companion object
}
