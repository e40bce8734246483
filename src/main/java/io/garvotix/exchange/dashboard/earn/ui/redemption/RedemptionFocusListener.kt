package io.garvotix.exchange.dashboard.earn.ui.redemption

import android.view.View

// Remembers which of the two amount fields the user is currently editing.
class RedemptionFocusListener(private val activity: RedemptionActivity, private val mode: Int) : View.OnFocusChangeListener {
    /**
     * Only gaining focus updates activity.mode, so the last focused field stays recorded after
     * focus moves away.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                if (hasFocus) {
                    activity.mode = 0
                }
            }
            else -> {
                if (hasFocus) {
                    activity.mode = 1
                }
            }
        }
    }
}
