/*
 * Shows futures positions under a tab layout whose ViewPager2 pages can't be swiped, driven by the
 * FuturesViewModel shared across the activity. Observers on position result, margin mode, symbol
 * and the just-symbol flag re-render the close-all row and tab visibility. updatePositionViews
 * sets the close row and then hands the view model's current mode and result to updateTabsForMode.
 * refreshParentPage posts a DeferredActionRunnable to the parent page when this fragment is
 * resumed. binding is set in onCreateView, so every view update must run after it.
 */
package io.garvotix.exchange.trading.ui.order.openorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.balance.ui.balance.MultiPageFragmentAdapter
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentFuturesPositionTabBinding
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.futures.FuturesPositionActionListener
import io.garvotix.exchange.trading.ui.futures.dialog.DeferredActionRunnable
import io.garvotix.exchange.trading.ui.futures.dialog.FunctionDelegateObserver
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.UIUtils
import app.loadstate.LoadResult
import app.auth.session.UserSession
import app.state.StateListener

class FuturesPositionTabFragment : BaseFragment(), StateListener {

    /**
     * lateinit: touching it before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFuturesPositionTabBinding

    /**
     * Read from arguments once on first access and then cached; it is false when there are no
     * arguments or no such key.
     */
    val isRalvoVoTab: Boolean by lazy {
        arguments?.getBoolean(ARG_IS_COPY_TRADING_TAB, false) ?: false
    }
    val traderId: String? by lazy {
        arguments?.getString(ARG_TRADER_ID)
    }
    /**
     * Scoped to the activity, so this fragment and other fragments of the same activity get one
     * shared instance.
     */
    val futuresViewModel: FuturesViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_futures_position_tab, container, false)
        binding = FragmentFuturesPositionTabBinding.bind(rootView)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        // Re-renders from the view model's current position on every return to the foreground,
        // then refreshes the parent page.
        updatePositionViews(futuresViewModel.getPosition())
        refreshParentPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup ViewPager2 adapter
        binding.viewPager2.adapter = MultiPageFragmentAdapter(this, this)
        // With swiping off, pages change only through tab selection or setCurrentItem.
        binding.viewPager2.isUserInputEnabled = false

        // Attach TabLayout and ViewPager2
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager2,
            FuturesPositionActionListener(this)
        ).attach()

        binding.tabLayout.addOnTabSelectedListener(PositionTabSelectedListener())

        // Select the tab of the page the pager currently shows
        if (binding.tabLayout.selectedTabPosition != binding.viewPager2.currentItem) {
            val selectedTab = binding.tabLayout.getTabAt(binding.viewPager2.currentItem)
            binding.tabLayout.selectTab(selectedTab)
        }

        futuresViewModel.positionResult.observe(viewLifecycleOwner,
            FunctionDelegateObserver<LoadResult<FuturesAllPosition>>(16) { res ->
                if (res.isSuccess()) {
                    // The data is cast as nullable; a null position hides the close row.
                    val position = res.data as FuturesAllPosition?
                    updatePositionViews(position)
                    refreshParentPage()
                }
            }
        )

        futuresViewModel.marginMode.observe(viewLifecycleOwner,
            FunctionDelegateObserver<FuturesMode>(16) { mode ->
                val position = futuresViewModel.positionResult.value?.data
                        as FuturesAllPosition?
                updateTabsForMode(mode, position)
            }
        )

        futuresViewModel.symbolData.observe(viewLifecycleOwner,
            FunctionDelegateObserver<String>(16) { symbol ->
                val futuresProductCache =
                    ConfigCacheRegistry.getFuturesProductCache()
                val coin =
                    futuresProductCache.getProductFutures(symbol)
                // The box names the product's display name, or the symbol without product data.
                setJustSymbolText(coin?.displayName ?: symbol)
            }
        )

        futuresViewModel.showJustCurrentSymbol.observe(viewLifecycleOwner,
            FunctionDelegateObserver<Boolean>(16) { isChecked ->
                binding.ckJustSymbol.isChecked = isChecked
                // Only re-renders when a position exists; with null, the previous view state
                // stays.
                val position = futuresViewModel.getPosition()

                if (position != null) {
                    updatePositionViews(position)
                }
            }
        )

        // Close-all and the just-symbol box get PositionTabClickListener instances that differ
        // only in the integer argument.
        binding.mbtCloseAll.setOnClickListener(
            PositionTabClickListener(this, 0)
        )

        binding.ckJustSymbol.setOnClickListener(
            PositionTabClickListener(this, 1)
        )
    }

    override fun reset() {
        // Reloads positions, passing isRalvoVoTab through to the view model.
        futuresViewModel.loadFuturesPosition(0, isRalvoVoTab)
    }

    override fun onStateChanged(state: Boolean) {
        // Re-renders from the last loaded position whatever the state value is.
        val position = futuresViewModel.positionResult.value?.data
                as FuturesAllPosition?
        updatePositionViews(position)
    }

    companion object {
        private const val ARG_IS_COPY_TRADING_TAB = "isRalvoVoTab"
        private const val ARG_TRADER_ID = "traderId"
    }

    fun setJustSymbolText(symbol: String) {
        binding.ckJustSymbol.text = getString(R.string.future_just_btc, symbol)
    }

    fun updateTabsForMode(mode: FuturesMode?, res: FuturesAllPosition?) {
        // Example: with multi mode and two contracts, one of them hasPos, the tabs show. A null
        // mode or a null result hides them.
        val hasData = mode?.isMulti() == true &&
            res?.contracts?.any { it.hasPos() } == true
        binding.tabLayout.visibility = if (hasData) View.VISIBLE else View.GONE
        if (mode?.isMulti() != true) {
            // Outside multi mode the pager jumps to page 0 without animation, so it can't stay on
            // a page whose tabs are hidden.
            binding.viewPager2.setCurrentItem(0, false)
        }
    }

    fun updatePositionViews(position: FuturesAllPosition?) {
        // For a logged-out user, the close row and tabs are hidden and the position is never read.
        if (!UserSession.instance.isLoggedIn) {
            UIUtils.makeGone(binding.rlClose)
            UIUtils.makeGone(binding.tabLayout)
            return
        }
        binding.rlClose.visibility =
            if (if (isRalvoVoTab) {
                    position?.contracts?.filter { it.isFollowOrder }?.isNotEmpty() == true
                } else {
                    position?.contracts?.any { it.hasPos() } == true
                }
                ) View.VISIBLE
            else View.GONE
        // Tabs follow the view model's stored mode and result, not the position argument, which
        // only drives the close row.
        val mode = futuresViewModel.marginMode.value
        val res = futuresViewModel.positionResult.value?.data
                as FuturesAllPosition?
        updateTabsForMode(mode, res)
    }

    fun refreshParentPage() {
        // Nothing is posted while the fragment isn't resumed.
        if (!isResumed) return
        val parentFragment = parentFragment
        // The parent's type decides the integer given to DeferredActionRunnable; any other parent
        // gets nothing.
        if (parentFragment is FuturePageFragment) {
            // Posting puts the action on the main thread's queue, so it runs after the current
            // callback returns, not inline.
            binding.root.post(
                DeferredActionRunnable(
                    1,
                    binding.root,
                    parentFragment
                )
            )
        } else if (parentFragment is TraderOrderPageFragment) {
            binding.root.post(
                DeferredActionRunnable(
                    3,
                    binding.root,
                    parentFragment
                )
            )
        }
    }
}
