/*
 * Extension functions on the quick order dialog fragment turn the form's inputs and the view
 * model's position and price data into quantities, costs and limits on screen, and into a
 * submitted futures order. resolveOrderAmount and getOrderPrice supply a price, optionally
 * adjusted by the default fee rate, that the quantity, cost and order code all share.
 * updateAmountProgress writes buy and sell amounts into tvBuyAmount and tvSellAmount.
 * updateEstimatedCosts and submitOrder later read those same fields, so amounts must be refreshed
 * before costs are shown or an order is built. onOrderButtonClicked checks login and the futures
 * agreement, maps the position mode to a mode string and hands off to submitOrder, which validates
 * the order and, outside hedge mode, checks margin before placing it.
 */
package quickorder

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.room.AppHelpers
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.kline.dialog.QuickCreateOrderDialogFragment
import io.garvotix.exchange.main.webview.agreement.ExchangeAgreementActivity
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.TimeInForce
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.dialog.DialogLowMarginBalance
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.help.FuturesOrderBuilder
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import app.auth.session.UserSession

/**
 * Gives the side's order price, falling back to the latest traded price when the price is not
 * positive and useMarketPriceFallback is set. When the order type needs make-up and roundUp is
 * set, it is scaled by the default fee rate. Example with price 100 and fee rate 0.0005: the buy
 * side gives 100 × 1.0005 = 100.05 and the sell side gives 100 × 0.9995 = 99.95. Without the
 * fallback, an empty limit price yields 0.
 */
fun QuickCreateOrderDialogFragment.resolveOrderAmount(
    roundUp: Boolean, isBuySide: Boolean, useMarketPriceFallback: Boolean
): Double {
    // getOrderPrice reads the limit field for limit orders, so an empty or zero field gives 0 here
    // and triggers the fallback.
    val price = getOrderPrice(isBuySide).let { rawPrice ->
        if (rawPrice <= 0.0 && useMarketPriceFallback) {
            DecimalUtil.getSafeDouble(klineFuturesTradeViewModel.latestPriceText())
        } else {
            rawPrice
        }
    }
    // Both flags are needed; with roundUp false the raw or fallback price is returned unchanged.
    if (orderType.isNeedMakeUp && roundUp) {
        return price * if (isBuySide) (1 + klineFuturesTradeViewModel.defaultFeeRate.toDouble()) else (1 - klineFuturesTradeViewModel.defaultFeeRate.toDouble())
    }
    return price
}

/**
 * Largest quantity of the long position that can be closed now: the absolute position size less
 * maxPartialQty, capped by the view model's available sell size. Example: position 5,
 * maxPartialQty 2, available size 2.5 gives min(3, 2.5) = 2.5. With no position data or no long
 * contracts for the current symbol it returns 0.
 */
fun QuickCreateOrderDialogFragment.getMaxLongCloseQty(): Double {
    val allPosition = klineFuturesTradeViewModel.currentFuturesPosition() ?: return 0.0
    val contracts = allPosition.getContractsLong(klineFuturesTradeViewModel.currentSymbol()) ?: return 0.0
    val maxPartialQty = contracts.maxPartialQty()
    var available = BigDecimal.valueOf(
        abs(contracts.posDouble)
    ).subtract(BigDecimal.valueOf(maxPartialQty)).subtract(
        BigDecimal.valueOf(0.0)
    )
        .toDouble()
    // Closing a long is a sell, so the size is priced on the sell side (isBuySide false) with
    // make-up and market fallback applied.
    val orderSize = klineFuturesTradeViewModel.availableOrderSize(
        true, klineFuturesTradeViewModel.currentSymbol(), resolveOrderAmount(true, false, true), TradingType.SELL
    )
    if (available > orderSize) {
        available = orderSize
        return available
    }
    return available
}

/**
 * Mirror of getMaxLongCloseQty for the short position. It uses plain double arithmetic instead of
 * BigDecimal, and it caps the result by the available buy size, since closing a short is a buy.
 */
