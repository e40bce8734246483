/*
 * Feeds a ViewPager2 from an array of pairs; each pair's second element builds its page's
 * fragment, and the page count is the array size.
 */
package io.garvotix.exchange.trading.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class Vp2Adapter(fragment: Fragment, private val tabTitles: Array<out Pair<*, () -> Fragment>>) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return tabTitles.size
    }

    override fun createFragment(position: Int): Fragment {
        return tabTitles[position].second.invoke()
    }
}
