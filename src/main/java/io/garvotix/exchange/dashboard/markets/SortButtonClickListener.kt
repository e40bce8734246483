/*
 * Opens the market screen from the fragment's activity and passes the fragment's current sort tag
 * in a Bundle under "tag".
 */
package io.garvotix.exchange.dashboard.markets

import android.os.Bundle
import android.view.View
import io.garvotix.exchange.main.MainActivity

class SortButtonClickListener(val fragment: MarketsFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val bundle = Bundle()
        bundle.putSerializable("tag", fragment.sortItem.tag)
        MainActivity.openMarket(fragment.requireActivity(), bundle)
    }
}