fun QuickCreateOrderDialogFragment.getMaxShortCloseQty(): Double {
    val allPosition = klineFuturesTradeViewModel.currentFuturesPosition() ?: return 0.0

    val contracts = allPosition.getContractsShort(klineFuturesTradeViewModel.currentSymbol()) ?: return 0.0

    val maxPartialQty = contracts.maxPartialQty()

    var available = abs(contracts.posDouble) - maxPartialQty - 0.0

    // Priced on the buy side so that the fee make-up raises the price for the closing buy.
    val orderSize = klineFuturesTradeViewModel.availableOrderSize(
        true,
        klineFuturesTradeViewModel.currentSymbol(),
        resolveOrderAmount(
          true, true, true
        ),
        TradingType.BUY
    )
    if (available > orderSize) {
        available = orderSize
        return available
    }
    return available
  }

/**
 * Limit orders take the typed limit price, parsed with DecimalUtil.getSafeDouble. Other types ask
 * the view model for a market price, passing onTop through.
 */
fun QuickCreateOrderDialogFragment.getOrderPrice(onTop: Boolean): Double{
  return if (orderType.isLimit) {
    DecimalUtil.getSafeDouble(binding.etLimitPrice.text.toString())
  } else {
      klineFuturesTradeViewModel.getMarketPrice(onTop)
    }
}

/**
 * Divides total by price with BigDecimal at the view model's decimalScale, rounding toward zero
 * and dropping trailing zeros. Example with scale 3: 1000 / 100.05 = 9.99500… gives "9.995", and
 * 10 / 2 gives "5.000", shown as "5". Going through the strings of the doubles keeps their short
 * decimal form. A zero price makes BigDecimal.divide throw, so callers must rule it out;
 * updateAmountProgress checks for zero first.
 */
fun QuickCreateOrderDialogFragment.divideToString(total: Double, price: Double): String {
  if (java.lang.Double.isInfinite(price)) return "--"

  return BigDecimal(
    total.toString()
  ).divide(BigDecimal(price.toString()), klineFuturesTradeViewModel.decimalScale, RoundingMode.DOWN)
      .stripTrailingZeros().toPlainString()
}

/**
 * Text for the extra margin an order of qty at the current price would need, shown as "x.xx USDT"
 * or "-- USDT". As a side effect it switches the low-balance warning on when that margin is
 * positive and above the group's free margin coupon.
 */
fun QuickCreateOrderDialogFragment.getEstimatedCostText(
    contracts: Contracts?, qty: Double, tradingType: TradingType
): String {
    val price = getOrderPrice(tradingType.isBuy)
    // Only a non-positive qty clears the warning; a missing price leaves whatever warning state
    // was set before.
    if (price <= 0.0 || qty <= 0.0) {
        if (qty <= 0.0) {
            updateBalanceWarning(false)
        }
        return "-- USDT"
    }
    // Same fee make-up rule as resolveOrderAmount, but always applied to the order price with no
    // market fallback.
    val makeUpPrice = if (orderType.isNeedMakeUp) {
        price * if (tradingType.isBuy) (1 + klineFuturesTradeViewModel.defaultFeeRate.toDouble()) else (1 - klineFuturesTradeViewModel.defaultFeeRate.toDouble())
    } else price

    val dlm = klineFuturesTradeViewModel.calcAdditionalMargin(
        contracts, makeUpPrice, qty, tradingType
    )
    // Without position data the warning is left as it was.
    klineFuturesTradeViewModel.currentFuturesPosition()?.let { allPosition ->
        updateBalanceWarning(dlm > 0.0 && dlm > allPosition.getGroupFreeMarginCoupon())
    }
    return if (dlm < 0) "-- USDT"
    else DecimalUtil.beautifulDouble(dlm, 2) + " USDT"
}

/**
 * Switches tvAvailable between a warning look (error color, tip icon at the start) and the normal
 * look. Warning also resets the slider to 0, which clears any percentage the user had chosen.
 */
fun QuickCreateOrderDialogFragment.updateBalanceWarning(warn: Boolean) {
    if (warn) {
        // change order balance color
        binding.tvAvailable.setTextColor(requireContext().getColor(com.ascendex.exchange.R.color.x_error))
        binding.seekBar.setProgress(0f)

        binding.tvAvailable.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(
                    requireContext(), com.ascendex.exchange.R.drawable.svg_tips
                ), null, null, null
            )
    } else {
        // restore order balance
        binding.tvAvailable.setCompoundDrawablesWithIntrinsicBounds(
            null, null, null, null
        )
        binding.tvAvailable.setTextColor(requireContext().getColor(com.ascendex.exchange.R.color.x_text_color_1))
    }
}

