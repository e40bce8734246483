/*
 * Lists ETF merge and split records for the "symbol" argument. onViewCreated observes the view
 * model's etfMergeSplitRecordLiveData and then calls loadRecords, whose request reports both its
 * loading state and its result into that same LiveData. The observer drives the loading indicator
 * and binds the empty layout, whose retry goes through FragmentClickListener with type 0 back to
 * loadRecords. It then either replaces the adapter data or shows the empty state.
 */
package io.garvotix.exchange.kline.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.room.AppHelpers
import app.api.EtfApi
import io.garvotix.exchange.base.entity.BaseHttpResult
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentEtfMergeSplitRecordBinding
import io.garvotix.exchange.kline.ui.adapter.EtfMergeSplitRecordAdapter
import io.garvotix.exchange.kline.ui.entity.MergeSplitRecord
import io.garvotix.exchange.market.ui.etf.tab.EtfAssetViewModel
import io.garvotix.exchange.utils.RxSchedulersHelper

/**
 * ETF合并
 */
class EtfMergeSplitRecordFragment : BaseFragment() {

    private lateinit var binding: FragmentEtfMergeSplitRecordBinding
    private lateinit var viewModel: EtfAssetViewModel

    private val adapter = EtfMergeSplitRecordAdapter()

    companion object {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEtfMergeSplitRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModelProvider(this) scopes the view model to this fragment, so its record LiveData
        // is not shared with the sibling rebalance fragment.
        viewModel = ViewModelProvider(this)[EtfAssetViewModel::class.java]

        viewModel.etfMergeSplitRecordLiveData.observe(viewLifecycleOwner) { loadResult ->
            updateLoading(loadResult, true)

            // Type 0 makes the empty layout's retry click call this fragment's loadRecords.
            binding.emptyLayout.bindLoadResult(loadResult, FragmentClickListener(this, 0))
            if (loadResult.isSuccess) {
                val data = loadResult.data as BaseHttpResult<*>
                // Only a successful result touches the list; when the payload is empty,
                // setNewInstance is skipped, so the adapter keeps its previous rows under the
                // empty view.
                if ((data.data as Collection<*>).isNotEmpty()) {
                    (data.data as MutableList<MergeSplitRecord>?)?.let {
                        adapter.setNewInstance(it)
                    }
                } else {
                    binding.emptyLayout.showEmpty()
                }
            }
        }

        // Called before the RecyclerView gets its adapter; the result is delivered through the
        // io_main scheduler and handled by the observer registered above.
        loadRecords(true)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    fun loadRecords(refresh: Boolean) {
        viewModel.apply {
            // Plain let rather than ?.let, so the request is still sent when no "symbol" argument
            // exists, with null as the symbol.
            arguments?.getString("symbol").let {
                // The same LiveData is given both to serviceWithLoading and to createObserver,
                // which is how the observer in onViewCreated receives both the loading state and
                // the result.
                AppHelpers.serviceWithLoading(etfMergeSplitRecordLiveData, EtfApi::class.java)
                    .getMergeSplitRecords(it, "10")
                    .compose(RxSchedulersHelper.io_main())
                    .subscribe(createObserver(etfMergeSplitRecordLiveData))
            }
        }
    }
}
