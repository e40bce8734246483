/*
 * Shows the positions copied from one trader as a two-tab pager with a close-all button. The
 * fragment uses the activity-scoped view model, so it observes the same follower-order result as
 * anything else in that activity reading it. Close-all is enabled and the tabs are shown only once
 * that result succeeds with at least one order. Tapping close-all hands off to a shared click
 * handler.
 */
package io.garvotix.exchange.trading.ralvovo.followdetail

import android.os.Bundle
import com.ascendex.exchange.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.click.ClickHandler
import io.garvotix.exchange.balance.ui.balance.MultiPageFragmentAdapter
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentFollowOrderPositionTabBinding
import io.garvotix.exchange.trading.ralvovo.entity.TraderOrderEntity
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel

class FollowOrderPositionTabFragment : BaseFragment() {

    /**
     * Scoped to the activity rather than this fragment, so orders loaded elsewhere in the activity
     * reach this observer.
     */
    private val ralvoVoViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RalvoVoViewModel::class.java)
    }

    private lateinit var binding: FragmentFollowOrderPositionTabBinding

    val traderId: String by lazy {
        // Missing arguments or a missing key give an empty id instead of null.
        arguments?.getString("traderId") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFollowOrderPositionTabBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.mbtCloseAll.setOnClickListener { onClick() }

        val adapter = MultiPageFragmentAdapter(this, this)
        binding.viewPager2.adapter = adapter
        // Swiping is disabled, so pages change only through the tabs.
        binding.viewPager2.isUserInputEnabled = false
        // Position 0 is labelled as details and every other position as summary.
        TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
            tab.text = getString(if (position == 0) R.string.app_futures_tab_details else R.string.app_futures_tab_summary)
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // If the selected tab and the pager page disagree after attaching, for example tab 0
        // selected while the pager shows page 1, the tab matching the page is selected so both
        // agree.
        val currentTab = binding.tabLayout.selectedTabPosition
        val currentItem = binding.viewPager2.currentItem
        if (currentTab != currentItem) {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(currentItem))
        }

        ralvoVoViewModel.followerOrdersByTrader.observe(viewLifecycleOwner) {
            // Failed or pending results are ignored, leaving the button and tab visibility as they
            // were.
            if (it.isSuccess()) {
                val orders = it.data as List<TraderOrderEntity>?
                val hasData = !orders.isNullOrEmpty()
                // A null or empty list disables close-all and hides the tabs; one or more orders
                // enables and shows them.
                binding.mbtCloseAll.isEnabled = hasData
                binding.tabLayout.isVisible = hasData
            }
        }
    }

    /** Offers closing every position copied from this trader. */
    private fun onClick() {
        // A new handler is built on each tap, with this fragment as owner and the close-all button
        // as the clicked view.
        ClickHandler(this, 6).onClick(binding.mbtCloseAll)
    }

    companion object {

    }
}
