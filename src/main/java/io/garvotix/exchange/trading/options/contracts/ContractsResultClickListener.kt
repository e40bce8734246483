package io.garvotix.exchange.trading.options.contracts

import android.view.View
import io.garvotix.exchange.trading.options.OptionsActivity

/**
 * Click listener for ContractsResultActivity.
 *
 * Handles back, deposit, and continue click events in a single unified listener.
 */
class ContractsResultClickListener(
    val activity: ContractsResultActivity,
    val kind: Int
) : View.OnClickListener {

    /**
     * A kind of 0 goes back, 1 deposits, and any other value continues.
     */
    override fun onClick(v: View?) {
        with(activity) {
            when (kind) {
                ACTION_BACK -> finish()
                ACTION_DEPOSIT -> OptionsActivity.start(this, 0, false)
                else -> {
                    // The flag is set for every period other than "30m"
                    val notThirtyMinutes = !(inputData?.period).equals("30m", ignoreCase = true)
                    // A missing inputData or period also counts as not "30m", and "30M" matches
                    // too, since the comparison ignores case.
                    OptionsActivity.start(this, 1, notThirtyMinutes)
                }
            }
        }
    }

    private companion object {
        const val ACTION_BACK = 0
        const val ACTION_DEPOSIT = 1
    }
}
