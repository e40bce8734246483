package io.garvotix.exchange.market.ui.search

import com.ascendex.exchange.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.click.ClickHandler
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentSearchHotBinding
import io.garvotix.exchange.market.adapter.MarketDataAdapter
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryAction
import io.garvotix.exchange.market.ui.favorite.util.SearchHistoryManger
import io.garvotix.exchange.market.viewmodel.SearchCoinListViewModel
import market.search.ui.SearchHotItemListener
import market.search.ui.SearchHotObserver

/**
 * What the market search shows before anything is typed: the recent searches as chips (with a
 * button to clear them) and the popular markets.
 */
class SearchHotFragment : BaseFragment() {

    lateinit var binding: FragmentSearchHotBinding

    lateinit var viewModel: SearchCoinListViewModel

    /** The popular markets shown in the list. */
    @JvmField
    val hotMarkets = ArrayList<MarketDataUIEntity>()

    lateinit var adapter: MarketDataAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchHotBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(SearchCoinListViewModel::class.java)

        adapter = MarketDataAdapter(hotMarkets, true)
        // A tap on the row opens the k-line; only the favourite mark toggles the favourite.
        adapter.getChildClickViewIds().clear()
        adapter.addChildClickViewIds(R.id.iv_is_fav)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        val listener = SearchHotItemListener(this)
        adapter.setOnItemClickListener(listener)
        adapter.setOnItemChildClickListener(listener)
        binding.ivClearHistory.setOnClickListener(ClickHandler(this, 4))

        viewModel.searchResult.observe(viewLifecycleOwner, SearchHotObserver(this, 0))
        viewModel.coinList.observe(viewLifecycleOwner, SearchHotObserver(this, 1))
        viewModel.loadCoins()
    }

    override fun onResume() {
        super.onResume()
        // The history may have grown while a k-line screen was open.
        SearchHistoryManger.getInstance()
            .getSearchResultObs(SearchHistoryAction.MARKET_SEARCH_HISTORY)
            .subscribe(viewModel.createObserver(viewModel.coinList))
    }
}
