/*
 * Handles the settlement dialog's two buttons by action code. Code 0 opens a tooltip sheet with
 * the current settlement title and text, nested in the dialog's child fragment manager, and any
 * other code dismisses the dialog.
 */
package io.garvotix.exchange.trading.options.position

import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.dashboard.myassets.AboutExposureFragment

class OptSettlementClickListener(
    private val dialog: OptSettlementBottomDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val fragment = AboutExposureFragment.newInstance(
                    dialog.getString(R.string.app_options_current_settlement),
                    dialog.getString(R.string.app_options_current_settlement_tooltips)
                )
                fragment.show(dialog.childFragmentManager, "current_settlement_tooltips")
            }
            else -> {
                dialog.dismiss()
            }
        }
    }

}
