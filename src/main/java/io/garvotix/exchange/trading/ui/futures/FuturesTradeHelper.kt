/*
 * Drives the futures order panel of a BaseNewFuturesFragment, holding no state of its own: each
 * function reads the fragment's binding, view models, order type and stop-price type and writes
 * view state or fragment fields back. A price is taken from the inputs or market by
 * getTriggerPrice or getOrderPrice, may fall back to the last price in getAdjustedPrice, and may
 * be shifted by applyMakeUp. It is then handed to the view model's margin and order-size
 * calculations, which feed the long/short button margin text, the warning style and the
 * close-quantity limits. UserSession login and futures-terms state gate the panel, slider and
 * trade access, while the margin mode picks button titles, visible switches and which contracts
 * enter the calculation.
 */
package io.garvotix.exchange.trading.ui.futures

import android.view.View
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.main.webview.agreement.ExchangeAgreementActivity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import java.math.BigDecimal
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import app.auth.session.UserSession

object FuturesTradeHelper {

    fun updateTradeButtonsVisibility(fragment: BaseNewFuturesFragment) {
        // marginMode must already hold a value; the !! throws a NullPointerException if it is
        // null, unlike updateTradeViews, which compares the nullable value.
        if (fragment.futuresViewModel.marginMode.value!! == FuturesMode.HEDGE) {
            UIUtils.makeVisibility(fragment.binding.ckTradeButtons)
        } else {
            UIUtils.makeGone(fragment.binding.ckTradeButtons)
        }
    }

    fun updateMaxAmounts(fragment: BaseNewFuturesFragment) {
        // One-way mode takes the combined contracts for both buttons, and the remaining branch
        // takes separate long and short contracts. Each amount is parsed from the current
        // long/short text views through getSafeDouble.
        if (fragment.isOneWayMode()) {
            fragment.binding.mbtLong.setMargin(
                getMaxAmountText(
                    fragment, fragment.futuresViewModel.getPosition()?.getContracts(fragment.futuresViewModel.getCurrentSymbol()),
                    DecimalUtil.getSafeDouble(fragment.binding.tvCurrentLong.text?.toString()), TradingType.BUY
                )
            )
            fragment.binding.mbtShort.setMargin(
                getMaxAmountText(
                    fragment, fragment.futuresViewModel.getPosition()?.getContracts(fragment.futuresViewModel.getCurrentSymbol()),
                    DecimalUtil.getSafeDouble(fragment.binding.tvCurrentShort.text?.toString()), TradingType.SELL
                )
            )
        } else if (fragment.isHedgeMode()) {
            // In hedge mode no calculation runs: the warning is cleared and both buttons show a
            // fixed zero.
            setWarningStyle(fragment, false)
            fragment.binding.mbtLong.setMargin("0 USDT")
            fragment.binding.mbtShort.setMargin("0 USDT")
        } else {
            fragment.binding.mbtLong.setMargin(
                getMaxAmountText(
                    fragment, fragment.futuresViewModel.getPosition()?.getContractsLong(fragment.futuresViewModel.getCurrentSymbol()),
                    DecimalUtil.getSafeDouble(fragment.binding.tvCurrentLong.text?.toString()), TradingType.BUY
                )
            )
            fragment.binding.mbtShort.setMargin(
                getMaxAmountText(
                    fragment, fragment.futuresViewModel.getPosition()?.getContractsShort(fragment.futuresViewModel.getCurrentSymbol()),
                    DecimalUtil.getSafeDouble(fragment.binding.tvCurrentShort.text?.toString()), TradingType.SELL
                )
            )
        }
    }

