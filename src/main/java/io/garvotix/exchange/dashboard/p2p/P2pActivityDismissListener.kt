/*
 * Resets an arrow on P2pActivity when a filter dialog closes: type 0 resets ivDropDown2, 1 resets
 * ivDropDown, 2 resets ivDropDown3, and any other value resets ivAmount, matching the arrow
 * P2pActivityClickListener rotated for that dialog.
 */
package io.garvotix.exchange.dashboard.p2p

import android.content.DialogInterface

class P2pActivityDismissListener(val activity: P2pActivity, val type: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                P2pActivity.resetArrowRotation(activity.binding.ivDropDown2)
            }
            1 -> {
                P2pActivity.resetArrowRotation(activity.binding.ivDropDown)
            }
            2 -> {
                P2pActivity.resetArrowRotation(activity.binding.ivDropDown3)
            }
            else -> {
                P2pActivity.resetArrowRotation(activity.binding.ivAmount)
            }
        }
    }
}
