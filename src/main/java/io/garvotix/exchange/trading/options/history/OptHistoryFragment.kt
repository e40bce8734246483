/*
 * Shows one page of options history for the period given in its arguments, loading it through its
 * own ContractsViewModel and rendering it into a non-scrolling list with empty, loading and error
 * states. Whenever data arrives or the fragment resumes, it asks OptionsActivity to resize its
 * pager to the parent OptTabHistoryFragment's content. Row taps open the detail screen and the
 * error view's retry reloads, both through OptHistoryItemClickListener.
 */
package io.garvotix.exchange.trading.options.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback3.BooleanListener
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmOptionsHistoryLayoutBinding
import io.garvotix.exchange.trading.options.OptionsActivity
import io.garvotix.exchange.trading.options.adapter.OptHistoryAdapter
import io.garvotix.exchange.trading.options.contracts.ContractsViewModel
import io.garvotix.exchange.trading.options.entity.OptionsHistoryInfo

class OptHistoryFragment : BaseFragment(), BooleanListener {

    companion object {}

    lateinit var binding: FmOptionsHistoryLayoutBinding
    private lateinit var contractsViewModel: ContractsViewModel
    /**
     * Defaults to "30m" unless the "period" argument replaces it in onAttach; it is sent to
     * loadHistory and passed on to the detail screen.
     */
    var period = "30m"
    val adapter by lazy { OptHistoryAdapter() }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.getString("period")?.let {
            period = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmOptionsHistoryLayoutBinding.bind(inflater.inflate(R.layout.fm_options_history_layout, container, false))
        // Scoped to this fragment, so this view model is not the one the parent tab fragment
        // obtains.
        contractsViewModel = ViewModelProvider(this).get(ContractsViewModel::class.java)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list never scrolls by itself; scrolling is left to an enclosing view, which is why
        // the pager height is recomputed after new rows arrive.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.recyclerView.adapter = adapter
        contractsViewModel.historyData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                val result = it.data as OptionsHistoryInfo
                if (result.results.isNullOrEmpty()) {
                    binding.emptyLayout.showEmpty()
                } else {
                    adapter.setList(result.results)
                    binding.emptyLayout.showContent()
                }
                // Runs for both empty and filled results, since either one changes the page
                // height.
                updatePagerHeight()
            } else if (it.isLoading) {
                binding.emptyLayout.showLoading()
            } else if (it.isError) {
                binding.emptyLayout.showError(
                    it.errorCode, it.errorMessage, OptHistoryItemClickListener(this)
                )
            }
        }
        adapter.setOnItemClickListener(OptHistoryItemClickListener(this))
        // The load starts once the fragment reaches the resumed state after its view is created.
        lifecycleScope.launchWhenResumed {
            refreshData()
        }
    }

    override fun onResume() {
        super.onResume()
        updatePagerHeight()
    }

    fun refreshData() {
        contractsViewModel.loadHistory(period)
    }

    fun updatePagerHeight() {
        // Skipped while not resumed; onResume calls this again, so an update missed because data
        // arrived early is made then.
        if (isResumed) {
            if (parentFragment is OptTabHistoryFragment) {
                val parent = parentFragment as OptTabHistoryFragment
                val root = binding.root
                // The tab page (its tabs and this list) is measured now and again after this
                // list's layout.
                root.post {
                    (parent.requireActivity() as OptionsActivity).updatePagerHeightForChild(parent.binding.root)
                }
                val activity = parent.requireActivity() as OptionsActivity
                activity.updatePagerHeightForChild(parent.binding.root)
            }
        }
    }

    /**
     * Reloads and shows pager page 1 for a call, page 0 otherwise; requireParentFragment and the
     * cast throw unless the parent is an OptTabHistoryFragment.
     */
    override fun onChanged(isCall: Boolean) {
        refreshData()
        val parent = requireParentFragment() as OptTabHistoryFragment
        parent.binding.viewPager.currentItem = if (isCall) 1 else 0
    }
}
