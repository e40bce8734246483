/*
 * Handles a click on EditEligibleAssetsActivity, chosen by the type given at construction. Types 0
 * and 1 run identical code: each returns activity.output under the extra "out" with RESULT_OK and
 * then finishes the activity. Any other type shows a dialog that cannot be cancelled and has a
 * single confirm button, holding the earn-on-all explanation text. It is built the same way as in
 * DepositAllEligibleAssetsClickListener.
 */
package io.garvotix.exchange.dashboard.earn.ui.eligibility

import io.garvotix.exchange.core.flutter.SwitchDispatcher
import android.app.Activity
import android.content.Intent
import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment

class EditEligibleAssetsClickListener(
    private val activity: EditEligibleAssetsActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val intent = Intent()
                intent.putExtra("out", activity.output)
                // The result has to be set before finish() for it to reach the caller.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            1 -> {
                val intent = Intent()
                intent.putExtra("out", activity.output)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            else -> {
                val dialog = SampleDialogFragment.newInstance()
                dialog.content = activity.getString(R.string.app_dashboard_earn_on_all_expain)
                dialog.cancelable = false
                dialog.singleButton = true
                val btnLabel = activity.getString(R.string.app_balance_dialog_lock_know)
                dialog.confirmText = btnLabel
                dialog.confirmListener = SwitchDispatcher(2)
                dialog.show(activity.supportFragmentManager, "SampleDialogFragment")
            }
        }
    }
}
