/*
 * Lists the market zones in a RecyclerView, fed by PlateListViewModel, which is loaded once the
 * view exists. Each LoadResult picks one view state: the loading and error placeholders appear
 * only while no rows are held, so a failed or running reload keeps the rows already shown. A
 * success replaces the rows and shows the empty view when the list has none. Tapping a row passes
 * the zone itself to PlateDetailActivity, so that screen skips its own load.
 */
package io.garvotix.exchange.market.ui.plate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.loadstate.LoadResult
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentPlateBinding
import io.garvotix.exchange.market.adapter.PlateAdapter
import io.garvotix.exchange.market.entity.Plate2Item
import io.garvotix.exchange.market.viewmodel.PlateListViewModel

/**
 * The market zones (sectors) page: each zone with its index change, how many of its assets rose
 * and fell, and its leading asset. A zone opens PlateDetailActivity.
 */
class PlateFragment : BaseFragment() {

    lateinit var binding: FragmentPlateBinding

    lateinit var viewModel: PlateListViewModel

    /**
     * Belongs to the fragment, not the view, so its rows outlive a view rebuild until the next
     * success replaces them.
     */
    val adapter = PlateAdapter(ArrayList())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPlateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(PlateListViewModel::class.java)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The adapter takes the taps on each row's cell.
        adapter.setOnItemChildClickListener { _, _, position ->
            PlateDetailActivity.start(requireActivity(), adapter.data[position], adapter.data[position].assetZoneName)
        }
        viewModel.plateList.observe(viewLifecycleOwner) { value ->
            val result = value as LoadResult<*>? ?: return@observe
            // Only the first matching branch runs; a loading result while rows exist matches none,
            // and the rows stay.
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
        // Called after the observer is attached, so the result of this load lands in the branches
        // above.
        viewModel.loadPlates()
    }
}
