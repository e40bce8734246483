/*
 * Handles the two buttons of the regular-to-instant redemption screen. Mode 0 submits the pending
 * redemption as one instant cash redeem through earnViewModel, and any other mode closes the
 * screen.
 */
package io.garvotix.exchange.dashboard.earn.ui.redemption

import android.view.View
import io.garvotix.exchange.dashboard.earn.entity.RedeemParams

class RedemptionInstantClickListener(private val activity: RedemptionRegularToInstantActivity, private val mode : Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Does nothing when inputData or its redemption is null.
                activity.inputData?.redemption?.let { redemption->
                    val requestRedeems = ArrayList<RedeemParams>(1)
                    requestRedeems.add(RedeemParams(redemption.asset, redemption.amount, "Cash", "Instant", redemption.requestId))
                    activity.earnViewModel.redeem(requestRedeems)
                }
            }
            else -> {
                activity.finish()
            }
        }
    }
}
