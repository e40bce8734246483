/*
 * Shows a two-tab pager, favorites and market, using the same layout and flow as the cash drawer.
 * Each tab's fragment receives its mode through a Bundle argument. onCreateView must set the
 * binding before lazyLoad can attach the adapter and the tab titles.
 */
package io.garvotix.exchange.trading.draw.margin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseLazyFragment
import io.garvotix.exchange.databinding.FmDrawMarketLayoutBinding
import io.garvotix.exchange.market.helper.MarketType
import io.garvotix.exchange.trading.base.Vp2Adapter
import io.garvotix.exchange.trading.draw.margin.fav.FavoriteMarginDrawFragment
import io.garvotix.exchange.trading.draw.util.DrawType

class MarginDrawFragment : BaseLazyFragment() {
    companion object {
        const val defaultTab = 0;
    }

    private var binding: FmDrawMarketLayoutBinding? = null
    /**
     * Lazy because the titles read string resources. Each pair is a title plus a factory lambda,
     * and array order sets tab position, so favorites is at index 0.
     */
    val tabTitles by lazy {
        arrayOf(
            Pair(resources.getString(R.string.tab_fav)) {
                FavoriteMarginDrawFragment().apply {
                    arguments = Bundle().apply {
                        // MarketType.FAVORITE is passed as a Serializable under the key
                        // "marketType".
                        putSerializable("marketType", MarketType.FAVORITE)
                    }
                }
            },
            Pair(resources.getString(R.string.tab_market)) {
                MarginDrawerTabFragment().apply {
                    arguments = Bundle().apply {
                        // DrawType.Trading_Margin is passed as a Serializable under the key
                        // "drawType".
                        putSerializable("drawType", DrawType.Trading_Margin)
                    }
                }
            }
        )
    }

    override fun lazyLoad() {
        binding?.let {
            val vp2Adapter = Vp2Adapter(this, tabTitles)
            it.navPager.adapter = vp2Adapter

            // Each tab title comes from tabTitles at the same position as its page.
            TabLayoutMediator(it.tabLayout, it.navPager) { tab, position ->
                tab.text = tabTitles[position].first
            }.attach()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FmDrawMarketLayoutBinding.inflate(inflater, container)
        return binding?.rootView
    }
}
