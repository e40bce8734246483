/*
 * Builds a P2pOrderListFragment whose arguments bundle carries the given page type under the
 * "pageType" key.
 */
package io.garvotix.exchange.dashboard.p2p.fragment

import android.os.Bundle

object P2pOrderListFragmentFactory {

    fun newInstance(pageType: String): P2pOrderListFragment {
        val bundle = Bundle()
        bundle.putString("pageType", pageType)
        val fragment = P2pOrderListFragment()
        fragment.setArguments(bundle)
        return fragment
    }
}
