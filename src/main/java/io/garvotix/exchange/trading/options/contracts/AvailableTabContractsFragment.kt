/*
 * Shows a tab strip tied to a paged view. The view binding is inflated first, onViewCreated then
 * wires an adapter and a TabLayoutMediator that keeps tabs and pages in step, and onDestroyView
 * detaches that mediator.
 */
package io.garvotix.exchange.trading.options.contracts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayoutMediator

import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.balance.ui.balance.MultiPageFragmentAdapter
import io.garvotix.exchange.databinding.FmAvailableTabConsLayoutBinding
import io.garvotix.exchange.trading.ralvovo.myfollow.MyFollowMultiHandler

class AvailableTabContractsFragment : BaseFragment() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    lateinit var binding: FmAvailableTabConsLayoutBinding
    lateinit var tabLayoutMediator: TabLayoutMediator

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmAvailableTabConsLayoutBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The mediator is lateinit and only set in onViewCreated, so this relies on that having
        // run for the current view.
        tabLayoutMediator.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = MultiPageFragmentAdapter(this, this)
        binding.viewPager.adapter = adapter
        val multiTabList = MyFollowMultiHandler(2)
        // The true argument turns on auto-refresh, so the tabs are rebuilt whenever the adapter's
        // data changes; the handler serves as the strategy that sets up each tab.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager, true, multiTabList
        )
        // Attach needs the pager's adapter already set, which is why the adapter is assigned
        // first.
        tabLayoutMediator.attach()

    }
}
