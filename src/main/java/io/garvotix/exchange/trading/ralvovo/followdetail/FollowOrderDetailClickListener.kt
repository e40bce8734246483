/*
 * Routes clicks on the follow-order detail screen to one action, chosen by the integer given at
 * construction: finishing the activity, opening a balance-adjust dialog, launching follower order
 * settings, or opening a cancel-follow bottom sheet. Every action except finishing reads the
 * activity's traderEntity and silently does nothing while it is null. Each dialog is shown on the
 * activity's fragment manager under a fixed tag.
 */
package io.garvotix.exchange.trading.ralvovo.followdetail

import android.view.View
import androidx.core.os.bundleOf
import io.garvotix.exchange.trading.ralvovo.dialog.DialogAdjustBalanceFragment
import io.garvotix.exchange.trading.ralvovo.myfollow.CancelFollowBottomDialog
import io.garvotix.exchange.trading.ralvovo.trader.setting.FollowerOrderSettingActivity

class FollowOrderDetailClickListener(
    private val activity: FollowOrderDetailActivity,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                activity.finish()
            }
            1 -> {
                // A null traderEntity drops the tap, so the balance dialog never opens without a
                // trader id.
                activity.traderEntity?.let { traderEntity ->
                    val dialog = DialogAdjustBalanceFragment.newInstance(traderEntity.traderId)
                    dialog.show(activity.supportFragmentManager, "adjust_balance_dialog")
                }
            }
            2 -> {
                activity.traderEntity?.let { traderEntity ->
                    activity.settingLauncher.launch(
                        FollowerOrderSettingActivity.InputData(
                            null,
                            traderEntity.traderId
                        )
                    )
                }
            }
            else -> {
                // Any action type other than 0, 1 or 2 falls through to cancelling the follow.
                activity.traderEntity?.let { traderEntity ->
                    val hasPosition =
                        (activity.viewModel.followerOrdersByTrader.value?.data as List<*>?)?.let {
                            it.size > 0
                        } == true
                    val traderId = traderEntity.traderId
                    val dialog = CancelFollowBottomDialog().apply {
                        arguments = bundleOf(
                            "traderId" to traderId,
                            "hasPosition" to hasPosition
                        )
                        // The callback is built from the outer listener's activity, because inside
                        // apply the receiver is the dialog.
                        onCancelled = FollowOrderCloseCallback(this@FollowOrderDetailClickListener.activity)
                    }
                    dialog.show(activity.supportFragmentManager, "cancel_follow_dialog")
                }
            }
        }
    }
}
