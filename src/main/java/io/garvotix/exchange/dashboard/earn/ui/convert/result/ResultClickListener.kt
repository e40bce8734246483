/*
 * Handles clicks on result-screen controls, choosing the action from the type fixed at
 * construction. Type 0 opens an explanatory dialog about average estimated APY, and type 1 returns
 * to the earn dashboard. Any other value leaves the flow for the dashboard or the convert screen,
 * then broadcasts an EarnRefreshEvent through EventBus.
 */
package io.garvotix.exchange.dashboard.earn.ui.convert.result

import android.view.View
import com.ascendex.exchange.R
import events.EarnRefreshEvent
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.dashboard.myassets.AboutExposureFragment
import io.garvotix.exchange.main.MainActivity
import org.greenrobot.eventbus.EventBus

class ResultClickListener(val fragment: AllAssetsResultFragment, val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {

            0 -> {
                // Shown through childFragmentManager, so the dialog belongs to the result
                // fragment.
                AboutExposureFragment.newInstance(
                    fragment.getString(R.string.app_dashboard_earn_avg_est_apy),
                    fragment.getString(R.string.app_dashboard_earn_on_all_expain)
                ).show(fragment.childFragmentManager, "AboutExposureFragment")
            }
            1 -> {
                MainActivity.openEarnDashboard(fragment.requireActivity(), true)
            }
            else -> {
                // The nullable equals call returns false when inputData or fromPage is null, so
                // those cases go to the convert screen; only "main" returns to the dashboard.
                if (fragment.inputData?.fromPage.equals("main")) {
                    MainActivity.openEarnDashboard(fragment.requireActivity(), true)

                } else {
                    ActivityBuySellConvert.launch(
                        fragment.requireActivity(),
                        QuickTradeType.EARN,
                        ""
                    )
                }
                // Posted after either navigation in this default case, but never for types 0 and
                // 1.
                EventBus.getDefault().post(EarnRefreshEvent())

            }
        }
    }
}
