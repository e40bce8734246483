/*
 * Routes a click on DepositAllEligibleAssetsActivity by the type fixed at construction, so each
 * button gets its own listener instance. Type 0 opens EarnPreviewActivity for the activity's
 * entity. Type 1 closes the activity. Any other type shows a dialog that cannot be cancelled and
 * has a single confirm button, holding the earn-on-all explanation text.
 */
package io.garvotix.exchange.dashboard.earn.ui.eligibility

import io.garvotix.exchange.core.flutter.SwitchDispatcher
import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.dashboard.earn.ui.checkout.preview.EarnPreviewActivity
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment

class DepositAllEligibleAssetsClickListener(
    private val activity: DepositAllEligibleAssetsActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Of the positional arguments, only the entity and the trailing strings "main" and
                // "0" are set; every other argument is empty or null.
                val data = EarnPreviewActivity.InputData(
                    "", null, null, activity.entity, null, null, null, "main", "0"
                )
                EarnPreviewActivity.start(activity, data)
            }
            1 -> activity.finish()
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
