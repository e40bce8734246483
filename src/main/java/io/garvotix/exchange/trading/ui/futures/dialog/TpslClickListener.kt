/*
 * Handles clicks on the take-profit/stop-loss settings controls. Every mode hides the keyboard for
 * fragment.dialog and then posts a TpslPopupRunnable for the clicked view to run 100 ms later.
 * Modes 0, 1, 2 and 3 pass popup codes 1, 2, 0 and 3. Any other mode passes code 4 and also
 * refreshes the take-profit PnL hint at once.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.view.View

import io.garvotix.exchange.databinding.FragmentTpslSettingBinding
import io.garvotix.exchange.utils.Utils

class TpslClickListener(
        private val mode: Int,
        private val binding: FragmentTpslSettingBinding,
        private val fragment: FutureTPSLSettingFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                Utils.hideKeyBoard(fragment.dialog)
                // The view used to post only decides whose message queue runs the runnable. The
                // clicked view v is the one handed to the popup.
                binding.tvTpPriceType.postDelayed(TpslPopupRunnable(fragment, v, 1), 100)
            }
            1 -> {
                Utils.hideKeyBoard(fragment.dialog)
                binding.tvSlPriceType.postDelayed(TpslPopupRunnable(fragment, v, 2), 100)
            }
            2 -> {
                Utils.hideKeyBoard(fragment.dialog)
                binding.tvTpPriceType.postDelayed(TpslPopupRunnable(fragment, v, 0), 100)
            }
            3 -> {
                Utils.hideKeyBoard(fragment.dialog)
                binding.tvTpPriceType.postDelayed(TpslPopupRunnable(fragment, v, 3), 100)
            }
            else -> {
                Utils.hideKeyBoard(fragment.dialog)
                binding.xTakeProfitPriceMode.postDelayed(TpslPopupRunnable(fragment, v, 4), 100)
                // This runs straight away, before the delayed runnable, so the hint uses the
                // trigger price and tpPriceType as they are at click time.
                fragment.updatePnlHint(binding.tvTakeProfit, fragment.getTriggerPriceValue(), false, fragment.tpPriceType.isMarkPriceType)
            }
        }
    }
}
