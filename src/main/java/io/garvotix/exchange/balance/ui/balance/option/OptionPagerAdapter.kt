/*
 * Supplies ViewPager2 pages for three layouts. The constructor that was called decides the layout.
 * It records a pageType, and both createFragment and getItemCount branch on that value. For that
 * reason, the page counts in getItemCount must cover every position createFragment maps.
 */
package io.garvotix.exchange.balance.ui.balance.option

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.market.helper.MarketType
import io.garvotix.exchange.market.ui.etf.market.ETF_SORT
import io.garvotix.exchange.market.ui.etf.market.MarketEtfListFragment
import io.garvotix.exchange.market.ui.etf.tab.EtfAssetFragment
import io.garvotix.exchange.market.ui.etf.tab.EtfMarketFragment

class OptionPagerAdapter : FragmentStateAdapter {

    /**
     * 0, option positions / USDT balance pages
     * 1, ETF market / asset pages
     * 2, leveraged ETF list pages
     */
    private var pageType = 0

    /**
     * Kotlin picks the most specific overload from the argument's static type. A value typed as
     * BaseFragment lands here with pageType 0. The same object typed only as Fragment goes to the
     * third constructor and gets pageType 2.
     */
    constructor(fragment: BaseFragment) : super(fragment){
        pageType = 0
    }

    constructor(activity : FragmentActivity) :super(activity) {
        pageType = 1
    }

    constructor(fragment: Fragment) : super(fragment){
        pageType = 2
    }

    override fun createFragment(position: Int): Fragment {
        // For pageType 0, position 0 is the position list. Every later position is the USDT
        // balance page.
        if (pageType == 0) {
            when (position) {
                0 -> return OptionPositionFragment()
                else -> return OptionBalanceUSDTFragment()
            }
        } else if (pageType == 1) {
            return when (position) {
                0 -> EtfMarketFragment()
                else -> EtfAssetFragment()
            }
        } else {
            // Positions 0 to 3 map to LONG, SHORT, X3 and X5. Any index above 3 would also get X5,
            // but getItemCount caps this layout at 4 pages.
            return MarketEtfListFragment
                    .newInstance(MarketType.LEV_ETF, when (position) {
                        0 -> ETF_SORT.LONG
                        1 -> ETF_SORT.SHORT
                        2 -> ETF_SORT.X3
                        else -> ETF_SORT.X5
                    })
        }
    }

    /**
     * These counts bound the positions createFragment receives. pageType 0 and pageType 1 each
     * show two pages, and any other pageType shows four.
     */
    override fun getItemCount(): Int {
        return when(pageType) {
            0 -> 2
            1 -> 2
            else -> 4
        }
    }
}