/**
 * Builds a FuturesOrderBuilder from the form into the fragment's tradeHelper field, then validates
 * it and places the order. symbolData.value must be set, or the !! throws. In hedge mode the order
 * goes straight to placeOrder. In the other modes the extra margin is checked first, and the
 * low-margin dialog is shown instead of placing the order.
 */
internal fun QuickCreateOrderDialogFragment.submitOrder(side: String, positionMode: String) {

      tradeHelper = FuturesOrderBuilder(requireContext(), klineFuturesTradeViewModel.symbolData.value!!).apply {
        this.isRalvoVo = this@submitOrder.isRalvoVo()
        this.side = side
        this.positionMode = positionMode
        this.tradingOrderType = orderType

        val symbol = klineFuturesTradeViewModel.currentSymbol()
        val positionPo = klineFuturesTradeViewModel.currentFuturesPosition()
        // The mark price comes from the symbol's contracts when a position exists, and from the
        // latest price text otherwise.
        val tmpPrice = positionPo?.getContracts(symbol)?.markPrice ?: klineFuturesTradeViewModel.latestPriceText()
        markPrice = DecimalUtil.getSafeDouble(tmpPrice)
        lastPrice = DecimalUtil.getSafeDouble(klineFuturesTradeViewModel.latestPriceText())
        stopByType = ConditionalOrderStopPriceType.LAST_PRICE

        klineFuturesTradeViewModel.currentFuturesPosition()?.hasPos(klineFuturesTradeViewModel.currentSymbol())
        tpSlEnabled = false
        timeInForce = TimeInForce.GTC
        // reduceOnly is true only in hedge mode, where the quick buttons close positions.
        reduceOnly = isHedgeMode()
        // Market orders are priced at the last price; limit orders use the typed limit price.
        price = if (orderType.isMarket) lastPrice else  {
            DecimalUtil.getSafeDouble(binding.etLimitPrice.text.toString())
        }

        // In AMOUNT mode volume is left unset; the quantity is then carried only by amount below.
        if (marketTradeType != MarketTradeType.AMOUNT) {
            volume = DecimalUtil.getSafeDouble(binding.edAmount.text.toString())
        }
        // All three branches set amountBased to false and take the quantity from tvBuyAmount for
        // buy and tvSellAmount for sell, so the submitted quantity is whatever
        // updateAmountProgress last wrote there.
        if (isOneWayMode()) {  // one way mode
            amountBased = false
            amount = if (side == "buy") DecimalUtil.getSafeDouble(binding.tvBuyAmount.text.toString())
            else DecimalUtil.getSafeDouble(binding.tvSellAmount.text.toString())
        } else if (isHedgeMode()) {    // hedge
            amountBased = false
            amount = if (side == "sell") DecimalUtil.getSafeDouble(binding.tvSellAmount.text.toString())
            else DecimalUtil.getSafeDouble(binding.tvBuyAmount.text.toString())
        } else {
            amountBased = false
          amount = if (side == "sell") DecimalUtil.getSafeDouble(binding.tvSellAmount.text.toString())
          else DecimalUtil.getSafeDouble(binding.tvBuyAmount.text.toString())
        }
      }

      // Nothing is sent when validate returns false.
      val valid = tradeHelper!!.validate()
      if (valid) {
        if (isHedgeMode()) {
          klineFuturesTradeViewModel.placeOrder(tradeHelper!!.buildRequestBody())
        } else {
          klineFuturesTradeViewModel.run {
            val position = currentFuturesPosition()
            if (position != null) {
              // check the required margin against the free margin
              val contract = if (isOneWayMode()) position.getContracts(currentSymbol()) else {
                if (tradeHelper!!.positionMode == "hedgel") position.getContractsLong(currentSymbol()) else position.getContractsShort(currentSymbol())
              }

              // The margin is computed at the fee-adjusted price for the side. The quantity is
              // amount divided by price only when amountBased is set; every branch above sets it
              // to false, so amount is used as is.
              val dlm = calcAdditionalMargin(
                contract, resolveOrderAmount(true, side == "buy", true), if (tradeHelper!!.amountBased) tradeHelper!!.amount / tradeHelper!!.price else tradeHelper!!.amount, if (side == "buy") {
                  TradingType.BUY
                } else TradingType.SELL
              )
              // A non-positive total account margin also blocks the order, even when dlm is within
              // the free margin.
              if (dlm > position.getGroupFreeMarginCoupon() || position.getAccountTotalMargin() <= 0.0) {
                  DialogLowMarginBalance().show(childFragmentManager, "dlm")
              } else {
                klineFuturesTradeViewModel.placeOrder(tradeHelper!!.buildRequestBody())
              }
            }

          }
        }
      }
  }

