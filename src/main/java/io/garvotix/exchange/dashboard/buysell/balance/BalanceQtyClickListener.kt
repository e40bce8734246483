/*
 * Click handler that forwards a balance and a quantity to BalanceListFragment.selectBalance.
 */
package io.garvotix.exchange.dashboard.buysell.balance

import android.view.View
import io.garvotix.exchange.dashboard.entity.CashBalance
import kotlin.jvm.internal.Ref

class BalanceQtyClickListener(
    private val fragment: BalanceListFragment,
    private val asset: CashBalance,
    private val needQty: Ref.ObjectRef<String>,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.let {
            // Mode 0 passes true; every other mode passes false.
            when (mode) {
                0 -> {
                    // The Ref is read at click time, so whatever value was last stored in it is
                    // used.
                    fragment.selectBalance(asset, needQty.element, true)
                }
                else -> {
                    fragment.selectBalance(asset, needQty.element, false)
                }
            }
        }
    }
}
