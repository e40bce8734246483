/*
 * Drives the settlement dialog's countdown, ticking once a second for the given duration. Each
 * tick updates the progress bar, the title and an mm:ss label, and refreshes one price row when a
 * rebuild is pending. At each whole minute it reloads the contract detail. Finishing switches the
 * title to the completed text and hides the label.
 */
package io.garvotix.exchange.trading.options.position

import android.os.CountDownTimer
import com.ascendex.exchange.R
import io.garvotix.exchange.utils.UIUtils

class OptSettlementCountDownTimer(
    val dialog: OptSettlementBottomDialog,
    duration: Long
) : CountDownTimer(duration, 1000) {

    override fun onFinish() {
        dialog.binding.tvCurrentSettlementTitle.text = dialog.getString(R.string.app_options_settlement_complete)
        UIUtils.makeGone(dialog.binding.tvSettlementEnds)
        dialog.countDownTimer?.cancel()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Progress counts elapsed seconds against 1800000 ms. With 1200000 ms left it is (1800000
        // - 1200000) / 1000 = 600.
        dialog.binding.pbSettlementEnds.currentProgress =
            (1800000 - millisUntilFinished.toInt()) / 1000

        dialog.binding.pbSettlementEnds.invalidate()

        dialog.binding.tvCurrentSettlementTitle.text = dialog.getString(R.string.app_options_settlement_ends_in)
        UIUtils.makeVisibility(dialog.binding.tvSettlementEnds)
        val countDownTime = millisUntilFinished / 1000
        // Whole seconds are split into minutes and seconds, with minutes wrapped at 60. For
        // example, 125 s gives 2 and 5, shown as "02:05".
        val minutes = countDownTime / 60 % 60
        val seconds = countDownTime % 60
        val secondText = if (seconds < 10) "0$seconds" else "$seconds"
        val minuteText = if (minutes < 10) "0$minutes" else "$minutes"
        dialog.binding.tvSettlementEnds.text = "$minuteText:$secondText"

        if (dialog.shouldRebuild) {
            // A settleCount of -1 means there is no row to update. Otherwise only that row is
            // redrawn, with payload 1 passed for a partial bind.
            if (dialog.settleCount != -1) {
                val text = "00:$secondText"
                val position = dialog.settleCount
                dialog.settlePriceAdapter.countdownText = text
                dialog.settlePriceAdapter.notifyItemChanged(position, 1)
            }
        }

        // Seconds reach 0 once per minute, and the reload clears shouldRebuild first. If the
        // position or its asset is missing, the tick returns before doing either.
        if (seconds == 0L) {
            val id = dialog.optionPosition?.instrument?.asset ?: return
            dialog.shouldRebuild = false
            dialog.contractsViewModel.loadContractDetail(id)
        }
    }

}