/**
 * Login and the futures agreement are checked on both paths before submitOrder.
 */
fun QuickCreateOrderDialogFragment.onOrderButtonClicked(buy: Boolean) {
    // Buy mapping: one-way → FuturesMode.ONE_WAY.v, hedge → "hedges", MULTI → "multil", any other
    // mode → "hedgel".
    if (buy) {
        if (UserSession.instance.isLoggedIn)  {
            val user = UserSession.instance.user
            // A futureTermsAccepted value below 1 counts as not accepted and opens the agreement
            // screen instead of ordering.
            if (user.futureTermsAccepted < 1) {
                agreementLauncher.launch(
                    ExchangeAgreementActivity.SelectedExchangeAgreement.InputData(
                        ExchangeType.FUTURES, 1
                    )
                )

            } else {
                if (isOneWayMode()) {
                    submitOrder("buy", FuturesMode.ONE_WAY.v)
                } else if (isHedgeMode()) {
                    submitOrder("buy", "hedges")
                } else {
                    if (klineFuturesTradeViewModel.futuresMode.value == FuturesMode.MULTI) {
                        submitOrder("buy", "multil")
                    } else {
                        submitOrder("buy", "hedgel")
                    }
                }
            }
        } else {
            SsoLoginActivity.navigateToLogin(requireActivity())
        }
    } else if (!UserSession.instance.isLoggedIn) {
        SsoLoginActivity.navigateToLogin(requireActivity())
    } else if (UserSession.instance.user.futureTermsAccepted < 1) {
        agreementLauncher.launch(
            ExchangeAgreementActivity.SelectedExchangeAgreement.InputData(
                ExchangeType.FUTURES, 1
            )
        )
    } else {
        // Sell mapping: one-way → FuturesMode.ONE_WAY.v, hedge → "hedgel", MULTI → "multis", any
        // other mode → "hedges". The hedge strings are the reverse of the buy side's.
        if (isOneWayMode()) {
            submitOrder("sell", FuturesMode.ONE_WAY.v)
        } else if (isHedgeMode()) {
            submitOrder("sell", "hedgel")
        } else {
            if (klineFuturesTradeViewModel.futuresMode.value == FuturesMode.MULTI) {
                submitOrder("sell", "multis")
            } else {
                submitOrder("sell", "hedges")
            }
        }
    }
}

/**
 * Fills tvBuyAmount and tvSellAmount, and sometimes the cost texts, in one of two ways. When the
 * percent panel is visible, amounts are a percentage of the maximum size. Otherwise they come from
 * the typed amount, or from current divided by the fee-adjusted price. llCurrentAmount is hidden
 * and both amounts set to "0" whenever there is nothing to show.
 */
