/*
 * Drives the liquidation-price calculator screen, with the `action` passed at construction
 * choosing what a click does. Action 0 opens the leverage dialog and action 1 opens the symbol
 * dialog. Any other action runs the calculation. It reads margin, entry price and size from the
 * fragment's input fields, and takes `selectedSymbol`, `leverage` and `flag` from the shared view
 * model. It sums the tiered maintenance margin from the futures product cache and writes either a
 * formatted price or the "-- USDT" placeholder into `tvLiquidationPrice`.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import android.os.Bundle
import android.view.View
import androidx.room.AppHelpers
import android.support.v4.media.CommonHelpers
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import io.garvotix.exchange.trading.ui.entity.ProductFutures
import io.garvotix.exchange.utils.BigDecimalUtils.bigDecimal
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.DecimalUtil.getSafeDouble
import io.garvotix.exchange.utils.DecimalUtil.mulForBigDecimal
import toast.ToastUtils
import java.math.BigDecimal
import java.math.BigDecimal.ONE
import java.math.BigDecimal.ZERO
import java.math.RoundingMode.HALF_UP

/**
 * Each button gets its own instance, and `action` fixes its behaviour: 0 is leverage, 1 is symbol,
 * and anything else is calculate.
 */
class LiquidationClickListener(val fragment: CalculatorLiquidationFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val leverage: Int? = fragment.calculatorViewModel.leverage.value
                val symbol: String? = fragment.calculatorViewModel.selectedSymbol.value
                // The dialog opens only when both leverage and symbol are set. If either is null,
                // the click does nothing.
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
                // Each field goes through getSafeDouble and back to a string so the BigDecimal
                // helpers below receive numeric text: safeEntry is the margin, safeContact the
                // entry price.
                val safeEntry: String = getSafeDouble(fragment.binding.inputBalanceAvailable.getEdContent()).toString()
                val safeContact: String = getSafeDouble(fragment.binding.inputOpenPrice.getEdContent()).toString()
                val safeQuantity: String = getSafeDouble(fragment.binding.inputOpenSize.getEdContent()).toString()
                // Notional is size × entry price, made non-negative by abs(). For example, 2 ×
                // 1500 = 3000.
                val positionAmount: BigDecimal = mulForBigDecimal(safeQuantity, safeContact).abs()

                val calculatorViewModel = fragment.calculatorViewModel
                var totalMaintenanceMarginAmount: BigDecimal = ZERO
                // This holds the part of the notional above the upper bound of the last tier it
                // fully exceeds. If no tier is exceeded, it is the whole notional.
                var temporaryPositionAmount: BigDecimal = positionAmount
                val symbol: String? = calculatorViewModel.selectedSymbol.value
                // If there is no symbol or no cached requirements, maintenance stays zero.
                if (symbol != null) {
                    val requirementList: List<ProductFutures.MarginRequirement>? =
                        ConfigCacheRegistry.getFuturesProductCache().getMarginRequirements(symbol)
                    if (requirementList != null) {
                        // Sum the maintenance margin over the notional tiers, sorted by lower bound
                        requirementList.sortedWith(NotionalLowerBoundComparator()).forEach { entity ->
                            val lowerBound: BigDecimal = bigDecimal(entity.positionNotionalLowerBound)
                            val upperBound: BigDecimal = bigDecimal(entity.positionNotionalUpperBound)

                            // A tier lying wholly below the position adds its full width × rate.
                            // With tiers [0,1000] at 0.01 and [1000,5000] at 0.02, and a notional
                            // of 3000, the first tier adds 10 and leaves 2000 as the remainder.
                            if (positionAmount.compareTo(upperBound) > 0) {
                                val marginAmountItem: BigDecimal = upperBound.subtract(lowerBound).multiply(bigDecimal(entity.maintenanceMarginRate))
                                totalMaintenanceMarginAmount = totalMaintenanceMarginAmount.add(marginAmountItem)

                                // The remainder is measured from the whole notional each time.
                                // After sorting, it ends up as the excess over the highest tier
                                // that was passed.
                                temporaryPositionAmount = positionAmount.subtract(upperBound)
                            } else if (positionAmount.compareTo(lowerBound) > 0 && positionAmount.compareTo(upperBound) <= 0) {
                                val value: BigDecimal =
                                    temporaryPositionAmount.multiply(bigDecimal(entity.maintenanceMarginRate))
                                totalMaintenanceMarginAmount = totalMaintenanceMarginAmount.add(value)
                            }
                        }
                    }
                }

                // When maintenance margin is larger than the margin field, a toast is shown and the
                // result is reset to the placeholder.
                if (totalMaintenanceMarginAmount.compareTo(bigDecimal(safeEntry)) > 0) {
                    ToastUtils.showShort(fragment.getString(R.string.app_futures_calculator_contract_maintenance_not_enough))
                    fragment.binding.tvLiquidationPrice.setText("-- USDT")
                } else {
                    // A zero notional would make both divisions below divide by zero, so it shows
                    // the placeholder instead.
                    if (positionAmount.compareTo(ZERO) == 0) {
                        fragment.binding.tvLiquidationPrice.setText("-- USDT")
                    } else {
                        // This is the ratio of maintenance to notional. For example, 50 / 3000 =
                        // 0.0166666667.
                        val temporaryIMR: BigDecimal =
                            totalMaintenanceMarginAmount.divide(positionAmount, 10, HALF_UP)
                        var amountFactor: BigDecimal = ONE
                        var temporaryFactor: BigDecimal = ONE.add(temporaryIMR)

                        // The factors are mirrored when the flag is explicitly false
                        if (calculatorViewModel.flag.value == false) {
                            amountFactor = ONE.negate()
                            temporaryFactor = ONE.subtract(temporaryIMR)
                        }

                        // ((margin − maintenance) / position / (1 ± ratio) × ±1 + 1) × entry price,
                        // each division rounded HALF_UP to 10 decimals.
                        val liquidationPrice: BigDecimal =
                            bigDecimal(safeEntry).subtract(totalMaintenanceMarginAmount).divide(positionAmount, 10, HALF_UP)
                                .divide(temporaryFactor, 10, HALF_UP).multiply(amountFactor).add(ONE).multiply(bigDecimal(safeContact))

                        // A negative price can occur when the flag is false and the ratio is
                        // large. It shows the placeholder.
                        if (liquidationPrice < ZERO) {
                            fragment.binding.tvLiquidationPrice.setText("-- USDT")
                        } else {
                            // The symbol is read again here. If it is now null, nothing is written
                            // and the previous text stays.
                            val symbol2: String? = calculatorViewModel.selectedSymbol.value
                            symbol2?.let {
                                // The price is rounded HALF_UP to the fragment's `priceScale`,
                                // then given thousands separators and a " USDT" suffix.
                                val strPrice = AppHelpers.formatDecimal(liquidationPrice, fragment.priceScale, HALF_UP)
                                val result = CommonHelpers.joinTwo(DecimalUtil.formatThousands(strPrice), " USDT")
                                fragment.binding.tvLiquidationPrice.setText(result)
                            }
                        }
                    }
                }
            }
        }
    }
}
