/*
 * Shows a pager of four market tabs (USDT, USD, BTC and a zone tab) under a TabLayout whose titles
 * come from the same array. onCreateView stores the binding, and lazyLoad then wires the adapter,
 * the tab titles and a page callback that shows the info icon. lazyLoad does nothing while the
 * binding is null.
 */
package io.garvotix.exchange.trading.draw.cash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseLazyFragment
import io.garvotix.exchange.databinding.FmDrawMarketLayoutBinding
import io.garvotix.exchange.market.helper.MarketType
import io.garvotix.exchange.trading.base.Vp2Adapter
import io.garvotix.exchange.trading.draw.zone.PlateDrawFragment

class CashDrawFragment : BaseLazyFragment() {
    companion object {
    }

    private var binding: FmDrawMarketLayoutBinding? = null
    /**
     * Lazy because it reads resources, so the fragment must be attached first. Each pair holds a
     * tab title and a lambda that creates that page's fragment, and the array index is the pager
     * position.
     */
    val tabTitles by lazy {
        arrayOf(
            Pair("USDT") { CashDrawChildMarketFragment.newInstance(MarketType.USDT) },
            Pair("USD") { CashDrawChildMarketFragment.newInstance(MarketType.USD) },
            Pair("BTC") { CashDrawChildMarketFragment.newInstance(MarketType.BTC) },
            Pair(resources.getString(R.string.tab_zone)) {
                PlateDrawFragment().apply { arguments = Bundle() }
            }
        )
    }

    override fun lazyLoad() {
        binding?.let {
            val vp2Adapter = Vp2Adapter(this, tabTitles)
            it.navPager.adapter = vp2Adapter
            // Titles are looked up by the same position the adapter uses, so each label stays
            // matched to its page.
            TabLayoutMediator(it.tabLayout, it.navPager) { tab, position ->
                tab.text = tabTitles[position].first
            }.attach()

            // The info icon is only shown on the second tab
            it.navPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Index 1 is the "USD" pair in tabTitles, so reordering that array moves the icon
                // to a different market.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    it.aboutUsdIcon.visibility = if (position == 1) View.VISIBLE else View.GONE
                }
            })

            it.aboutUsdIcon.setOnClickListener {
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept in a field so lazyLoad can reach the pager, the tab layout and the
        // icon views later.
        binding = FmDrawMarketLayoutBinding.inflate(inflater, container)
        return binding?.rootView
    }
}