fun QuickCreateOrderDialogFragment.updateAmountProgress(current: Double) {
    if (binding.layoutAmountProgress.visibility == View.VISIBLE) {
        UIUtils.makeGone(binding.layoutAmountAsset)

        // The percent the slider wrote ("30%"), while the percent panel shows.
        val progress = binding.tvAmountProgress.text?.toString()?.replace("%", "")?.toInt() ?: 0
        if (progress > 0) {
            // In hedge mode the amounts are shares of the closable sizes. The sell field gets the
            // long-close quantity and the buy field gets the short-close quantity, matching the
            // button labels. Costs show "0 USDT".
            if (isHedgeMode()) {
                val shortPcTmp = DecimalUtil.beautifulDoubleDown(
                    getMaxShortCloseQty() * (progress / 100F), klineFuturesTradeViewModel.decimalScale
                )

                val longPcTmp = DecimalUtil.beautifulDoubleDown(
                    getMaxLongCloseQty() * (progress / 100F), klineFuturesTradeViewModel.decimalScale
                )

                binding.tvSellAmount.setText(longPcTmp)
                binding.tvBuyAmount.setText(shortPcTmp)

                binding.tvBuyCost.text = "0 USDT"
                binding.tvSellCost.text = "0 USDT"
            } else {
                val longPrice = resolveOrderAmount(true, true, true)
                val buyAvailable = klineFuturesTradeViewModel.availableOrderSize(
                    false,
                    klineFuturesTradeViewModel.currentSymbol(),
                    longPrice,
                    TradingType.BUY
                )
                val shortPrice = resolveOrderAmount(true, false, true)
                val sellAvailable = klineFuturesTradeViewModel.availableOrderSize(
                    false,
                    klineFuturesTradeViewModel.currentSymbol(),
                    shortPrice,
                    TradingType.SELL
                )
                // Example: 30% with a buy size of 2.5 gives 0.75, rounded down at decimalScale.
                val scale = progress / 100F
                // A non-positive available size shows "--" for both amount and cost on that side.
                if (buyAvailable > 0) {
                    val amount =
                        DecimalUtil.beautifulDoubleDown(scale * buyAvailable, klineFuturesTradeViewModel.decimalScale)
                    val position = klineFuturesTradeViewModel.run {
                        currentFuturesPosition()?.getContractsLong(currentSymbol())
                    }
                    val dlm = klineFuturesTradeViewModel.calcAdditionalMargin(
                        position,
                        longPrice,
                        amount.toDouble(),
                        TradingType.BUY
                    )
                    binding.tvBuyCost.text =
                        if (dlm < 0) "-- USDT" else DecimalUtil.beautifulDouble(dlm, 2) + " USDT"
                    binding.tvBuyAmount.setText(amount)
                } else {
                    binding.tvBuyCost.text = "-- USDT"
                    binding.tvBuyAmount.setText("--")
                }

                if (sellAvailable > 0) {
                    val amount = DecimalUtil.beautifulDoubleDown(
                        scale * sellAvailable, klineFuturesTradeViewModel.decimalScale
                    )
                    val position = klineFuturesTradeViewModel.run {
                        currentFuturesPosition()?.getContractsShort(currentSymbol())
                    }
                    val dlm = klineFuturesTradeViewModel.calcAdditionalMargin(
                        position, shortPrice, amount.toDouble(), TradingType.SELL
                    )
                    binding.tvSellCost.text =
                        if (dlm < 0) "-- USDT" else DecimalUtil.beautifulDouble(dlm, 2) + " USDT"
                    binding.tvSellAmount.setText(amount)
                } else {
                    binding.tvSellCost.text = "-- USDT"
                    binding.tvSellAmount.setText("--")
                }
            }
            UIUtils.makeVisibility(binding.llCurrentAmount)
        } else {
          UIUtils.makeGone(binding.llCurrentAmount)

            binding.tvBuyAmount.setText("0")
            binding.tvSellAmount.setText("0")
        }
    } else {
        UIUtils.makeVisibility(binding.layoutAmountAsset)

        // In AMOUNT mode the typed amount is copied to both sides unchanged.
        if (marketTradeType == MarketTradeType.AMOUNT) {
            if (binding.edAmount.text?.toString().isNullOrEmpty()) {
                UIUtils.makeGone(binding.llCurrentAmount)
                binding.tvBuyAmount.setText("0")
                binding.tvSellAmount.setText("0")
            } else {
              UIUtils.makeVisibility(binding.llCurrentAmount)
              binding.tvBuyAmount.setText(binding.edAmount.text?.toString())
                binding.tvSellAmount.setText(binding.edAmount.text?.toString())
            }
        } else {
            // TRADE_MARGIN treats current as margin and multiplies it by the leverage. Example:
            // leverage 10 and 50 give 500, which is then divided by each side's price. At 100.05
            // and scale 3 the buy side shows "4.997".
            val sliderCurrent = if (marketTradeType == MarketTradeType.TRADE_MARGIN) klineFuturesTradeViewModel.currentLeverage() * current else current
            // update buy and sell amount result
            val longPrice = resolveOrderAmount(true, true, true)
            val shortPrice = resolveOrderAmount(true, false, true)
            // The zero checks keep divideToString from dividing by zero; they also cover a missing
            // price.
            if (sliderCurrent == 0.0 || longPrice == 0.0 || shortPrice == 0.0) {
                UIUtils.makeGone(binding.llCurrentAmount)

                binding.tvBuyAmount.setText("0")
                binding.tvSellAmount.setText("0")
            } else {
              UIUtils.makeVisibility(binding.llCurrentAmount)

              binding.tvBuyAmount.setText(
                    divideToString(
                        sliderCurrent,
                        longPrice
                    )
                )
                binding.tvSellAmount.setText(
                    divideToString(
                        sliderCurrent,
                        shortPrice
                    )
                )
            }
        }
    }
}