    /**
     * Returns the margin label for one side. Placeholder "-- USDT" comes back when the price or
     * amount is not positive or when the computed margin is negative. As a side effect it sets the
     * warning style whenever a position is known.
     */
    fun getMaxAmountText(fragment: BaseNewFuturesFragment, contracts: Contracts?, amount: Double, tradingType: TradingType): String {
        val symbolDouble = getTriggerPrice(fragment, tradingType.isBuy, fragment.stopPriceType)
        // This early return leaves the warning style exactly as the previous call set it.
        if (symbolDouble <= 0 || amount <= 0) {
            return "-- USDT"
        }
        // For example, a limit price of 100 on a buy with defaultRatio 0.01 becomes 101 before
        // margin is computed, but only if the order type needs make-up.
        val adjustedPrice = applyMakeUp(fragment, symbolDouble, tradingType.isBuy)
        var maxAmount = fragment.futuresViewModel.calcRequiredMargin(contracts, adjustedPrice, amount, tradingType)
        // Reduce-only orders in one-way mode show no required margin
        if (fragment.isOneWayMode()) {
            // Reduce-only in one-way mode forces 0.0, so the label reads "0 USDT" and the warning
            // below is always cleared.
            if (fragment.binding.switchReduceOnly.isChecked) {
                maxAmount = 0.0
            }
        }
        fragment.futuresViewModel.getPosition()?.let {
            // Warns only on a strictly positive margin above the group's free margin coupon. For
            // example, 150 against 100 warns, which also resets the slider to 0; 80 against 100
            // clears it.
            setWarningStyle(fragment, maxAmount > 0 && maxAmount > it.getGroupFreeMarginCoupon())
        }
        // Checked after the warning step, so a negative margin has already cleared the warning
        // before the placeholder is returned.
        if (maxAmount < 0) {
            return "-- USDT"
        }
        return "${DecimalUtil.beautifulDouble(maxAmount, 2)} USDT"
    }

