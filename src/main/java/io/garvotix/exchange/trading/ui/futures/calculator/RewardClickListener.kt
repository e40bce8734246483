/*
 * Drives the profit calculator screen, with `action` choosing what a click does. Action 0 opens
 * the leverage dialog and action 1 opens the symbol dialog. Any other action computes three
 * outputs from the size, open price and close price fields, plus the view model's `leverage` and
 * `flag`: initial margin into `tvFuturesAssets`, PnL into `tvReward`, and return rate into
 * `tvResponseRate`. Empty inputs pass through getSafeDouble first.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import android.os.Bundle
import android.view.View
import android.support.v4.media.CommonHelpers
import io.garvotix.exchange.utils.BigDecimalUtils.bigDecimal
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.DecimalUtil.formatEstAprValue
import io.garvotix.exchange.utils.DecimalUtil.getSafeDouble
import io.garvotix.exchange.utils.DecimalUtil.mulForBigDecimal
import io.garvotix.exchange.utils.DecimalUtil.subtract
import java.math.BigDecimal
import java.math.RoundingMode.HALF_UP

/**
 * One instance exists per button, and the `action` value decides its role.
 */
class RewardClickListener(val fragment: CalculatorRewardFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val leverage: Int? = fragment.calculatorViewModel.leverage.value
                val symbol: String? = fragment.calculatorViewModel.selectedSymbol.value
                // The dialog opens only when both leverage and symbol are non-null. Otherwise the
                // click is ignored.
                leverage?.let { value ->
                    symbol?.let { s ->
                        val bundle = Bundle()
                        bundle.putInt("leverage", value)
                        bundle.putString("symbol", s)
                        val dialog = CalculatorLeverageBottomDialog()
                        dialog.arguments = bundle
                        dialog.show(fragment.childFragmentManager, "calculator_leverage_dialog")
                    }
                }
            }

            1 -> fragment.showSymbolDialog()
            else -> {
                val safePos: String = getSafeDouble(fragment.binding.inputOpenSize.getEdContent()).toString()
                val safeMark: String = getSafeDouble(fragment.binding.inputOpenPrice.getEdContent()).toString()
                // A missing leverage becomes 0. That selects the placeholder branch instead of
                // dividing by zero.
                val leverage2: Int = fragment.calculatorViewModel.leverage.value ?: 0
                if (leverage2 == 0) {
                    fragment.binding.tvFuturesAssets.text = "-- USDT"
                } else {
                    // Initial margin: size × open price divided by leverage, to 2 decimals.
                    // Example: 10 × 2000 / 20 = 1000.00.
                    val imr: String = mulForBigDecimal(safePos, safeMark).divide(bigDecimal(leverage2), 2, HALF_UP).toPlainString()
                    fragment.binding.tvFuturesAssets.text = CommonHelpers.joinTwo(DecimalUtil.formatThousands(imr), " USDT")
                }

                // The open price and size are read again into new locals for the PnL step. They
                // hold the same values as `safeMark` and `safePos`.
                val safeClose: String = getSafeDouble(fragment.binding.inputClosePrice.getEdContent()).toString()
                val safeOpen: String = getSafeDouble(fragment.binding.inputOpenPrice.getEdContent()).toString()
                val safeSize: String = getSafeDouble(fragment.binding.inputOpenSize.getEdContent()).toString()
                val flag: Boolean? = fragment.calculatorViewModel.flag.value
                // A true flag (short) flips the sign. False or null (long) keeps it positive.
                val backIndex = if (flag == true) -1 else 1

                // PnL: (close − open) × size × sign, to 2 decimals. Example: (100 − 110) × 3 × 1 = -30.00.
                val pnl: String = subtract(safeClose, safeOpen)
                    .multiply(bigDecimal(safeSize))
                    .multiply(bigDecimal(backIndex))
                    .setScale(2, HALF_UP)
                    .toPlainString()
                fragment.binding.tvReward.text = CommonHelpers.joinTwo(DecimalUtil.formatThousands(pnl), " USDT")

                // Return on margin: PnL / (open × size / leverage) = (close − open) × leverage × sign / open.
                val leverageEntry: Double = getSafeDouble(fragment.binding.inputClosePrice.getEdContent())
                val leverageMark: Double = getSafeDouble(fragment.binding.inputOpenPrice.getEdContent())
                val leverageValue: Int? = fragment.calculatorViewModel.leverage.value
                val leverageInt: Int = leverageValue ?: 0
                // This uses the same sign rule as `backIndex`: −1 only when the flag is true.
                val leverageIndex = if (fragment.calculatorViewModel.flag.value == true) -1 else 1

                // Guards the division by the open price below.
                if (leverageMark == 0.0) {
                    fragment.binding.tvResponseRate.setText("-- %")
                } else {
                    // The doubles are turned back into strings so the subtraction works on decimal
                    // text.
                    val subPrice: BigDecimal = subtract(leverageEntry.toString(), leverageMark.toString())
                        .multiply(bigDecimal(leverageInt)).multiply(bigDecimal(leverageIndex))
                    // Divided by the open price to 4 decimals. Example for a long position: (110 −
                    // 100) × 10 × 1 / 100 = 1.0000, which is then formatted by formatEstAprValue.
                    val value: String = subPrice.divide(bigDecimal(leverageMark), 4, HALF_UP).toPlainString()
                    fragment.binding.tvResponseRate.text = formatEstAprValue(value)
                }
            }
        }
    }
}
