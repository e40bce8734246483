/*
 * Handles clicks on TermsAndConditionsActivity. Both branches, type 0 and any other type, just
 * finish the activity without setting a result.
 */
package io.garvotix.exchange.dashboard.earn.ui.eligibility

import android.view.View

class TermsAndConditionsClickListener(private val activity: TermsAndConditionsActivity, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                activity.finish()
            }
            else -> {
                activity.finish()
            }
        }
    }
}
