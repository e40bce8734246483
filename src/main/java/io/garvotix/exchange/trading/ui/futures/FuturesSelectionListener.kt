/*
 * Applies an option picked from one of the fragment's popup menus. caseIndex tells which menu it
 * came from: 0 order type, 1 stop price type, 2 time in force, and any other index trigger price
 * type. The option is cast to that menu's type, so each index must be wired to the matching menu,
 * or the cast throws ClassCastException. Each branch stores the choice on the fragment and updates
 * labels or the price input mode. An order-type change also resets the trigger price and adjusts
 * the price field, then refreshes the dependent views through FuturesTradeHelper.
 */
package io.garvotix.exchange.trading.ui.futures

import android.view.View
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.entitytype.TimeInForce
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.x_widget.InputType
import app.popup2.DisplayNameProvider
import app.popup2.SelectionListener

class FuturesSelectionListener(
    val fragment: BaseNewFuturesFragment,
    val caseIndex: Int,
) : SelectionListener {

    override fun onSelect(option: DisplayNameProvider) {
        fragment.run {
            when(caseIndex) {
                0 -> {
                    orderType = option as TradingOrderType

                    binding.tvOrderType.text = orderType.getDisplayName(requireContext())

                    binding.llCkStopLoss.visibility = if (orderType.isCanConditional()) View.VISIBLE else View.GONE
                    // Every order-type change hides and clears the trigger price. Only
                    // CONDITIONAL_ORDER_TYPE shows it again below.
                    UIUtils.makeGone(binding.xtlTriggerPrice)
                    binding.xtlTriggerPrice.setText("")

                    // The amount asset arrow is shown again on each change and hidden only for
                    // TRAILING_STOP.
                    UIUtils.makeVisibility(binding.ivAmountAssetArrow)

                    when (orderType) {
                        TradingOrderType.LIMIT -> {
                            binding.xtlPrice.applyInputType(InputType.LIMIT_PRICE)
                            // An empty-looking LIMIT price, zero or less, is filled from
                            // latestPrice. While latestPrice is null the field is left as it is.
                            if (binding.xtlPrice.getDoubleValue() <= 0.0) {
                                futuresViewModel.latestPrice.value?.let {
                                    binding.xtlPrice.setText(it.toString())
                                }
                            }
                        }
                        TradingOrderType.MARKET -> binding.xtlPrice.applyInputType(InputType.MARKET_PRICE)
                        TradingOrderType.CONDITIONAL_ORDER_TYPE -> {
                            UIUtils.makeVisibility(binding.xtlTriggerPrice)
                            // The price mode follows the stopPriceType already chosen, by the same
                            // rule branch 1 applies when that type changes.
                            binding.xtlPrice.applyInputType(if (stopPriceType == StopPriceType.MARKET_STOP_PRICE) InputType.STOP_PRICE_MARKET else InputType.STOP_PRICE_LIMIT)
                        }
                        TradingOrderType.TRAILING_STOP -> {
                            binding.xtlPrice.applyInputType(InputType.TRAILING_STOP)
                            // Trailing stops always use AMOUNT mode and start with an empty price.
                            // This matches the click handler, which offers no amount-type chooser
                            // for them.
                            if (marketTradeType != MarketTradeType.AMOUNT) {
                                onMarketTradeTypeSelected(MarketTradeType.AMOUNT)
                            }
                            binding.xtlPrice.setText("")
                            UIUtils.makeGone(binding.ivAmountAssetArrow)
                        }
                        else -> {
                        }
                    }
                    // These refreshes run last, after orderType, the trigger price and the price
                    // input mode have all been updated.
                    FuturesTradeHelper.updateStopLossVisibility(this@run)
                    FuturesTradeHelper.updateTifAndReduceOnly(this@run)
                    FuturesTradeHelper.updateSliderState(this@run, true)
                }

                1 -> {
                    stopPriceType = option as StopPriceType
                    if (stopPriceType == StopPriceType.MARKET_STOP_PRICE) {
                        binding.xtlPrice.applyInputType(InputType.STOP_PRICE_MARKET)
                    } else {
                        binding.xtlPrice.applyInputType(InputType.STOP_PRICE_LIMIT)
                    }
                }

                2 -> {
                    timeInForce = option as TimeInForce
                    binding.tvTimeInForce.text = timeInForce.getDisplayName(requireContext())
                }

                else -> {
                    triggerPriceType = option as ConditionalOrderStopPriceType
                    // Changing the trigger price type also empties the amount field.
                    binding.edAmount.setText("")
                    binding.xtlTriggerPrice.setTriggerTitle(triggerPriceType.getDisplayName(requireContext()))
                }
            }
        }
    }
}
