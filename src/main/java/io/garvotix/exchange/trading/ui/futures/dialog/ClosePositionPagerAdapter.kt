package io.garvotix.exchange.trading.ui.futures.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ascendex.exchange.R

import io.garvotix.exchange.trading.ui.entity.Contracts

/**
 * Builds the two pages of the close-position pager, a limit page and a market page. fm must not be
 * null or construction throws.
 */
class ClosePositionPagerAdapter(
        val closePositionFragment: DialogVpClosePositionFragment,
        val contracts: Contracts, fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {
    /**
     * Page count follows this list, so adding a title adds a page.
     */
    val pageTitles = ArrayList<String>()
    override fun getCount(): Int {
        return pageTitles.size
    }

    /**
     * Pages are built on demand, so closePositionFragment.isRalvoVo must hold a value by then.
     */
    override fun getItem(position: Int): Fragment {
        // Only position 1 passes true as the first flag; every other position passes false.
        return if (position == 1) {
            ClosePositionFragmentFactory.newInstance(true, contracts, closePositionFragment.isRalvoVo)
        } else {
            ClosePositionFragmentFactory.newInstance(false, contracts, closePositionFragment.isRalvoVo)
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return pageTitles[position]
    }

    /**
     * Titles are read through closePositionFragment's resources, so it must be attached to a
     * context when the adapter is built.
     */
    init {
        pageTitles.add(closePositionFragment.getResources().getString(R.string.app_futures_close_limit))
        pageTitles.add(closePositionFragment.getResources().getString(R.string.app_futures_close_market))
    }
}
