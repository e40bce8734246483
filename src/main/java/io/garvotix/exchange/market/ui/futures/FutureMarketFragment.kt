/*
 * A futures market list built on BaseMarketUIListFragment. It supplies the recycler view, the
 * adapter and the FUTURES market type. It wires the sort menu, which calls back into
 * onSelectSortType, and pull-to-refresh. It also observes the application-wide market view model:
 * the loading state drives FragmentStateObserver, and each update count re-sorts the shown rows in
 * place.
 */
package io.garvotix.exchange.market.ui.futures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.market.sort.MarketSorter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.FragmentMarketDataBinding
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.helper.MarketSortType
import io.garvotix.exchange.market.helper.MarketType
import io.garvotix.exchange.market.ui.FragmentStateObserver
import io.garvotix.exchange.market.ui.adapter.FuturesMarketAdapter
import io.garvotix.exchange.market.ui.base.BaseMarketUIListFragment
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.widget.MarketSortSelectListener

/**
 * The futures markets page of the market tab, with pull-to-refresh and its own loading and error
 * views. A row opens the futures k-line screen.
 */
class FutureMarketFragment : BaseMarketUIListFragment(), MarketSortSelectListener {

    /**
     * Set in onCreateView. It is only valid while the fragment has a view.
     */
    lateinit var binding: FragmentMarketDataBinding

    /**
     * Read back as the marketType property, so the sort menu below is set up for futures.
     */
    override fun getMarketType(): MarketType = MarketType.FUTURES

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMarketDataBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sortMenu.setupSort(marketType, this)
        // Only pull-to-refresh is used. Loading further pages is switched off on the next line.
        binding.refreshLayout.setOnRefreshListener { refreshData(true) }
        binding.refreshLayout.setEnableLoadMore(false)
        enableCacheSort("FutureMarketFragment", binding.sortMenu)
        BMApplication.getInstance().marketAllViewModel.loadingState
            .observe(viewLifecycleOwner, FragmentStateObserver(this, 4))
        // Pushed summaries change the listed contracts in place: the rows are put in the chosen
        // order again and redrawn.
        BMApplication.getInstance().marketAllViewModel.updateCount.observe(viewLifecycleOwner) {
            // Sorts the adapter's own list in place with the current sortType, then redraws it. An
            // empty list just redraws nothing.
            MarketSorter.sortMarketList(adapter.data, sortType)
            doNotifyDataSetChanged()
        }
    }

    override fun getRecyclerView(): RecyclerView = binding.marketDataRecycler

    /**
     * The adapter starts with an empty list, so the page shows no rows until market data arrives.
     */
    override fun createAdapter(): BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder> =
        FuturesMarketAdapter(ArrayList())

    /**
     * False when the adapter is null or has no rows. True only when at least one row is shown.
     */
    override fun isCanClick(): Boolean = adapter?.data?.isNotEmpty() == true

    /**
     * UN_RANK stores the new type first, then rebuilds the rows from the view model's full market
     * list, which may still be null before the first load. Every other type goes through
     * changeSortAfterRenderData instead.
     */
    override fun onSelectSortType(sortType: MarketSortType) {
        if (sortType == MarketSortType.UN_RANK) {
            marketSortType = sortType
            parseData(BMApplication.getInstance().marketAllViewModel.marketListData.value)
        } else {
            changeSortAfterRenderData(sortType)
        }
    }

    /**
     * A row click opens the k-line screen for the row's symbol s as a futures market, then records
     * the click with "market" as its source.
     */
    override fun OnItemChildClickListener(entity: MarketDataUIEntity) {
        KLineNewActivity.start(activity, entity.s, ExchangeType.FUTURES)
        AnalyticsTracker.logKLineButtonClick("market")
    }
}
