/*
 * Applies a sort picked from a popup list, but only when it differs from the fragment's sortType:
 * fragment and adapter take it, then the matching chip is checked and the chip row scrolls to it.
 */
package io.garvotix.exchange.trading.ralvovo

import com.google.android.material.chip.Chip
import app.popup2.DisplayNameProvider
import app.popup2.SelectionListener
import io.garvotix.exchange.trading.ralvovo.helper.CpTraderSort

class SortChipCallback(val fragment: RalvoVoFragment, val sortList: MutableList<CpTraderSort>) : SelectionListener {
    override fun onSelect(item: DisplayNameProvider) {
        val cpTraderSort = item as CpTraderSort
        if (fragment.sortType != cpTraderSort) {
            fragment.sortType = cpTraderSort
            fragment.cpAdapter.sort = cpTraderSort
            // The chip is looked up by the sort's index in sortList, so sortList must follow the
            // chip order in cpGroup.
            val chip = fragment.chooseHeaderBinding?.cpGroup?.getChildAt(sortList.indexOf(cpTraderSort)) as Chip;
            chip.isChecked=true
            fragment.chooseHeaderBinding?.hzScroll?.scrollX = chip.x.toInt()
        }
    }
}