    fun setWarningStyle(fragment: BaseNewFuturesFragment, isWarning: Boolean) {
        // The warning state zeroes the slider's progress but does not disable it; enabling is left
        // to updateSliderState.
        if (isWarning) {
            fragment.binding.tvAvailable.setTextColor(fragment.resources.getColor(R.color.x_error))
            fragment.binding.seekBar.setProgress(0f)
            fragment.binding.tvAvailable.setCompoundDrawablesWithIntrinsicBounds(
                fragment.resources.getDrawable(R.drawable.svg_tips),
                null, null, null
            )
        } else {
            fragment.binding.tvAvailable.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null, null, null
            )
            fragment.binding.tvAvailable.setTextColor(fragment.resources.getColor(R.color.x_text_color_1))
        }
    }

    fun updateStopLossVisibility(fragment: BaseNewFuturesFragment) {
        // Conditional and trailing-stop orders never offer the stop-loss section, so it is hidden
        // and its checkbox unchecked.
        if (fragment.orderType == TradingOrderType.CONDITIONAL_ORDER_TYPE || fragment.orderType == TradingOrderType.TRAILING_STOP) {
            // Visibility is checked first so makeGone runs only when the section is actually
            // shown.
            if (fragment.binding.llStopLoss.visibility == View.VISIBLE) {
                UIUtils.makeGone(fragment.binding.llStopLoss)
            }
            fragment.binding.ckStopLoss.isChecked = false
        } else {
            // Otherwise the section follows the checkbox, but only when the fragment allows
            // conditional orders. If it does not, the checkbox is cleared so a later order type
            // cannot reopen the section.
            if (fragment.canPlaceConditionalOrder()) {
                if (fragment.binding.ckStopLoss.isChecked) {
                    UIUtils.makeVisibility(fragment.binding.llStopLoss)
                } else if (fragment.binding.llStopLoss.visibility == View.VISIBLE) {
                    UIUtils.makeGone(fragment.binding.llStopLoss)
                }
            } else {
                fragment.binding.ckStopLoss.isChecked = false
                if (fragment.binding.llStopLoss.visibility == View.VISIBLE) {
                    UIUtils.makeGone(fragment.binding.llStopLoss)
                }
            }
        }
    }

    /**
     * After a product switch: the amount is rounded to the new product's quantity scale and the
     * trade views follow the new product.
     */
    fun initInputData(fragment: BaseNewFuturesFragment) {
        // When no product is loaded, decimalScale keeps its previous value and only the views are
        // refreshed.
        fragment.futuresViewModel.productFutures.value?.let { fragment.decimalScale = it.qtyScale }
        updateTradeViews(fragment)
    }

    /** After a margin-mode change the slider starts again from 0 and the maximum sizes are redone. */
    fun updateLeverageBar(fragment: BaseNewFuturesFragment) {
        updateSliderState(fragment, true)
        updateMaxAmounts(fragment)
    }

    /** A new trade-input configuration redraws the price inputs for the current order type. */
    fun updateTradePriceInputViews2(fragment: BaseNewFuturesFragment, config: Any) {
        updateTradeViews(fragment)
        updateStopLossVisibility(fragment)
    }

    /**
     * Leaves the amount slider enabled only when the user is logged in, a position is loaded, its
     * group free margin coupon is positive and, for LIMIT orders, the price input is positive.
     */
    fun updateSliderState(fragment: BaseNewFuturesFragment, resetProgress: Boolean) {
        if (!UserSession.instance.isLoggedIn) {
            fragment.binding.seekBar.setEnabled(false)
            return
        }

        // Disabling first means every path that returns early or finds no position leaves the
        // slider disabled.
        fragment.binding.seekBar.setEnabled(false)

        // The reset happens only for logged-in users; it clears the slider, hides the progress
        // label and empties the amount field.
        if (resetProgress) {
            fragment.binding.seekBar.setProgress(0f)
            UIUtils.makeGone(fragment.binding.tvAmountProgress)
            fragment.binding.edAmount.setText("")
        }

        fragment.futuresViewModel.getPosition()?.let { position ->
            if (position.getGroupFreeMarginCoupon() <= 0) {
                fragment.binding.seekBar.setEnabled(false)
                // Because let is inline, this return leaves updateSliderState itself, not just the
                // lambda.
                return
            }

            // Only LIMIT needs a typed price here; market, trailing and conditional orders count
            // as priced even if their inputs are empty.
            val hasValidPrice = when (fragment.orderType) {
                TradingOrderType.LIMIT -> fragment.binding.xtlPrice.getDoubleValue() > 0
                else -> true
            }
            fragment.binding.seekBar.setEnabled(hasValidPrice)
        }
    }

    /**
     * Shifts the price against the trader by defaultRatio when the order type needs make-up. For
     * example, 200 with ratio 0.05 gives 210 for a buy and 190 for a sell; other order types
     * return the price unchanged.
     */
    fun applyMakeUp(fragment: BaseNewFuturesFragment, bestPrice: Double, isBuy: Boolean): Double {
        return if (fragment.orderType.isNeedMakeUp()) {
            bestPrice * if (isBuy) (1 + fragment.defaultRatio.toDouble()) else (1 - fragment.defaultRatio.toDouble())
        } else {
            bestPrice
        }
    }

    /**
     * Picks the reference price by order type: the typed price for limit types, the view model's
     * market price for MARKET, default price plus or minus the trailing value for TRAILING_STOP,
     * and for the remaining types the trigger input or price input depending on stopPriceType.
     */
    fun getTriggerPrice(fragment: BaseNewFuturesFragment, buy: Boolean, stopPriceType: StopPriceType): Double {
        return when {
            fragment.orderType.isLimit() -> fragment.binding.xtlPrice.getDoubleValue()
            fragment.orderType == TradingOrderType.MARKET -> fragment.futuresViewModel.getMarketPrice(buy)
            fragment.orderType == TradingOrderType.TRAILING_STOP -> {
                val trailingValue = fragment.binding.xtlPrice.getDoubleValue()
                // For example, default price 100 and trailing value 2 give 102 for a buy and 98
                // for a sell.
                if (buy) DecimalUtil.getSafeDouble(fragment.futuresViewModel.defaultPrice) + trailingValue
                else DecimalUtil.getSafeDouble(fragment.futuresViewModel.defaultPrice) - trailingValue
            }
            else -> {
                if (stopPriceType.isMarketStopPriceType()) {
                    fragment.binding.xtlTriggerPrice.getDoubleValue()
                } else {
                    fragment.binding.xtlPrice.getDoubleValue()
                }
            }
        }
    }

    /**
     * Closing a long is a sell, so the order-size cap is computed for SELL with a sell-side
     * adjusted price.
     */
    fun getMaxCloseLongQty(fragment: BaseNewFuturesFragment): Double {
        fragment.futuresViewModel.getPosition()?.let {
            val contracts = it.getContractsLong(fragment.futuresViewModel.getCurrentSymbol())
            contracts?.let { contracts1 ->
                val maxQty = contracts1.maxPartialQty()
                var usedQty = 0.0
                if (contracts1.isPartial)
                    usedQty = fragment.openOrderListViewModel.getRemainingQty(contracts1)
                // BigDecimal.valueOf works on each double's decimal string, so the subtraction
                // avoids adding binary rounding error to the available quantity.
                val availableQty =
                    BigDecimal.valueOf(abs(contracts1.posDouble)).subtract(
                        BigDecimal.valueOf(maxQty)
                    ).subtract(
                        BigDecimal.valueOf(
                            usedQty
                        )
                    )
                        .toDouble()
                val actualQuoteQty = fragment.futuresViewModel.calcMaxOrderSize(
                    true,
                    fragment.futuresViewModel.getCurrentSymbol(), getAdjustedPrice(fragment, true, false, true),
                    TradingType.SELL
                )
                // The smaller of what the position allows and what the view model allows is
                // returned. No lower bound is applied, so a negative available quantity passes
                // through; without a position or long contracts the result is 0.0.
                return min(availableQty, actualQuoteQty)
            }
        }
        return 0.0
    }

    /**
     * Mirror of getMaxCloseLongQty for the short side: closing a short is a buy, so the cap uses
     * BUY and a buy-side adjusted price, and the subtraction is done in plain doubles.
     */
    fun getMaxCloseShortQty(fragment: BaseNewFuturesFragment): Double {
        fragment.futuresViewModel.getPosition()?.let {
            val contracts = it.getContractsShort(fragment.futuresViewModel.getCurrentSymbol())
            contracts?.let { contracts1 ->
                val maxQty = contracts1.maxPartialQty()
                var usedQty = 0.0
                if (contracts1.isPartial)
                    usedQty = fragment.openOrderListViewModel.getRemainingQty(contracts1)
                val availableQty = abs(contracts1.posDouble) - maxQty - usedQty

                val actualQuoteQty = fragment.futuresViewModel.calcMaxOrderSize(
                    true, fragment.futuresViewModel.getCurrentSymbol(),
                    getAdjustedPrice(fragment, true, true, true),
                    TradingType.BUY
                )
                return min(availableQty, actualQuoteQty)
            }
        }
        return 0.0
    }

    /**
     * Same choice of price as getTriggerPrice except for limit types, where a non-maker order is
     * clamped toward the default price.
     */
    fun getOrderPrice(
        fragment: BaseNewFuturesFragment,
        buy: Boolean,
        stopPriceType: StopPriceType,
        isMaker: Boolean
    ): Double {
        return when {
            fragment.orderType.isLimit() -> {
                val orderPrice = fragment.binding.xtlPrice.getDoubleValue()
                if (isMaker) {
                    orderPrice
                } else if (buy) {
                    min(
                        orderPrice,
                        DecimalUtil.getSafeDouble(fragment.futuresViewModel.defaultPrice)
                    )
                } else {
                    max(
                        orderPrice,
                        DecimalUtil.getSafeDouble(fragment.futuresViewModel.defaultPrice)
                    )
                }
            }
            fragment.orderType == TradingOrderType.MARKET -> fragment.futuresViewModel.getMarketPrice(buy)
            fragment.orderType == TradingOrderType.TRAILING_STOP -> {
                val trailingValue = fragment.binding.xtlPrice.getDoubleValue()
                if (buy) DecimalUtil.getSafeDouble(fragment.futuresViewModel.defaultPrice) + trailingValue
                else DecimalUtil.getSafeDouble(fragment.futuresViewModel.defaultPrice) - trailingValue
            }
            else -> {
                if (stopPriceType.isMarketStopPriceType()) {
                    fragment.binding.xtlTriggerPrice.getDoubleValue()
                } else {
                    fragment.binding.xtlPrice.getDoubleValue()
                }
            }
        }
    }

    /**
     * ofUser applies make-up on top of the reference price; price allows a fallback to the last
     * price when the reference is zero, negative or missing.
     */
    fun getAdjustedPrice(fragment: BaseNewFuturesFragment, ofUser: Boolean, isBuy: Boolean, price: Boolean): Double {
        var adjusted = getTriggerPrice(fragment, isBuy, fragment.stopPriceType)
        // Fall back to the last price when no positive price is available and the caller allows it
        if (adjusted <= 0.0 && price) {
            adjusted = DecimalUtil.getSafeDouble(fragment.futuresViewModel.getLastPrice())
        }
        return if (ofUser) applyMakeUp(fragment, adjusted, isBuy) else adjusted
    }

    fun updateTradeViews(fragment: BaseNewFuturesFragment) {
        if (UserSession.instance.isLoggedIn) {
            // A value of exactly 0 means the futures terms are unaccepted: the panel swaps to the
            // read-terms action and tip instead of the trade views.
            if (UserSession.instance.user.futureTermsAccepted == 0) {
                UIUtils.makeVisibility(fragment.binding.llUnTrade)
                UIUtils.makeGone(fragment.binding.llTradeViews)
                UIUtils.makeVisibility(fragment.binding.tvLoginTips)

                fragment.binding.tvUnTradeAction.text = fragment.getString(R.string.futures_bottom_read_terms)
                fragment.binding.tvLoginTips.text =
                    fragment.getString(R.string.futures_bottom_tips_terms)
            } else {
                UIUtils.makeGone(fragment.binding.llUnTrade)
                UIUtils.makeGone(fragment.binding.tvLoginTips)
                UIUtils.makeVisibility(fragment.binding.llTradeViews)
                UIUtils.makeVisibility(fragment.binding.llAvailable)

                // HEDGE and MULTI both use open/close style titles. MULTI always shows open
                // long/short, while HEDGE shows open titles when buy is selected and
                // close-short/close-long titles otherwise.
                if (fragment.futuresViewModel.marginMode.value == FuturesMode.HEDGE || fragment.futuresViewModel.marginMode.value == FuturesMode.MULTI) {
                    if (fragment.futuresViewModel.marginMode.value == FuturesMode.MULTI) {
                        fragment.binding.mbtLong.title = fragment.getString(R.string.app_futures_trade_open_long)
                        fragment.binding.mbtLong.applyText()
                        fragment.binding.mbtShort.title = fragment.getString(R.string.app_futures_trade_open_short)
                        fragment.binding.mbtShort.applyText()
                    } else if (fragment.binding.ckTradeButtons.isBuySelected()) {
                        fragment.binding.mbtLong.title =
                            fragment.getString(R.string.app_futures_trade_open_long)
                        fragment.binding.mbtLong.applyText()
                        fragment.binding.mbtShort.title =
                            fragment.getString(R.string.app_futures_trade_open_short)
                        fragment.binding.mbtShort.applyText()
                    } else {
                        fragment.binding.mbtLong.title =
                            fragment.getString(R.string.app_futures_trade_close_short)
                        fragment.binding.mbtLong.applyText()
                        fragment.binding.mbtShort.title =
                            fragment.getString(R.string.app_futures_trade_close_long)
                        fragment.binding.mbtShort.applyText()
                    }
                } else {
                    // Any other mode, including a null marginMode, gets the max buy/max sell
                    // titles.
                    fragment.binding.mbtLong.title =
                        fragment.getString(R.string.app_futures_hedge_max_buy)
                    fragment.binding.mbtLong.applyText()
                    fragment.binding.mbtShort.title =
                        fragment.getString(R.string.app_futures_hedge_max_sell)
                    fragment.binding.mbtShort.applyText()
                }
            }
        } else {
            // Logged out, the trade views and available balance are hidden, the action becomes
            // login, and stop-loss is unchecked and hidden so no stale selection remains after
            // logging in.
            UIUtils.makeGone(fragment.binding.llAvailable)
            UIUtils.makeVisibility(fragment.binding.llUnTrade)
            UIUtils.makeGone(fragment.binding.llTradeViews)
            UIUtils.makeGone(fragment.binding.tvLoginTips)

            fragment.binding.tvUnTradeAction.text = fragment.getString(R.string.app_login_signup_login)
            fragment.binding.ckStopLoss.isChecked = false
            UIUtils.makeGone(fragment.binding.llStopLoss)
        }
    }


    fun updateTifAndReduceOnly(fragment: BaseNewFuturesFragment) {
        // Logged out, the TIF row shows and the reduce-only controls stay hidden.
        if (!UserSession.instance.isLoggedIn) {
            UIUtils.makeVisibility(fragment.binding.viewTifSwitch)
            UIUtils.makeGone(fragment.binding.tvReduceOnly)
            UIUtils.makeGone(fragment.binding.switchReduceOnly)
            UIUtils.makeVisibility(fragment.binding.tvTif)
            UIUtils.makeVisibility(fragment.binding.tvTifValue)
            return
        }
        // One-way mode always offers reduce-only; TIF is shown only for LIMIT orders.
        if (fragment.futuresViewModel.marginMode.value == FuturesMode.ONE_WAY) {
            UIUtils.makeVisibility(fragment.binding.viewTifSwitch)
            if (fragment.orderType == TradingOrderType.LIMIT) {
                UIUtils.makeVisibility(fragment.binding.tvTif)
                UIUtils.makeVisibility(fragment.binding.tvTifValue)
                UIUtils.makeVisibility(fragment.binding.tvReduceOnly)
                UIUtils.makeVisibility(fragment.binding.switchReduceOnly)
            } else {
                UIUtils.makeGone(fragment.binding.tvTif)
                UIUtils.makeGone(fragment.binding.tvTifValue)
                UIUtils.makeVisibility(fragment.binding.tvReduceOnly)
                UIUtils.makeVisibility(fragment.binding.switchReduceOnly)
            }
        } else {
            UIUtils.makeVisibility(fragment.binding.viewTifSwitch)
            UIUtils.makeGone(fragment.binding.tvReduceOnly)
            UIUtils.makeGone(fragment.binding.switchReduceOnly)
            // Leaving one-way mode clears reduce-only, so the zero-margin override in
            // getMaxAmountText cannot stay on while the switch is hidden.
            fragment.binding.switchReduceOnly.isChecked = false
            if (fragment.orderType == TradingOrderType.LIMIT) {
                UIUtils.makeVisibility(fragment.binding.tvTif)
                UIUtils.makeVisibility(fragment.binding.tvTifValue)
            } else {
                // Outside one-way mode, non-LIMIT orders have neither TIF nor reduce-only, so the
                // whole switch row is hidden.
                UIUtils.makeGone(fragment.binding.viewTifSwitch)
            }
        }
    }

    /**
     * Returns true only for a logged-in user whose futureTermsAccepted is at least 1. Otherwise it
     * starts login or launches the futures agreement screen with ExchangeType.FUTURES and 1, and
     * returns false so the caller stops placing the order.
     */
    fun checkTradeAccess(fragment: BaseNewFuturesFragment): Boolean {
        if (!UserSession.instance.isLoggedIn) {
            SsoLoginActivity.start(fragment.requireActivity())
            return false
        }
        if (UserSession.instance.user.futureTermsAccepted < 1) {
            fragment.agreementLauncher.launch(
                ExchangeAgreementActivity.SelectedExchangeAgreement.InputData(
                    ExchangeType.FUTURES, 1
                )
            )
            return false
        }
        return true
    }
}
