/*
 * Handles clicks for EarnAvailableAssetsFragment, and the constructor's type picks the action.
 * Type 0 opens a single-button tip dialog about the balance, and any other type empties the
 * fragment's input field.
 */
package io.garvotix.exchange.dashboard.earn.ui.checkout.preview

import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.trading.base.dialogframent.SampleDialogFragment

class EarnAssetsClickListener(
    private val fragment: EarnAvailableAssetsFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val dialog = SampleDialogFragment()
                dialog.title = fragment.resources.getString(R.string.bsc_tips_balance_title)
                dialog.content = fragment.resources.getString(R.string.bsc_tips_balance)
                dialog.singleButton = true
                // The dialog is shown on the fragment's child fragment manager with an empty tag.
                dialog.show(fragment.childFragmentManager, "")
            }
            else -> {
                fragment.binding.edContent.setText("")
            }
        }
    }
}
