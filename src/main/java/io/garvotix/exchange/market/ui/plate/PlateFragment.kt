package io.garvotix.exchange.market.ui.plate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentPlateBinding
import io.garvotix.exchange.market.entity.Plate2Item
import io.garvotix.exchange.market.viewmodel.PlateListViewModel
import io.garvotix.exchange.utils.DecimalUtil

/**
 * The market zones (sectors) page: each zone with its index change, how many of its assets rose
 * and fell, and its leading asset. A zone opens PlateDetailActivity.
 */
class PlateFragment : BaseFragment() {

    lateinit var binding: FragmentPlateBinding

    lateinit var viewModel: PlateListViewModel

    val adapter = PlateAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPlateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(PlateListViewModel::class.java)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            PlateDetailActivity.start(requireActivity(), adapter.data[position], adapter.data[position].assetZoneName)
        }
        viewModel.plateList.observe(viewLifecycleOwner) { value ->
            val result = value as LoadResult<*>? ?: return@observe
            when {
                result.isLoading && adapter.data.isEmpty() -> binding.emptyLayout.showLoading()
                result.isSuccess -> {
                    @Suppress("UNCHECKED_CAST")
                    val items = (result.data as List<Plate2Item>?).orEmpty()
                    adapter.setList(items.toMutableList())
                    if (items.isEmpty()) binding.emptyLayout.showEmpty() else binding.emptyLayout.hide()
                }
                result.isError && adapter.data.isEmpty() ->
                    binding.emptyLayout.showError(result.errorMessage) { viewModel.loadPlates() }
            }
        }
        viewModel.loadPlates()
    }

    /** One row per zone. */
    class PlateAdapter : BaseQuickAdapter<Plate2Item, BaseViewHolder>(R.layout.item_market_plate_row) {
        override fun convert(holder: BaseViewHolder, item: Plate2Item) {
            holder.setText(R.id.tv_name, item.assetZoneName)
            holder.setText(
                R.id.tv_up_down,
                context.getString(R.string.market_plate_up_down, item.increaseCount, item.fallCount)
            )
            val change = holder.getView<TextView>(R.id.tv_change)
            change.text = DecimalUtil.formatPercentValue(item.currentSectorIndexQuoteChange)
            change.setTextColor(
                context.getColor(if (item.currentSectorIndexQuoteChange < 0) R.color.theme_red else R.color.theme_green)
            )
            holder.setText(
                R.id.tv_lead,
                context.getString(
                    R.string.market_plate_lead,
                    item.contributionCurrency ?: "--",
                    DecimalUtil.formatPercentValue(item.contributionCurrencyQuoteChange)
                )
            )
        }
    }
}
