/*
 * Hosts a tabbed ViewPager of position pages and owns the ContractsViewModel those pages share.
 * Positions load once when the view first reaches the resumed state and then every 3 seconds while
 * the fragment stays resumed. Each load goes through reloadPositions, which calls loadPositions
 * whatever its argument. The tab mediator is attached in onViewCreated and detached in
 * onDestroyView.
 */
package io.garvotix.exchange.trading.options.position

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.balance.ui.balance.MultiPageFragmentAdapter
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmAvailableTabConsLayoutBinding
import io.garvotix.exchange.trading.ralvovo.myfollow.MyFollowMultiHandler
import io.garvotix.exchange.trading.options.contracts.ContractsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 持仓页容器
 */
class OptTabPositionFragment : BaseFragment() {

    companion object {
        val INITIAL_TAB = 0
    }

    lateinit var binding: FmAvailableTabConsLayoutBinding

    private lateinit var tabLayoutMediator: TabLayoutMediator

    private lateinit var contractsViewModel: ContractsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmAvailableTabConsLayoutBinding.inflate(inflater, container, false)
        // Scoped to this fragment, so child pages that ask their parent fragment for it receive
        // this same instance.
        contractsViewModel = ViewModelProvider(this).get(ContractsViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPager.adapter = MultiPageFragmentAdapter (this@OptTabPositionFragment, this@OptTabPositionFragment)

        // The true argument is TabLayoutMediator's autoRefresh, which rebuilds the tabs when the
        // pager adapter's data changes.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager,true,
            MyFollowMultiHandler(4)
        )
        tabLayoutMediator.attach()

        // launchWhenResumed holds the block until RESUMED, so the first load doesn't wait out the
        // 3-second polling delay.
        lifecycleScope.launchWhenResumed {
            reloadPositions(true)
        }

    }

    fun reloadPositions(fromManual: Boolean) {
        contractsViewModel.loadPositions()
    }

    override fun onResume() {
        super.onResume()
        // Poll positions every 3 seconds while the page is resumed
        lifecycleScope.launch {
            while (isResumed) {
                delay(3000)
                reloadPositions(true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tabLayoutMediator.detach()
    }

}
