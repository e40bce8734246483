/*
 * Sends a back press to AccountFundActivity. With type 0 the owner is that activity itself; with
 * any other type it is an AddFundResultFragment, and its host activity is used.
 */
package io.garvotix.exchange.dashboard.buysell.fund

import android.view.View

class NavBackClickListener(
    private val owner: Any,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (type == 0) {
            (owner as AccountFundActivity).onBackPressed()
        } else {
            (owner as AddFundResultFragment).requireActivity().let { it as AccountFundActivity }.onBackPressed()
        }
    }
}
