package io.garvotix.exchange.market.ui.search

import com.ascendex.exchange.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.FragmentSearchResultBinding
import io.garvotix.exchange.market.adapter.MarketDataAdapter
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.ui.FragmentStateObserver
import market.search.ui.SearchResultItemListener
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel

/**
 * Markets matching the search query, spot or futures (argument "isFuturesMode"). The activity's
 * search listener fills searchResultList from marketList on every change of the query.
 */
class SearchResultFragment : BaseFragment() {

    lateinit var binding: FragmentSearchResultBinding

    var isFuturesMode = false

    /** The markets of the current query. */
    val searchResultList = ArrayList<MarketDataUIEntity>()

    /** The same list as searchResultList. */
    @JvmField
    val resultList: ArrayList<MarketDataUIEntity> = searchResultList

    /** All markets to search in. */
    val marketList: List<MarketDataUIEntity>?
        get() = BMApplication.getInstance().marketAllViewModel.marketListData.value

    lateinit var adapter: MarketDataAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFuturesMode = arguments?.getBoolean(KEY_FUTURES) ?: false
        adapter = MarketDataAdapter(searchResultList, !isFuturesMode)
        // A tap on the row opens the k-line; only the favourite mark toggles the favourite.
        adapter.getChildClickViewIds().clear()
        adapter.addChildClickViewIds(R.id.iv_is_fav)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        val listener = SearchResultItemListener(this)
        adapter.setOnItemClickListener(listener)
        adapter.setOnItemChildClickListener(listener)
        // Restricted assets are taken out of the results.
        ViewModelProvider(requireActivity()).get(HomeInitViewModel::class.java)
            .krRestrictCheck.observe(viewLifecycleOwner, FragmentStateObserver(this, 5))
    }

    companion object {
        const val KEY_FUTURES = "isFuturesMode"

        fun newInstance(isFuturesMode: Boolean): SearchResultFragment = SearchResultFragment().apply {
            arguments = Bundle().apply { putBoolean(KEY_FUTURES, isFuturesMode) }
        }
    }
}
