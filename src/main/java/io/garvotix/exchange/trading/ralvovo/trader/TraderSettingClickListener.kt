/*
 * Handles clicks on the trader settings screen. Action codes 0 and 1 both read the two switches,
 * turn each into 1 when checked and 0 when not, and pass them to the view model's updateSettings;
 * any other code closes the activity.
 */
package io.garvotix.exchange.trading.ralvovo.trader

import android.view.View

class TraderSettingClickListener(val activity: TraderSettingActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val viewModel = activity.viewModel
                val binding = activity.binding

                // For example, notifications on and do-not-disturb off calls updateSettings(1, 0).
                val receiveNotificationFlag = if (binding.switchReceiveNotification.isChecked) 1 else 0
                val notDisturb = if (binding.switchNotDisturb.isChecked) 1 else 0


                viewModel.updateSettings(receiveNotificationFlag, notDisturb)
            }
            // Does exactly what action 0 does, so both codes save the current switch states.
            1 -> {
                val viewModel = activity.viewModel
                val binding = activity.binding

                val receiveNotificationFlag = if (binding.switchReceiveNotification.isChecked) 1 else 0
                val notDisturb = if (binding.switchNotDisturb.isChecked) 1 else 0

                viewModel.updateSettings(receiveNotificationFlag, notDisturb)
            }
            else -> {
                activity.finish()
            }
        }
    }
}
