/*
 * Hosts a two-page ViewPager2 of favorite lists, cash then futures, with a TabLayout. It keeps the
 * activity-scoped MarketSearchViewModel's hotMarkets value in step with the current page. Pages
 * come from tabTitles, whose factories build a new fragment with a "marketType" argument each time
 * the adapter asks. The adapter and mediator are set up in onViewCreated and released in
 * onDestroyView together with the binding. onVisible pushes the DrawType and, when shown, picks
 * the page from the "isFuturesKey" argument.
 */
package io.garvotix.exchange.trading.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.DialogFragmentMarketFavoriteBinding
import io.garvotix.exchange.market.helper.MarketType
import io.garvotix.exchange.trading.draw.cash.fav.CashFavoriteDrawFragment
import io.garvotix.exchange.trading.draw.futures.fav.FuturesFavoriteFragment
import io.garvotix.exchange.trading.draw.util.DrawType
import io.garvotix.exchange.trading.ui.marketsearch.MarketSearchViewModel

class MarketFavoriteFragment : BaseFragment() {
    companion object {}
    /**
     * This field is non-null only between onCreateView and onDestroyView. The accesses here use
     * safe calls, so they do nothing outside that window.
     */
    private var binding: DialogFragmentMarketFavoriteBinding? = null

    /**
     * Scoped to the activity, so the hotMarkets value written here is shared with anything else
     * that uses the same activity's provider.
     */
    private val marketSearchViewModel: MarketSearchViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MarketSearchViewModel::class.java)
    }
    /**
     * This adapter binds to childFragmentManager and viewLifecycleOwner, so it can only be built
     * once the view exists, as onViewCreated does.
     */
    inner class VpAdapter2(activity: FragmentActivity) :
        FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
        override fun getItemCount(): Int = tabTitles.size
        override fun createFragment(position: Int): Fragment {
            return tabTitles[position].second()
        }
    }

    /**
     * Each pair holds a tab title and a page factory. The array index is the page index, and
     * syncMarketType relies on index 1 being futures.
     */
    val tabTitles by lazy {
        val cash = resources.getString(R.string.app_staking_cash)
        val futures = resources.getString(R.string.home_menu_markets_futures) //期货
        arrayOf<Pair<String, () -> Fragment>>(
            Pair(cash) {
                val bundle = Bundle()
                bundle.putSerializable("marketType", MarketType.FAVORITE_CASH)
                CashFavoriteDrawFragment().apply { arguments = bundle }
            },
            Pair(futures) {
                val bundle = Bundle()
                bundle.putSerializable("marketType", MarketType.FAVORITE_FUTURES)
                FuturesFavoriteFragment().apply { arguments = bundle }
            },
        )
    }
    private var tabMediator: TabLayoutMediator? = null
    /*根据当前选中的页签同步 DrawType*/
    fun syncMarketType() {
        // Example: currentItem 1 gives Futures. Page 0, or a null binding (null is not equal to
        // 1), gives Trading_Cash.
        marketSearchViewModel.hotMarkets.value =
            if (binding?.navVp?.currentItem == 1) {
                DrawType.Futures
            } else {
                DrawType.Trading_Cash
            }

    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogFragmentMarketFavoriteBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        tabMediator?.detach()
        tabMediator = null
        // Dropping the adapter means the pager no longer holds an adapter tied to the destroyed
        // view's lifecycle.
        binding?.navVp?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // If onDestroyView already ran, tabMediator is null and this call does nothing.
        tabMediator?.detach()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null binding means no view was created, so there is nothing to wire.
        val binding = this.binding ?: return

        val mAdapter = VpAdapter2(requireActivity())
        binding.navVp.adapter = mAdapter
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.navVp) { tab, position ->
            tab.text = tabTitles[position].first
        }
        tabMediator?.attach()

        binding.navVp.registerOnPageChangeCallback(object:
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only a visible fragment writes the shared value, so a hidden one cannot
                // overwrite what the visible screen set.
                if (isFragmentVisible()) {
                    syncMarketType()
                }
            }
        })
    }
    override fun onVisible(isVisible: Boolean) {
        super.onVisible(isVisible)
        // This runs on both show and hide, and it runs before currentItem changes. The page-change
        // callback then syncs again if the page actually moves.
        syncMarketType()
        if (isVisible) {
            // Example: "isFuturesKey" set to true selects page 1 (futures); if it is absent or
            // false, page 0 (cash) is selected.
            binding?.navVp?.currentItem = if (arguments?.getBoolean(
                    "isFuturesKey",
                    false
                ) == true
            ) 1 else 0
        }
    }
}
