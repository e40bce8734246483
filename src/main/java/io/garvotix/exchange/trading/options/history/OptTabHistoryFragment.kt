/*
 * Hosts a tab bar linked to a ViewPager2 whose pages come from MultiPageFragmentAdapter, while
 * child history fragments reach into its binding to resize the pager and switch pages.
 */
package io.garvotix.exchange.trading.options.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.balance.ui.balance.MultiPageFragmentAdapter
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmAvailableTabConsLayoutBinding
import io.garvotix.exchange.trading.ralvovo.myfollow.MyFollowMultiHandler
import io.garvotix.exchange.trading.options.contracts.ContractsViewModel

class OptTabHistoryFragment : BaseFragment() {

    private lateinit var tabLayoutMediator: TabLayoutMediator
    lateinit var binding: FmAvailableTabConsLayoutBinding

    companion object {
        const val defaultTab = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmAvailableTabConsLayoutBinding.inflate(inflater, container, false)
        val contractsViewModel = ViewModelProvider(this).get(ContractsViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter has to be set before the mediator attaches, because attach throws on a pager
        // without one.
        binding.viewPager.adapter = MultiPageFragmentAdapter(this, this)
        // With autoRefresh set to true, the tabs are rebuilt whenever the adapter's data changes,
        // and MyFollowMultiHandler configures each tab.
        tabLayoutMediator =
            TabLayoutMediator(
                binding.tabLayout, binding.viewPager,
                true, MyFollowMultiHandler(3)
            )
        tabLayoutMediator.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching unbinds the tab bar from the pager and its adapter so the destroyed view stops
        // being updated; the next onViewCreated builds a new mediator.
        tabLayoutMediator.detach()
    }
}
