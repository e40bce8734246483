/*
 * Forwards every click to the fragment as a request to re-enable refreshing, whichever view was
 * clicked.
 */
package io.garvotix.exchange.trading.options.contracts

import android.view.View
import io.garvotix.exchange.widget.ViewClickListener

/**
 * Click listener that calls onRefreshEnabledChanged(true) on AvailableContractsFragment.
 */
class ContractsFragmentClickListener(val fragment: AvailableContractsFragment) : ViewClickListener {
    override fun onClick(v: View?) {
        fragment.onRefreshEnabledChanged(true)
    }
}