/**
 * Uses the typed amount as the current value for updateAmountProgress.
 */
fun QuickCreateOrderDialogFragment.refreshAmountDisplay() {
    updateAmountProgress(DecimalUtil.getSafeDouble(binding.edAmount.text?.toString()))
}

/**
 * Returns early when there is no symbol or AppHelpers.getProductFutures gives null. A null futuresMode value throws.
 */
fun QuickCreateOrderDialogFragment.updateMaxQuantityLabels() {
    val symbol = klineFuturesTradeViewModel.symbolData.value ?: return
    val productSku = AppHelpers.getProductFutures(symbol) ?: return
    // Quantity scale of the product's lot size, used to format every quantity label below.
    val scale = productSku.lotSizeFilter.qtyScale
    // One-way and the final else branch both show the maximum open sizes from
    // formatAvailableAmount. Hedge mode instead shows closable sizes, with long close under the
    // sell label and short close under the buy label.
    if (klineFuturesTradeViewModel.futuresMode.value!!.isOneWay()) {
        binding.tvBuyMaxLabel.text = resources.getString(
          com.ascendex.exchange.R.string.app_futures_max_long_open
        ) + ":"
        binding.tvBuyMaxValue.text = klineFuturesTradeViewModel.formatAvailableAmount(
            marketTradeType,
            TradingType.BUY,
            resolveOrderAmount(true, true, true),
            scale
        )
        binding.tvSellMaxLabel.text = resources.getString(
          com.ascendex.exchange.R.string.app_futures_max_short_open
        ) + ":"
        binding.tvSellMaxValue.text = klineFuturesTradeViewModel.formatAvailableAmount(
            marketTradeType,
            TradingType.SELL,
            resolveOrderAmount(true, false, true),
            scale
        )
    } else if (isHedgeMode()) {
        // AMOUNT mode shows closable quantities in the coin unit. Other trade types show their
        // value as quantity × price in USDT.
        if (marketTradeType == MarketTradeType.AMOUNT) {
            binding.tvSellMaxLabel.text = resources.getString(
              com.ascendex.exchange.R.string.app_futures_max_long_close
            ) + ":"
            binding.tvSellMaxValue.text = DecimalUtil.beautifulDouble(
                getMaxLongCloseQty(), scale
            ) + " " + klineFuturesTradeViewModel.getCoinUnit()
            binding.tvBuyMaxLabel.text = resources.getString(
              com.ascendex.exchange.R.string.app_futures_max_short_close
            ) + ":"
            binding.tvBuyMaxValue.text = DecimalUtil.beautifulDouble(
                getMaxShortCloseQty(), scale
            ) + " " + klineFuturesTradeViewModel.getCoinUnit()
        } else {
            // These prices use no market fallback, so an empty limit price shows "0.00 USDT"-style
            // values rather than a market estimate.
            val longPrice = resolveOrderAmount(true, true, false)
            binding.tvSellMaxLabel.text = resources.getString(
              com.ascendex.exchange.R.string.app_futures_max_long_close
            ) + ":"
            binding.tvSellMaxValue.text = DecimalUtil.beautifulDouble(getMaxLongCloseQty() * longPrice, 2) + " USDT"
            val shortPrice = resolveOrderAmount(true, false, false)
            binding.tvBuyMaxLabel.text = resources.getString(
              com.ascendex.exchange.R.string.app_futures_max_short_close
            ) + ":"
            binding.tvBuyMaxValue.text = DecimalUtil.beautifulDouble(getMaxShortCloseQty() * shortPrice, 2) + " USDT"
        }
    } else {
        binding.tvBuyMaxLabel.text = resources.getString(
          com.ascendex.exchange.R.string.app_futures_max_long_open
        ) + ":"
        binding.tvBuyMaxValue.text = klineFuturesTradeViewModel.formatAvailableAmount(
            marketTradeType,
            TradingType.BUY,
            resolveOrderAmount(true, true, true),
            scale
        )
        binding.tvSellMaxLabel.text = resources.getString(
          com.ascendex.exchange.R.string.app_futures_max_short_open
        ) + ":"
        binding.tvSellMaxValue.text = klineFuturesTradeViewModel.formatAvailableAmount(
            marketTradeType,
            TradingType.SELL,
            resolveOrderAmount(true, false, true),
            scale
        )
    }
}

