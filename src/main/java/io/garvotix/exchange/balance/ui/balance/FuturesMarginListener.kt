/*
 * Passes search and click events back to a FuturesMarginListFragment. Search text refilters its
 * list, together with the hide-coin checkbox state, and a click reloads futures collateral.
 */
package io.garvotix.exchange.balance.ui.balance

import android.view.View

import io.garvotix.exchange.widget.ViewClickListener
import searching.SearchListener

class FuturesMarginListener(private val fragment: FuturesMarginListFragment)
    : ViewClickListener, SearchListener {

    override fun onSearchChanged(editString: String) {
        fragment.filterList(editString, fragment.binding.hideCoinBox.isChecked)
    }

    override fun onClick(v: View?) {
        fragment.futuresViewModel.loadFuturesCollateral()
    }
}
