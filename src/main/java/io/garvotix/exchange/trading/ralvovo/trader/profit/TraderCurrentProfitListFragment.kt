/*
 * Shows a pull-to-refresh, load-more list of ProfitInfo entries for an optional date taken from
 * the fragment arguments. The date is read in onAttach, the shared view model is obtained in
 * onCreateView, and onViewCreated wires up the RecyclerView, observes page results and starts the
 * first load. Each load goes through getProfitInfoList with the boolean passed straight through.
 * applyPageState then applies the results to the adapter, the empty layout and the refresh layout.
 */
package io.garvotix.exchange.trading.ralvovo.trader.profit

import io.garvotix.exchange.trading.ralvovo.entity.ProfitInfo
import io.garvotix.exchange.base.entity.RhPageResult
import app.loadstate.FlagResult
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseRhListFragment
import io.garvotix.exchange.databinding.BaseFmListLayoutBinding
import io.garvotix.exchange.widget.EmptyLayout

class TraderCurrentProfitListFragment : BaseRhListFragment() {
    companion object{
        const val DEFAULT_TYPE = 0
    }

    private val adapter by lazy{ TraderProfitListAdapter() }
    private lateinit var viewModel: TraderProfitViewModel
    private lateinit var binding: BaseFmListLayoutBinding
    private var date:String?=null

    override fun showEmptyView(emptyLayout: EmptyLayout) {
        emptyLayout.showEmpty(
            R.mipmap.img_empty_data,
            getString(R.string.app_no_result)
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let {
            // A missing "date" key keeps the current value, which starts as null.
            date = it.getString("date") ?: date
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BaseFmListLayoutBinding.inflate(inflater, container)

        // It is scoped to the activity, so fragments in the same activity share one
        // TraderProfitViewModel and its LiveData.
        viewModel =
            ViewModelProvider(requireActivity())[TraderProfitViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewLayoutManager = LinearLayoutManager(requireContext())
        with(binding.recyclerView){
            layoutManager = viewLayoutManager
            adapter = this@TraderCurrentProfitListFragment.adapter
        }

        // This starts the first load before any listener is set, and it relies on viewModel having
        // been assigned in onCreateView.
        onRefreshEnabledChanged(true)
        viewModel.profitInfoLiveData.observe(viewLifecycleOwner) {
            // This is an unchecked cast: each emitted value is assumed to be a page result of
            // ProfitInfo.
            applyPageState(this, adapter, binding.emptyLayout, binding.smartRefreshLayout, it as FlagResult<RhPageResult<ProfitInfo>>)
        }

        // Refresh and load-more events get separate listener instances, both built on this
        // fragment.
        binding.smartRefreshLayout.setOnRefreshListener(CurrentProfitRefreshListener(this))
        binding.smartRefreshLayout.setOnLoadMoreListener(CurrentProfitRefreshListener(this))
    }

    override fun onRefreshEnabledChanged(enabled: Boolean) {
        // The enabled flag is forwarded unchanged, together with the date read at attach time.
        viewModel.getProfitInfoList(date, enabled)
    }

}
