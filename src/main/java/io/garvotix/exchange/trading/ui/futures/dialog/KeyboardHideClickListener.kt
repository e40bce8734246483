/*
 * Handles the selector clicks in DialogFutureStopProfitLossFragment. Each branch first hides the
 * soft keyboard on the fragment's dialog. It then posts a PopupShowRunnable through one of the
 * binding's views, to run 100 ms later, passing the clicked view and a code. Indexes 0 to 4 give
 * codes 5, 2, 3, 1 and 4, and any other index gives 0.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View
import io.garvotix.exchange.utils.Utils

/**
 * OnClickListener for DialogFutureStopProfitLossFragment that hides the keyboard before showing a popup
 */
class KeyboardHideClickListener(
    private val fragment: DialogFutureStopProfitLossFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                Utils.hideKeyBoard(fragment.dialog)
                // The clicked view, not the posting view, goes to the runnable. The posting view
                // only supplies the message queue the delayed task runs on.
                fragment.binding.tvTpPriceType.postDelayed(PopupShowRunnable(fragment, view, 5), 100)
            }
            1 -> {
                Utils.hideKeyBoard(fragment.dialog)
                fragment.binding.tvSlPriceType.postDelayed(PopupShowRunnable(fragment, view, 2), 100)
            }
            2 -> {
                Utils.hideKeyBoard(fragment.dialog)
                fragment.binding.tvTpPriceType.postDelayed(PopupShowRunnable(fragment, view, 3), 100)
            }
            3 -> {
                Utils.hideKeyBoard(fragment.dialog)
                fragment.binding.tvTpPriceType.postDelayed(PopupShowRunnable(fragment, view, 1), 100)
            }
            4 -> {
                Utils.hideKeyBoard(fragment.dialog)
                fragment.binding.xTakeProfitPriceMode.postDelayed(PopupShowRunnable(fragment, view, 4), 100)
            }
            else -> {
                Utils.hideKeyBoard(fragment.dialog)
                fragment.binding.tvTpPriceType.postDelayed(PopupShowRunnable(fragment, view, 0), 100)
            }
        }
    }
}
