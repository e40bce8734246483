/*
 * Runnable that SelectAnAssetActivity posts 300 ms after a selection. Both branches return
 * activity.input under "out" with RESULT_OK and finish the activity. Type 0 is posted when the
 * asset is cleared, type 1 when a row is tapped.
 */
package io.garvotix.exchange.dashboard.earn.ui.eligibility

import android.app.Activity
import android.content.Intent

class SelectAnAssetDelayedAction(private val activity: SelectAnAssetActivity, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val intent = Intent()
                intent.putExtra("out", activity.input)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            else -> {
                val intent = Intent()
                intent.putExtra("out", activity.input)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
