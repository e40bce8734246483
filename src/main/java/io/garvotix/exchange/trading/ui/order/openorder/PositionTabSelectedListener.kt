package io.garvotix.exchange.trading.ui.order.openorder

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * Draws the selected tab of the futures position pages in bold and the others in the normal
 * weight. Page switching itself is left to the TabLayoutMediator.
 */
class PositionTabSelectedListener : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        setBold(tab.customView ?: tab.view, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        setBold(tab.customView ?: tab.view, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}

    private fun setBold(view: View, bold: Boolean) {
        when (view) {
            is TextView -> view.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
            is ViewGroup -> for (i in 0 until view.childCount) setBold(view.getChildAt(i), bold)
        }
    }
}
