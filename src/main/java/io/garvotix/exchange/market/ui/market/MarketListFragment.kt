package io.garvotix.exchange.market.ui.market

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
import io.garvotix.exchange.market.adapter.MarketDataAdapter
import io.garvotix.exchange.market.entity.MarketDataUIEntity
import io.garvotix.exchange.market.helper.MarketSortType
import io.garvotix.exchange.market.helper.MarketType
import io.garvotix.exchange.market.ui.base.BaseMarketUIListFragment
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.widget.MarketSortSelectListener

/**
 * The spot markets quoted in one asset (argument "marketType": USDT, USD, BTC, ...), sortable by
 * price, 24 h change and volume. A row opens its k-line screen.
 */
open class MarketListFragment : BaseMarketUIListFragment(), MarketSortSelectListener {

    lateinit var binding: FragmentMarketDataBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMarketDataBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sortMenu.setupSort(marketType, this)
        // The tab page above owns pull-to-refresh and the loading views.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.emptyLayout.hide()
        enableCacheSort("MarketListFragment:" + marketType?.name, binding.sortMenu)
        // Pushed summaries change the listed markets in place: the rows are put in the chosen
        // order again and redrawn.
        BMApplication.getInstance().marketAllViewModel.updateCount.observe(viewLifecycleOwner) {
            MarketSorter.sortMarketList(adapter.data, sortType)
            doNotifyDataSetChanged()
        }
    }

    override fun getRecyclerView(): RecyclerView = binding.marketDataRecycler

    override fun createAdapter(): BaseQuickAdapter<MarketDataUIEntity, BaseViewHolder> =
        MarketDataAdapter(ArrayList(), marketType?.isCanShow ?: true)

    override fun isCanClick(): Boolean = adapter?.data?.isNotEmpty() == true

    override fun onSelectSortType(sortType: MarketSortType) {
        // UN_RANK goes back to the order the market data arrived in.
        if (sortType == MarketSortType.UN_RANK) {
            marketSortType = sortType
            parseData(BMApplication.getInstance().marketAllViewModel.marketListData.value)
        } else {
            changeSortAfterRenderData(sortType)
        }
    }

    override fun OnItemChildClickListener(entity: MarketDataUIEntity) {
        KLineNewActivity.start(activity, entity.s, if (entity.isFutures) ExchangeType.FUTURES else ExchangeType.CASH)
        AnalyticsTracker.logKLineButtonClick("market")
    }

    companion object {
        /** A list of the markets quoted in marketType. */
        @JvmStatic
        fun W(marketType: MarketType): MarketListFragment = MarketListFragment().apply {
            arguments = Bundle().apply { putSerializable("marketType", marketType) }
        }
    }
}
