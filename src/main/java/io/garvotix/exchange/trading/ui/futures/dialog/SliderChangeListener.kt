/*
 * Turns slider movement into amount text for one of two dialogs, chosen by index. Index 0 casts
 * the fragment to DialogAddPositionFragment and fills its amount field with a percentage of the
 * available amount. Any other index casts it to DialogFutureStopProfitLossFragment and fills its
 * partial-position input with a fraction of availableSize. Only user-driven changes within 0 to
 * the bar's max are handled, so progress set from code leaves the text alone.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.room.AppHelpers
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * SeekBar.OnSeekBarChangeListener for the sliders in DialogAddPositionFragment and DialogFutureStopProfitLossFragment
 */
class SliderChangeListener(
    private val fragment: DialogFragment,
    private val index: Int
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (index) {
            0 -> { // DialogAddPositionFragment
                if (progress >= 0 && progress <= (fragment as DialogAddPositionFragment).binding.seekbarAmount.max && fromUser) {
                    val amount = DecimalUtil.getSafeDouble((fragment as DialogAddPositionFragment).binding.availableAmount.text.toString())
                    // From 99 upward, with a positive balance, the displayed available text is
                    // copied as it stands. So 99 and 100 both give the full amount rather than 99%
                    // of it.
                    if (progress >= 99 && amount > 0) {
                        (fragment as DialogAddPositionFragment).binding.edAmount.setText((fragment as DialogAddPositionFragment).binding.availableAmount.text)
                    } else {
                        // Otherwise progress counts as a percent. Progress 25 with 200 available
                        // gives 0.25 × 200 = 50, which is then formatted to qtyScale decimals,
                        // rounding half up.
                        val result = BigDecimal(progress).divide(BigDecimal(100.0))
                            .multiply(BigDecimal.valueOf(amount))
                        val amountStr = AppHelpers.formatDecimal(result, (fragment as DialogAddPositionFragment).qtyScale, RoundingMode.HALF_UP)
                        (fragment as DialogAddPositionFragment).binding.edAmount.setText(amountStr)
                    }
                    // The cursor moves to the end and the field takes focus, so the user can keep
                    // editing the filled-in value.
                    UIUtils.selectionLast((fragment as DialogAddPositionFragment).binding.edAmount)
                    (fragment as DialogAddPositionFragment).binding.edAmount.requestFocus()
                }
            }
            else -> { // DialogFutureStopProfitLossFragment
                if (progress >= 0 && progress <= (fragment as DialogFutureStopProfitLossFragment).binding.seekbarDepositAmount.max && fromUser) {
                    // Here progress is a fraction of the bar's max, not of 100. With max 50 and
                    // progress 10, p is 0.2, and an availableSize of -3 gives 0.2 × 3 = 0.6,
                    // formatted to 10 decimals.
                    val p = BigDecimal(progress).divide(BigDecimal((fragment as DialogFutureStopProfitLossFragment).binding.seekbarDepositAmount.max))
                    val amount = AppHelpers.formatDecimal(p.multiply(BigDecimal((fragment as DialogFutureStopProfitLossFragment).availableSize).abs()), 10, RoundingMode.HALF_UP)
                    (fragment as DialogFutureStopProfitLossFragment).binding.xPartPositionInput.edContent = amount
                }
            }
        }
    }

    /**
     * Touch start and stop need no handling, because amounts follow progress changes alone.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
