/*
 * Hosts a three-page pager of market lists for USDT, USD and BTC, linked to a tab strip, and
 * follows the shared market view model's loading state. onCreateView builds the binding, attaches
 * the mediator, registers a page callback and a state observer, and starts a load when needed.
 * onDestroyView detaches the mediator, clears the adapter and removes observers. binding and
 * tabMediator are lateinit and set in onCreateView, so reading them before that throws.
 */
package io.garvotix.exchange.market.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.dashboard.earn.ui.EarnClickDispatcher
import io.garvotix.exchange.databinding.FragmentMarketBinding
import io.garvotix.exchange.market.helper.MarketType
import io.garvotix.exchange.market.ui.market.MarketListFragment

class MarketTabFragment : BaseFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Created once per fragment instance by lazy, so the same adapter is reattached to each new
     * view of this fragment.
     */
    val pageAdapter: MarketPageAdapter by lazy {
        MarketPageAdapter()
    }

    lateinit var tabMediator: TabLayoutMediator
    lateinit var binding: FragmentMarketBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false for attachToRoot leaves adding the root to the container to the fragment
        // manager.
        binding = FragmentMarketBinding.bind(
            inflater.inflate(
                R.layout.fragment_market,
                container,
                false
            )
        )

        binding.marketVp.adapter = pageAdapter
        // attach() needs the pager to have an adapter already, so this must follow the adapter
        // assignment above.
        tabMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.marketVp,
            MarketTabConfigurator(this@MarketTabFragment, 0)
        ).also { it.attach() }

        binding.marketVp.registerOnPageChangeCallback(
            MarketTabPageCallback(this@MarketTabFragment)
        )

        // Bound to viewLifecycleOwner, so each recreated view gets its own observer tied to that
        // view.
        BMApplication.getInstance().marketAllViewModel.loadingState.observe(
            viewLifecycleOwner,
            FragmentStateObserver(this@MarketTabFragment, 0)
        )

        // Reload when there is no state yet or the last load failed
        if (BMApplication.getInstance().marketAllViewModel.loadingState.value ==null || BMApplication.getInstance().marketAllViewModel.loadingState.value?.isError == true) {
            BMApplication.getInstance().marketAllViewModel.loadMarketAllData(false)
        }

        // A second MarketTabConfigurator, built with 1 instead of 0, acts as the pull-to-refresh
        // listener.
        binding.smartRefresh.setOnRefreshListener(MarketTabConfigurator(this@MarketTabFragment, 1))
        binding.ivAboutUsd.setOnClickListener(EarnClickDispatcher(this@MarketTabFragment,27))
        return binding.root
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the mediator and clearing the adapter stop the retained pageAdapter and the
        // mediator from referring to the destroyed pager.
        tabMediator.detach()
        binding.marketVp.adapter = null
        BMApplication.getInstance().marketAllViewModel.loadingState.removeObservers(viewLifecycleOwner)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    inner class MarketPageAdapter : FragmentStateAdapter(this@MarketTabFragment) {
        /**
         * The page count is fixed at three, and createFragment must return a fragment for each of
         * those indexes.
         */
        override fun getItemCount(): Int {
            return 3
        }

        override fun createFragment(index: Int): Fragment {
            // Index 0 gives USDT, 1 gives USD and any other index gives BTC.
            // applyUsdtSortAfterDelay relies on page 0 being the USDT list.
            return when (index) {
                0 -> {
                    MarketListFragment.W(MarketType.USDT)
                }
                1 -> {
                    MarketListFragment.W(MarketType.USD)
                }
                else -> {
                    MarketListFragment.W(MarketType.BTC)
                }
            }
        }

    }

}