/**
 * Recomputes both cost texts from the amounts currently in tvBuyAmount and tvSellAmount, so it
 * should run after updateAmountProgress has filled them. One-way mode uses the combined contracts.
 * Multi and the other two-sided modes use the long contracts for buy and the short contracts for
 * sell.
 */
fun QuickCreateOrderDialogFragment.updateEstimatedCosts() {
    if (isOneWayMode()) {
        binding.tvBuyCost.text = getEstimatedCostText(
            klineFuturesTradeViewModel.currentFuturesPosition()
                ?.getContracts(klineFuturesTradeViewModel.currentSymbol()),
            DecimalUtil.getSafeDouble(binding.tvBuyAmount.text?.toString()),
            TradingType.BUY
        )
        binding.tvSellCost.text = getEstimatedCostText(
            klineFuturesTradeViewModel.currentFuturesPosition()
                ?.getContracts(klineFuturesTradeViewModel.currentSymbol()),
            DecimalUtil.getSafeDouble(binding.tvSellAmount.text?.toString()),
            TradingType.SELL
        )
    } else if (isHedgeMode()) {
        // Hedge orders close positions, so the warning is cleared and both costs show zero.
        updateBalanceWarning(false)
        binding.tvBuyCost.text = "0 USDT"
        binding.tvSellCost.text = "0 USDT"
    } else {
        binding.tvBuyCost.text = getEstimatedCostText(
            klineFuturesTradeViewModel.currentFuturesPosition()
                ?.getContractsLong(klineFuturesTradeViewModel.currentSymbol()),
            DecimalUtil.getSafeDouble(binding.tvBuyAmount.text?.toString()),
            TradingType.BUY
        )
        binding.tvSellCost.text = getEstimatedCostText(
            klineFuturesTradeViewModel.currentFuturesPosition()
                ?.getContractsShort(klineFuturesTradeViewModel.currentSymbol()),
            DecimalUtil.getSafeDouble(binding.tvSellAmount.text?.toString()),
            TradingType.SELL
        )
    }
}

/**
 * Sets the two button texts from the mode. One-way shows the max buy and sell texts, and multi
 * always shows open long and short. Other modes show open long and short when the buy tab of
 * ckTradeButtons is selected, and close short and close long otherwise.
 */
fun QuickCreateOrderDialogFragment.updateHedgeButtonLabels(mode: FuturesMode) {
    // update hedge mode button long and short text
    if (mode.isOneWay()) {
        binding.btnBuy.text = getString(com.ascendex.exchange.R.string.app_futures_hedge_max_buy)
        binding.btnSell.text = getString(com.ascendex.exchange.R.string.app_futures_hedge_max_sell)
    } else {
        if (mode.isMulti()) {
            binding.btnBuy.text = getString(com.ascendex.exchange.R.string.app_futures_trade_open_long)
            binding.btnSell.text = getString(com.ascendex.exchange.R.string.app_futures_trade_open_short)
        } else {
            if (binding.ckTradeButtons.isBuySelected()) {
                binding.btnBuy.text = getString(com.ascendex.exchange.R.string.app_futures_trade_open_long)
                binding.btnSell.text = getString(com.ascendex.exchange.R.string.app_futures_trade_open_short)
            } else {
                binding.btnBuy.text = getString(com.ascendex.exchange.R.string.app_futures_trade_close_short)
                binding.btnSell.text = getString(com.ascendex.exchange.R.string.app_futures_trade_close_long)
            }
        }
    }
}
