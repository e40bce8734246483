/*
 * Handles clicks on the multi-asset result screen with two outcomes: action 0 opens the earn
 * dashboard, and every other value closes the host activity.
 */
package io.garvotix.exchange.dashboard.earn.ui.convert.result

import android.view.View
import io.garvotix.exchange.main.MainActivity

/**
 * Click handler for the buttons of [MultiAssetsResultFragment]; [action] selects the button.
 */
class MultiAssetsResultClickListener(
    private val fragment: MultiAssetsResultFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                MainActivity.openEarnDashboard(fragment.requireActivity(), true)
            }
            else -> {
                // Every code except 0 ends here, negatives included.
                fragment.requireActivity().finish()
            }
        }
    }
}
