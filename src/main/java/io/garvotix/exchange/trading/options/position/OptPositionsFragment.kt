/*
 * Lists the option positions of one period as a page inside OptTabPositionFragment. It shares the
 * parent's ContractsViewModel, observes positionsData, keeps only positions whose instrument
 * period equals this page's period, and switches the empty layout between content, empty, loading
 * and error. Empty-state, retry and item-child clicks go to OptPositionsClickListener with modes
 * 0, 1 and 2. After each successful update and on resume it asks OptionsActivity to resize its
 * pager to the parent's root view, while the refresh and boolean callbacks make the parent reload.
 */
package io.garvotix.exchange.trading.options.position

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.lifecycle.ViewModelProvider
import app.callback3.BooleanListener
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.databinding.FmOptPosListLayoutBinding
import io.garvotix.exchange.trading.options.OptionsActivity
import io.garvotix.exchange.trading.options.adapter.OptPositionAdapter
import io.garvotix.exchange.trading.options.contracts.ContractsViewModel

/**
 * 持仓列表
 */
class OptPositionsFragment : BaseRhListFragment(), BooleanListener {

    companion object {

        /**
         * Passing null stores a null argument, so onAttach finds nothing and period keeps its
         * "30m" default.
         */
        fun newInstance(period: String?) = OptPositionsFragment().apply {
            arguments = Bundle().apply {
                putString("period", period)
            }
        }

    }

    private lateinit var binding: FmOptPosListLayoutBinding

    var period: String = "30m";

    val adapter by lazy { OptPositionAdapter() }

    private lateinit var contractsViewModel: ContractsViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.getString("period")?.let { period = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Takes the ViewModel from the parent fragment's store, the same one
        // OptTabPositionFragment fills with ViewModelProvider(this), so every page sees a single
        // positionsData; requireParentFragment throws if this fragment has no parent.
        contractsViewModel = ViewModelProvider(requireParentFragment()).get(ContractsViewModel::class.java)
        val rootView = inflater.inflate(R.layout.fm_opt_pos_list_layout, container,false);
        binding = FmOptPosListLayoutBinding.bind(rootView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list sits inside a pager and must not scroll on its own
        val layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.recyclerView.layoutManager = layoutManager

        binding.recyclerView.adapter = adapter

        contractsViewModel.positionsData.observe(viewLifecycleOwner) {
            if (it.isSuccess()) {
                // A successful result is expected to carry a list, since data!! throws on null;
                // filter always returns a new list, so the check below only tests for emptiness.
                val data = it.data!!.filter { position ->
                    period == position.instrument.period
                }
                if (!data.isNullOrEmpty()) {
                    adapter.setNewInstance(data.toMutableList())
                    binding.emptyLayout.showContent()
                } else {
                    // The empty state offers an action that goes to OptPositionsClickListener in
                    // mode 0.
                    binding.emptyLayout.showEmpty(
                        "",
                        getString(R.string.app_no_data),
                        R.mipmap.img_empty_data,
                        getString(R.string.app_options_play_title_3),
                        OptPositionsClickListener(this, 0),
                    )
                    // Hands the empty filtered list to the adapter so its rows match the empty
                    // state shown.
                    adapter.setList(data)
                }
                // Height is recomputed after both the content and the empty case, but not for
                // loading or error.
                updatePagerHeight()
            } else if (it.isLoading()) {
                binding.emptyLayout.showLoading()
            } else if (it.isError()) {
                // Retry from the error state goes to OptPositionsClickListener in mode 1.
                binding.emptyLayout.showError(
                    it.errorCode,
                    it.errorMessage,
                    OptPositionsClickListener(this, 1),
                )
            }
        }

        adapter.setOnItemChildClickListener(OptPositionsClickListener(this, 2))

    }

    override fun onResume() {
        super.onResume()
        updatePagerHeight()
    }

    private fun updatePagerHeight() {
        // Does nothing unless this page is resumed and its parent is an OptTabPositionFragment.
        if (isResumed && parentFragment is OptTabPositionFragment) {
            val parentFragment = parentFragment as OptTabPositionFragment
            // The pager height is updated once right away and again in a runnable posted to the
            // main thread, so a measurement taken after the new rows are laid out is applied too.
            binding.root?.post {
                (parentFragment.requireActivity() as OptionsActivity).updatePagerHeightForChild(
                    parentFragment.binding.root
                )
            }
            (parentFragment.requireActivity() as OptionsActivity).updatePagerHeightForChild(
                parentFragment.binding.root
            )
        }
    }

    /**
     * The enabled flag is ignored; any change triggers a reload.
     */
    override fun onRefreshEnabledChanged(enabled: Boolean) {
        (requireParentFragment() as OptTabPositionFragment).reloadPositions(true)
    }

    /**
     * Reloads, then selects pager page 1 when the key is true and page 0 when it is false.
     */
    override fun onChanged(key: Boolean) {
        (requireParentFragment() as OptTabPositionFragment).apply {
            reloadPositions(true)
            binding.viewPager.setCurrentItem(if (key) 1 else 0)
        }
    }

}
