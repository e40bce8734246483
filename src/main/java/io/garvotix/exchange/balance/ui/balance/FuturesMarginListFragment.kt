package io.garvotix.exchange.balance.ui.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.ConfigCacheRegistry
import app.datetime.ScreenUtils
import io.garvotix.exchange.balance.adapter.FutureCollateralsAdapter
import io.garvotix.exchange.balance.entity.Collateral2
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel
import io.garvotix.exchange.balance.ui.balance.viewmodel.FuturesBalanceViewModel
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.BalanceFragmentFutureAssetsBinding
import io.garvotix.exchange.utils.RecyclerViewLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the futures collateral list. It keeps the unfiltered collaterals and displays a searched,
 * zero-filtered and sorted copy through the adapter, resizing the list so a parent
 * BalanceFuturesFragment can relayout around it.
 */
class FuturesMarginListFragment : BaseFragment() {

    lateinit var binding: BalanceFragmentFutureAssetsBinding
    lateinit var mAdapter: FutureCollateralsAdapter
    lateinit var futuresViewModel: FuturesBalanceViewModel
    lateinit var balanceViewModel: BalanceViewModel
    /**
     * Holds the full list from the last successful collateral load; filterList derives the shown
     * list from it, and position updates are only applied while it is non-empty.
     */
    val collaterals: ArrayList<Collateral2> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BalanceFragmentFutureAssetsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val parent = this.parentFragment
        if (parent is BalanceFuturesFragment) {
            // Posting defers the parent's refreshLayout until this view's pending layout has run.
            binding.root.post { parent.refreshLayout() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = RecyclerViewLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        binding.recyclerView.layoutManager = layoutManager
        // Nested scrolling is off and filterList sets an explicit height, so the list is sized to
        // all rows rather than scrolling on its own.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.isNestedScrollingEnabled = false

        mAdapter = FutureCollateralsAdapter(childFragmentManager, arrayListOf())
        mAdapter.customRate = ConfigCacheRegistry.getRateCache().getRate("USDT")
        binding.recyclerView.adapter = mAdapter

        // Scoped to the grandparent fragment so sibling fragments share the same futures data;
        // requireParentFragment throws if this fragment is not nested two levels deep.
        futuresViewModel = ViewModelProvider(requireParentFragment().requireParentFragment()).get(FuturesBalanceViewModel::class.java)
        balanceViewModel = ViewModelProvider(requireActivity()).get(BalanceViewModel::class.java)

        futuresViewModel.futuresPosition.observe(viewLifecycleOwner, Observer { data ->
            if (data.isSuccess) {
                // Position updates are handled only while resumed and only when both the stored
                // collaterals and the displayed list are non-empty.
                if (isResumed) {
                    if (collaterals.isNotEmpty()) {
                        val list = mAdapter.data
                        if (list.isNotEmpty()) {
                            BMApplication.getApplication().appScope.launch {
                                // updateCollaterals returns the collaterals to refresh; each is
                                // looked up by equality in the displayed list, and rows missing
                                // from it, such as filtered-out assets, are skipped.
                                val targets = FuturesBalanceViewModel.updateCollaterals(collaterals, data.data)
                                targets.forEach {
                                    val index = mAdapter.data.indexOf(it)
                                    if (index >= 0) {
                                        // Adapter notifications are switched onto the main thread.
                                        withContext(Dispatchers.Main) {
                                            mAdapter.notifyItemChanged(index)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })

        futuresViewModel.futuresCollateral.observe(viewLifecycleOwner, Observer { data ->
            if (data.isSuccess) {
                val list = data.data
                val size = list.size
                // Replaces the stored list rather than merging, so assets missing from the new
                // response disappear.
                collaterals.clear()
                collaterals.addAll(list)
                // Fresh data is rebuilt with the current search key and hide-zero setting.
                filterList(binding.searchEditText.text.toString(), binding.hideCoinBox.isChecked)
            } else if (data.isLoading) {
                // Loading and error states appear only when nothing has been loaded yet, so a
                // failed refresh keeps the previous list visible.
                if (collaterals.isEmpty()) {
                    binding.emptyLayout.showLoading()
                }
            } else {
                if (collaterals.isEmpty()) {
                    binding.emptyLayout.showError(data.errorCode, data.errorMessage, FuturesMarginListener(this))
                }
            }
        })

        balanceViewModel.loading.observe(viewLifecycleOwner, Observer { hide ->
            mAdapter.hideBalance = hide!!
            // Rebinds every row, because the hide flag affects all displayed balances.
            mAdapter.notifyDataSetChanged()
        })

        balanceViewModel.assetDetailResult.observe(viewLifecycleOwner, Observer { data ->
            if (data.isSuccess) {
                if (!data.data.isNullOrEmpty()) {
                    // The first entry of the result becomes the rate, replacing the USDT rate set
                    // when the adapter was created.
                    mAdapter.customRate = data.data!![0]
                    if (collaterals.isNotEmpty()) {
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        })

        binding.hideCoinBox.setOnCheckedChangeListener { _, isChecked ->
            filterList(binding.searchEditText.text.toString(), isChecked)
        }
        binding.searchEditText.setOnSearchListener(FuturesMarginListener(this))

        // Called after all observers are registered, so the first emission of the load reaches
        // them.
        futuresViewModel.loadFuturesCollateral()
    }

    fun filterList(key: String?, hideZero: Boolean) {
        // Snapshot taken on the calling thread so the coroutine filters a stable copy even if the
        // collateral observer clears and refills collaterals meanwhile.
        val source = ArrayList(collaterals)
        BMApplication.getApplication().appScope.launch {
            val list = source.filter { it.filterBalance(hideZero) }
                    .filter { it.filterSearchKey(key) }
                    .toMutableList()

            if (list.size > 1) {
                list.sortWith(BalanceComparator())
            }

            // usdt is moved to the front first and usdtr second, so usdtr ends up at index 0 above
            // usdt; e.g. [BTC, USDT, USDTR] becomes [USDTR, USDT, BTC].
            list.find { it.asset.equals("usdt", ignoreCase = true) }?.let {
                if (list.remove(it)) {
                    list.add(0, it)
                }
            }
            list.find { it.asset.equals("usdtr", ignoreCase = true) }?.let {
                if (list.remove(it)) {
                    list.add(0, it)
                }
            }

            withContext(Dispatchers.Main) {
                val ctx = context
                // The fragment may have lost its context or view while filtering ran; then nothing
                // is updated.
                if (ctx == null || view == null) return@withContext
                // Height is 90dp per row with a floor of three rows: 1 item gives 270dp and 5
                // items give 450dp.
                val size = if (list.size < 3) 3 else list.size
                val h = ScreenUtils.dp2px(ctx, size * 90)
                binding.recyclerView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h)
                mAdapter.setList(list)
                if (list.isEmpty()) {
                    binding.emptyLayout.showEmpty()
                } else {
                    binding.emptyLayout.hide()
                }
                (parentFragment as? BalanceFuturesFragment)?.let {
                    // Posted so the parent measures after the new height and list have been
                    // applied.
                    binding.root.post { it.refreshLayout() }
                }
            }
        }
    }

    companion object {
    }

}
