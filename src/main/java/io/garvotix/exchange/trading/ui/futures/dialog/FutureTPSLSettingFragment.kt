package io.garvotix.exchange.trading.ui.futures.dialog

import app.auth.session.UserSession
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentTpslSettingBinding
import io.garvotix.exchange.kline.ui.klinebeta.CallbackDispatcher
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.UsdtPorType
import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SoftInputUtil
import io.garvotix.exchange.widget.tradeinput.DecimalInputWatcher
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import app.popup2.PopMenuManager

class FutureTPSLSettingFragment : BaseFragment() {

    lateinit var binding: FragmentTpslSettingBinding

    // Callback to notify parent when validation status changes
    var onValidityChanged: ((Boolean) -> Unit)? = null


    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
    }


    var tpPorType = UsdtPorType.USDT
    var slPorType = UsdtPorType.USDT
    var tpPriceType: ConditionalOrderStopPriceType = ConditionalOrderStopPriceType.MARK_PRICE
    var slPriceType: ConditionalOrderStopPriceType = ConditionalOrderStopPriceType.MARK_PRICE
    var stopPriceType: StopPriceType = StopPriceType.MARKET_STOP_PRICE

    /**
     * Read once on first use. If the product is not loaded yet, 0.01 is used and kept for the
     * fragment's lifetime, even if the product arrives later.
     */
    private val tickSize: String by lazy { viewModel.productFutures.value?.tickSize ?: "0.01" }

    private val decimalScale = 8

    /**
     * Null when the parent is not a DialogFragment.
     */
    val dialog by lazy {
        val fragment = this.parentFragment
        val dialogFragment = fragment as? DialogFragment
        dialogFragment?.dialog
    }

    private val priceTypes by lazy {
        listOf(
            ConditionalOrderStopPriceType.MARK_PRICE,
            ConditionalOrderStopPriceType.LAST_PRICE
        )
    }

    /**
     * Take profit price type popup manager
     */
    val tpPriceTypePopManager by lazy {
        PopMenuManager(priceTypes).apply {
            createPriceTypePop(requireContext(), FutureTpslSelectListener(this@FutureTPSLSettingFragment, 4), 108f)
        }
    }

    /**
     * Stop loss price type popup manager
     */
    val slPriceTypePopManager by lazy {
        PopMenuManager(priceTypes).apply {
            createPriceTypePop(requireContext(), FutureTpslSelectListener(this@FutureTPSLSettingFragment, 1), 108f)
        }
    }

    private val porTypes = arrayListOf(UsdtPorType.USDT, UsdtPorType.POR)

    /**
     * Take profit USDT/PoR type popup manager.
     */
    val takeProfitTypePopManager by lazy {
        PopMenuManager(porTypes).apply {
            createMarkPop(requireContext(), FutureTpslSelectListener(this@FutureTPSLSettingFragment, 3))
        }
    }

    /**
     * Stop loss USDT/PoR type popup manager.
     */
    val stopLossTypePopManager by lazy {
        PopMenuManager(porTypes).apply {
            createMarkPop(requireContext(), FutureTpslSelectListener(this@FutureTPSLSettingFragment, 2))
        }
    }

    private val stopPriceTypes = arrayListOf(
        StopPriceType.MARKET_STOP_PRICE,
        StopPriceType.LIMIT_STOP_PRICE
    )

    /**
     * Stop price mode popup manager.
     */
    val priceModePopManager by lazy {
        PopMenuManager(stopPriceTypes).apply {
            createMarkPop(requireContext(), FutureTpslSelectListener(this@FutureTPSLSettingFragment, 0))
        }
    }

    /**
     * Get Stop loss value
     */
    fun getStopLossValue(): String {
        // In PoR mode the field holds a percentage, so callers always receive a price, never the
        // raw percentage.
        val slValue = when {
            // Convert the percentage to a trigger price when PoR mode is on
            binding.xStopLossInput.isPorTagVisible -> {
                calculateTriggerPrice(binding.xStopLossInput.edContent, true, slPriceType.isMarkPriceType())
            }
            // PoR mode is off, return edit text content directly
            else -> {
                binding.xStopLossInput.edContent
            }
        }
        return slValue
    }

    /**
     * For a market stop price the trigger is the take-profit value itself. For a limit stop price
     * it is whatever the price-mode field holds, with no percentage conversion.
     */
    fun getTriggerPriceValue(): String {
        // If "Market stop price" is enabled, send the Take profit value as trigger price
        return if (stopPriceType.isMarketStopPriceType()) {
            getTakeProfitValue()
        } else {
            binding.xTakeProfitPriceMode.edContent
        }
    }

    /**
     * Get Take profit value
     */
    fun getTakeProfitValue(): String {
        val tpValue = when {
            // Convert the percentage to a trigger price when PoR mode is on
            binding.xTakeProfitInput.isPorTagVisible -> {
                calculateTriggerPrice(binding.xTakeProfitInput.edContent, false, tpPriceType.isMarkPriceType())
            }
            // PoR mode is off, return edit text content directly
            else -> {
                binding.xTakeProfitInput.edContent
            }
        }
        return tpValue
    }

    companion object {

        /**
         * Validate stop loss input
         */
        fun FutureTPSLSettingFragment.validateStopLossInput(newText: String, isCalculateTriggerPrice: Boolean) {
            val stopLossValue = if (isCalculateTriggerPrice) {
                calculateTriggerPrice(newText, true, slPriceType.isMarkPriceType())
            } else {
                newText
            }

            // Validate based on order type
            when {
                // Only a positive value is checked against a reference price. A negative value
                // shows an error with empty text. Zero, unparsable text or an unchecked box clears
                // the error.
                binding.cbStopLoss.isChecked && DecimalUtil.getSafeDouble(stopLossValue) > 0 -> {
                    // Check stop loss price against order type and position direction
                    when {
                        // Market orders compare against the live mark or last price, chosen by
                        // slPriceType. All other order types compare against the limit price in
                        // tpslConfig.
                        isMarketOrder() -> {
                            // For market orders, compare with market price (mark price or last price)
                            val longOrShort = if (!isLongPosition()) {
                                // For short positions, stop loss should be greater than market price
                                if (slPriceType.isMarkPriceType()) {
                                    // Equal to the reference price counts as an error in every
                                    // branch. A stop loss must be strictly beyond the current
                                    // price.
                                    if (DecimalUtil.getSafeDouble(stopLossValue) <= DecimalUtil.getSafeDouble(viewModel.defaultPrice)) {
                                        val unless = getString(R.string.app_balance_future_should_more_than)

                                        binding.xStopLossInput.setInputErrorVisible(String.format(unless, getString(R.string.futures_stop_loss_hint), getString(R.string.app_balance_future_mark_price)))
                                    } else {
                                        binding.xStopLossInput.setInputErrorDisable()
                                    }
                                } else {
                                    if (DecimalUtil.getSafeDouble(stopLossValue) <= DecimalUtil.getSafeDouble(viewModel.getLastPrice())) {
                                        val unless = getString(R.string.app_balance_future_should_more_than)

                                        binding.xStopLossInput.setInputErrorVisible(String.format(unless, getString(R.string.futures_stop_loss_hint), getString(R.string.app_balance_future_last_price)))
                                    } else {
                                        binding.xStopLossInput.setInputErrorDisable()
                                    }
                                }
                            } else {
                                // For long positions, stop loss should be less than market price

                                if (slPriceType.isMarkPriceType()) {
                                    if (DecimalUtil.getSafeDouble(stopLossValue) >= DecimalUtil.getSafeDouble(viewModel.defaultPrice)) {
                                        val unless = getString(R.string.app_balance_future_should_less_than)

                                        binding.xStopLossInput.setInputErrorVisible(String.format(unless, getString(R.string.futures_stop_loss_hint), getString(R.string.app_balance_future_mark_price)))
                                    } else {
                                        binding.xStopLossInput.setInputErrorDisable()
                                    }
                                } else {
                                    if (DecimalUtil.getSafeDouble(stopLossValue) >= DecimalUtil.getSafeDouble(viewModel.getLastPrice())) {
                                        val unless = getString(R.string.app_balance_future_should_less_than)

                                        binding.xStopLossInput.setInputErrorVisible(String.format(unless, getString(R.string.futures_stop_loss_hint), getString(R.string.app_balance_future_last_price)))
                                    } else {
                                        binding.xStopLossInput.setInputErrorDisable()
                                    }
                                }
                            }
                            longOrShort
                        }
                        else -> {
                            // For limit orders or other order types, compare with limit order price
                            // Get tpslConfig from ViewModel
                            val tpslConfig = viewModel.tpslConfig.value
                            // With no tpslConfig the reference is "" and goes through
                            // getSafeDouble like any other text.
                            val limitOrderPrice = tpslConfig?.limitOrderPrice ?: ""

                            val longOrShort = if (!isLongPosition()) {
                                // For short positions, stop loss should be greater than limit order price
                                if (DecimalUtil.getSafeDouble(stopLossValue) <= DecimalUtil.getSafeDouble(limitOrderPrice)) {
                                    val unless = getString(R.string.app_balance_future_should_more_than)

                                    binding.xStopLossInput.setInputErrorVisible(String.format(unless, getString(R.string.futures_stop_loss_hint), getString(R.string.app_order_limit_price)))
                                } else {
                                    binding.xStopLossInput.setInputErrorDisable()
                                }
                            } else {
                                // For long positions, stop loss should be less than limit order price
                                if (DecimalUtil.getSafeDouble(stopLossValue) >= DecimalUtil.getSafeDouble(limitOrderPrice)) {
                                    val unless = getString(R.string.app_balance_future_should_less_than)

                                    binding.xStopLossInput.setInputErrorVisible(String.format(unless, getString(R.string.futures_stop_loss_hint), getString(R.string.app_order_limit_price)))
                                } else {
                                    binding.xStopLossInput.setInputErrorDisable()
                                }
                            }
                            longOrShort
                        }
                    }
                }
                binding.cbStopLoss.isChecked && DecimalUtil.getSafeDouble(stopLossValue) < 0 -> {
                    binding.xStopLossInput.setInputErrorVisible("")
                }
                else -> binding.xStopLossInput.setInputErrorDisable()
            }
        }

        /**
         * Validate take profit input
         */
        fun FutureTPSLSettingFragment.validateTakeProfitInput(newText: String, isShowError: Boolean) {
            val takeProfitValue = if (isShowError) {
                calculateTriggerPrice(newText, false, tpPriceType.isMarkPriceType())
            } else {
                newText
            }

            // Validate based on order type
            when {
                // These are the same rules as stop loss with the directions reversed: a long take
                // profit must be strictly above the reference, and a short one strictly below.
                binding.cbTakeProfit.isChecked && DecimalUtil.getSafeDouble(takeProfitValue) > 0 -> {
                    // Check take profit price against order type and position direction
                    when {
                        isMarketOrder() -> {
                            // For market orders, compare with market price (mark price or last price)
                            val longOrShort = if (!isLongPosition()) {
                                // For short positions, take profit should be less than market price
                                if (tpPriceType.isMarkPriceType()) {
                                    if (DecimalUtil.getSafeDouble(takeProfitValue) >= DecimalUtil.getSafeDouble(viewModel.defaultPrice)) {
                                        val unless = getString(R.string.app_balance_future_should_less_than)

                                        // The reference name comes from tpPriceType.getHintName.
                                        // The stop-loss messages use fixed string resources
                                        // instead.
                                        binding.xTakeProfitInput.setInputErrorVisible(String.format(unless, getString(R.string.futures_take_profit_hint), tpPriceType.getHintName(requireContext())))
                                    } else {
                                        binding.xTakeProfitInput.setInputErrorDisable()
                                    }
                                } else {
                                    if (DecimalUtil.getSafeDouble(takeProfitValue) >= DecimalUtil.getSafeDouble(viewModel.getLastPrice())) {
                                        val unless = getString(R.string.app_balance_future_should_less_than)

                                        binding.xTakeProfitInput.setInputErrorVisible(String.format(unless, getString(R.string.futures_take_profit_hint), tpPriceType.getHintName(requireContext())))
                                    } else {
                                        binding.xTakeProfitInput.setInputErrorDisable()
                                    }
                                }
                            } else {
                                // For long positions, take profit should be greater than market price
                                if (tpPriceType.isMarkPriceType()) {
                                    if (DecimalUtil.getSafeDouble(takeProfitValue) <= DecimalUtil.getSafeDouble(viewModel.defaultPrice)) {
                                        val unless = getString(R.string.app_balance_future_should_more_than)

                                        binding.xTakeProfitInput.setInputErrorVisible(String.format(unless, getString(R.string.futures_take_profit_hint), tpPriceType.getHintName(requireContext())))
                                    } else {
                                        binding.xTakeProfitInput.setInputErrorDisable()
                                    }
                                } else {
                                    if (DecimalUtil.getSafeDouble(takeProfitValue) <= DecimalUtil.getSafeDouble(viewModel.getLastPrice())) {
                                        val unless = getString(R.string.app_balance_future_should_more_than)

                                        binding.xTakeProfitInput.setInputErrorVisible(String.format(unless, getString(R.string.futures_take_profit_hint), tpPriceType.getHintName(requireContext())))
                                    } else {
                                        binding.xTakeProfitInput.setInputErrorDisable()
                                    }
                                }
                            }
                            longOrShort
                        }
                        else -> {
                            // For limit orders or other order types, compare with limit order price
                            // Get tpslConfig from ViewModel
                            val tpslConfig = viewModel.tpslConfig.value
                            val limitOrderPrice = tpslConfig?.limitOrderPrice ?: ""

                            val longOrShort = if (isLongPosition()) {
                                // For long positions, take profit should be greater than limit order price
                                if (DecimalUtil.getSafeDouble(takeProfitValue) <= DecimalUtil.getSafeDouble(limitOrderPrice)) {
                                    val unless = getString(R.string.app_balance_future_should_more_than)

                                    binding.xTakeProfitInput.setInputErrorVisible(String.format(unless, getString(R.string.futures_take_profit_hint), getString(R.string.app_order_limit_price)))
                                } else {
                                    binding.xTakeProfitInput.setInputErrorDisable()
                                }
                            } else {
                                // For short positions, take profit should be less than limit order price
                                if (DecimalUtil.getSafeDouble(takeProfitValue) >= DecimalUtil.getSafeDouble(limitOrderPrice)) {
                                    val unless = getString(R.string.app_balance_future_should_less_than)

                                    binding.xTakeProfitInput.setInputErrorVisible(String.format(unless, getString(R.string.futures_take_profit_hint), getString(R.string.app_order_limit_price)))
                                } else {
                                    binding.xTakeProfitInput.setInputErrorDisable()
                                }
                            }
                            longOrShort
                        }
                    }
                }
                binding.cbTakeProfit.isChecked && DecimalUtil.getSafeDouble(takeProfitValue) < 0 -> {
                    binding.xTakeProfitInput.setInputErrorVisible("")
                }
                else -> binding.xTakeProfitInput.setInputErrorDisable()
            }
        }

        /**
         * Validate the stop limit price against the trigger price or the limit order price
         */
        fun FutureTPSLSettingFragment.validateStopLimitPrice(price: String, triggerPrice: String) {
            val limitOtrStr = getString(R.string.app_trade_trigger_price2)
            var error = triggerPrice
            var name = limitOtrStr
            // Non-market orders compare with the limit order price
            if (isMarketOrder().not()){
                val tpslConfig = viewModel.tpslConfig.value
                error = tpslConfig?.limitOrderPrice ?: ""
                name = getString(R.string.app_order_limit_price)
            }

            when {
                // Only runs while take profit is checked and the price is positive. Anything else
                // clears the error.
                binding.cbTakeProfit.isChecked && DecimalUtil.getSafeDouble(price) > 0  -> {
                    when {
                        else -> {
                            val longOrShort = if (!isLongPosition()) {
                                // For short positions, the stop limit price should not be greater than the compared price
                                if (DecimalUtil.getSafeDouble(price) > DecimalUtil.getSafeDouble(error)) {
                                    val unless = getString(R.string.app_balance_future_should_less_than)

                                    binding.xTakeProfitPriceMode.setInputErrorVisible(String.format(unless, getString(R.string.futures_price_stop_limit), name.lowercase(Locale.ROOT)))
                                } else {
                                    binding.xTakeProfitPriceMode.setInputErrorDisable()
                                }
                            } else {
                                // For long positions, the stop limit price should not be less than the compared price
                                if (DecimalUtil.getSafeDouble(price) < DecimalUtil.getSafeDouble(error)) {
                                    val unless = getString(R.string.app_balance_future_should_more_than)

                                    binding.xTakeProfitPriceMode.setInputErrorVisible(String.format(unless, getString(R.string.futures_price_stop_limit), name.lowercase(Locale.ROOT)))
                                } else {
                                    binding.xTakeProfitPriceMode.setInputErrorDisable()
                                }
                            }
                            longOrShort
                        }
                    }
                }
                else -> {
                    binding.xTakeProfitPriceMode.setInputErrorDisable()
                }
            }
        }
    }

    /**
     * Calculate trigger price based on percentage and price type
     * @param percent Percentage value
     * @param isStopLoss Whether it is stop loss
     * @param isMarkPrice Whether it is mark price type
     */
    fun calculateTriggerPrice(percent: String, isStopLoss: Boolean, isMarkPrice: Boolean): String {
        // An empty percentage comes back unchanged, so callers get "" rather than a price of zero.
        if (percent.isEmpty()) return percent
        // Mark price uses viewModel.defaultPrice; last price uses getLastPrice(). The same pair is
        // what the validators compare against.
        val searchPrice = if (isMarkPrice) viewModel.defaultPrice else viewModel.getLastPrice()
        // Get leverage from position or config
        val leverageValue = BigDecimal.ONE
        // Leverage falls back to "1" when there is no position or no cached value, so the
        // percentage is then applied to the price one to one.
        val leverageStr = when {
            UserSession.instance.isLoggedIn() -> {
                // User is logged in: get leverage from position
                viewModel.getPosition()?.getContracts(viewModel.getCurrentSymbol())?.leverage ?: "1"
            }
            else -> {
                // User is not logged in: get leverage from the cached futures config
                val config = androidx.room.AppHelpers.getFuturesConfig()
                // Get current symbol from viewModel.symbolData or use last symbol
                val symbol = viewModel.symbolData.value ?: BaseSocketViewModel.getLastSymbol(ExchangeType.FUTURES)
                (config.getLeverage(symbol)?.toString() ?: "1")
            }
        }
        //Price change percentage
        val amplitude = leverageValue.divide(leverageStr.toBigDecimal(), decimalScale, BigDecimal.ROUND_HALF_UP).multiply(BigDecimal(DecimalUtil.getSafeDouble(percent))).divide(
            BigDecimal(100),
            decimalScale,
            BigDecimal.ROUND_HALF_UP
        )
        // The upward branch gives price * (1 + amplitude) and the other gives price * (1 -
        // amplitude). With a price of 20000 and amplitude 0.05, a long take profit is 21000 and a
        // long stop loss is 19000.
        val orderPrice = when {
            // Long take profit and short stop loss trigger upward
            (isLongPosition() && !isStopLoss) || (!isLongPosition() && isStopLoss) -> {
                // Subtracting the remainder truncates toward zero onto the tick grid. For example,
                // 21000.037 with tick 0.01 has remainder 0.007 and becomes 21000.03, never
                // rounding up to the next tick.
                searchPrice.toBigDecimal().multiply(BigDecimal.ONE.add(amplitude)).run {
                    // Ensure price is on tick grid: price - (price % tickSize)
                    subtract(this.remainder(tickSize.toBigDecimal()))
                }
            }
            else -> {
                searchPrice.toBigDecimal().multiply(BigDecimal.ONE.subtract(amplitude)).run {
                    // Ensure price is on tick grid: price - (price % tickSize)
                    subtract(this.remainder(tickSize.toBigDecimal()))
                }
            }
        }
        // A large downward amplitude (above 1) would make the price negative, so it is clamped to
        // zero. The validators then treat zero as "no value" and clear the error.
        val triggerPrices = if (orderPrice < BigDecimal.ZERO) BigDecimal.ZERO else orderPrice

        // toPlainString keeps the result free of exponent notation, so "1E+1" is written as "10"
        // before it reaches the input field or the request.
        return triggerPrices.stripTrailingZeros().toPlainString()
    }

    /**
     * Check if it is long position
     */
    fun isLongPosition(): Boolean {
        // Get isLong from arguments
         return arguments?.getBoolean("isLongKey") ?: true // Default to long position
    }

    /**
     * A missing tpslConfig counts as not market, so callers fall into the limit-price branches.
     */
    fun isMarketOrder(): Boolean {
        return viewModel.tpslConfig.value?.tradeOrderType == TradingOrderType.MARKET
    }


    /**
     * Update PnL hint
     * @param pnlDisplay Target TextView
     * @param price Price value
     * @param isStopLoss Whether it is stop loss type
     * @param isStopLimit Whether it is stop limit type
     */
    fun updatePnlHint(pnlDisplay: TextView, price: String, isStopLoss: Boolean, isStopLimit: Boolean) {
        // Get tpslConfig from ViewModel
        val tpslConfig = viewModel.tpslConfig.value
        val amount = tpslConfig?.amount?.toString() ?: ""
        val qtyValue = amount.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val pnlStr = run {
            // Shows "--" when there is no price or the amount is not positive.
            if (price.isNotEmpty() && qtyValue > BigDecimal.ZERO) {
                val lastPrice = viewModel.getLastPrice()
                val entryPrice = if (isMarketOrder()) {
                    lastPrice.toBigDecimal()
                } else {
                    // Use limit order price from viewModel
                    val tpslConfig = viewModel.tpslConfig.value
                    val limitOrderPrice = tpslConfig?.limitOrderPrice ?: ""
                    // A limit order without a limit price cannot give an entry, so the hint shows
                    // "--".
                    if (limitOrderPrice.isEmpty()) return@run "--"
                    // Use the limit price when it is better than the last price, otherwise the last price
                    if (isLongPosition() && limitOrderPrice.toDouble() < lastPrice.toDouble() || !isLongPosition() && limitOrderPrice.toDouble() > lastPrice.toDouble()) {
                        limitOrderPrice.toBigDecimal() // Highest price when shorting, lowest price when longing
                    }else{
                        viewModel.getLastPrice().toBigDecimal()
                    }
                }
                // (trigger price - entry price) * amount, negated for short positions
                price.toBigDecimal().subtract(entryPrice).multiply(qtyValue).multiply((if (isLongPosition()) "1" else "-1").toBigDecimal()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
            } else "--"
        }
        val triggerPrice = price.ifEmpty { "--" }

        var shopLimit = ""
        val msg = if (!isStopLoss) {
            if (stopPriceType.isMarketStopPriceType()) {
                getResources().getString(R.string.app_futures_take_profit_pnl_tips).format(tpPriceType.getDisplayName(requireContext()).lowercase(Locale.ROOT), triggerPrice, pnlStr)
            } else {
                // In stop-limit mode the message also shows the take-profit value. It is kept in
                // shopLimit so it can be highlighted below.
                shopLimit = getTakeProfitValue()
                getResources().getString(R.string.app_futures_setting_take_profit_limit_pnl_tips).format(
                    tpPriceType.getDisplayName(requireContext()).lowercase(Locale.ROOT), shopLimit.ifEmpty { "--" }, triggerPrice, pnlStr
                )
            }
        } else {
            getResources().getString(R.string.app_futures_setting_stop_loss_pnl_tips).format(slPriceType.getDisplayName(requireContext()).lowercase(Locale.ROOT), triggerPrice, pnlStr)
        }
        // Set color/bold for the values in the message
        val spannable = SpannableString(msg)
        // Highlight the trigger price
        val priceIdx = msg.indexOf(triggerPrice)
        if (priceIdx != -1) {
            spannable.setSpan(ForegroundColorSpan(resources.getColor(R.color.x_text_color_1, null)), priceIdx, priceIdx + triggerPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), priceIdx, priceIdx + triggerPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (shopLimit.isNotEmpty()) {
            // Highlight the take profit value
            val shopLimitIdx = msg.indexOf(shopLimit)
            if (shopLimitIdx != -1) {
                spannable.setSpan(ForegroundColorSpan(resources.getColor(R.color.x_text_color_1, null)), shopLimitIdx, shopLimitIdx + shopLimit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(StyleSpan(Typeface.BOLD), shopLimitIdx, shopLimitIdx + shopLimit.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Find and set color for estimated net profit (pnlStr)
        val pnlIdx = msg.lastIndexOf(pnlStr)
        if (pnlIdx != -1) {
            // Zero PnL is shown in green, and only negative values are red.
            val color = if (DecimalUtil.getSafeDouble(pnlStr) >= 0.0) {
                resources.getColor(R.color.theme_green, null)
            } else {
                resources.getColor(R.color.theme_red, null)
            }
            spannable.setSpan(ForegroundColorSpan(color), pnlIdx, pnlIdx + pnlStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(StyleSpan(Typeface.BOLD), pnlIdx, pnlIdx + pnlStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        pnlDisplay.text = spannable
    }


    /**
     * Update simple display names for TP and SL price types
     */
    fun updateSimpleDisplayNames() {
        binding.tvTpPriceType.text = tpPriceType.getSimpleDisplayName(requireContext())
        binding.tvSlPriceType.text = slPriceType.getSimpleDisplayName(requireContext())
    }

    /**
     * Check if the input is valid.
     */
    fun checkInputsValid(): Result<Unit?> { return runCatching {
        val takeProfitCheck = binding.cbTakeProfit
        val takeProfit = binding.xTakeProfitInput
        val stopLoss = binding.xStopLossInput
        val takeProfitPriceMode = binding.xTakeProfitPriceMode
        val takeProfitValid = if (takeProfitCheck.isChecked) {
            // A limit stop price also needs a valid stop limit price
            val limitPriceValid = !(stopPriceType == StopPriceType.LIMIT_STOP_PRICE && (!takeProfitPriceMode.isErrorHidden() || takeProfitPriceMode.edContent.toBigDecimal() <= BigDecimal.ZERO))
            takeProfit.isErrorHidden() && takeProfit.edContent.toBigDecimal() > BigDecimal.ZERO && limitPriceValid
        } else true
        val stopLossEnabled = binding.cbStopLoss.isChecked
        val stopLossInvalid = stopLossEnabled && (!stopLoss.isErrorHidden() || stopLoss.edContent.toBigDecimal() <= BigDecimal.ZERO)
        // The parent is told the combined state. An unchecked side always counts as valid.
        onValidityChanged?.invoke(takeProfitValid && !stopLossInvalid)
    } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTpslSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            tvTpPriceType.setOnClickListener(TpslClickListener(0, this, this@FutureTPSLSettingFragment))
            tvSlPriceType.setOnClickListener(TpslClickListener(1, this, this@FutureTPSLSettingFragment))
            cbTakeProfit.setOnCheckedChangeListener(TpslVisibilityListener(this, 0))
            cbStopLoss.setOnCheckedChangeListener(TpslVisibilityListener(this, 1))
            // Limit the number of decimals to the product's price scale
            viewModel.productFutures.value?.let {
                xTakeProfitInput.addTextWatcher(DecimalInputWatcher(it.priceScale))
                xStopLossInput.addTextWatcher(DecimalInputWatcher(it.priceScale))
                xTakeProfitPriceMode.addTextWatcher(DecimalInputWatcher(it.priceScale))
            }
        }
        // Price types are restored whatever the direction. Prices are restored only if the
        // config's isLong matches this fragment's direction. Otherwise both fields are emptied so
        // a long's prices are not reused for a short.
        viewModel.tpslConfig.value?.let { config ->
            tpPriceType = config.tpPriceType
            slPriceType = config.slPriceType
            // Restore the prices only when the config belongs to the same position direction
            if (isLongPosition() && config.isLong || !isLongPosition() && !config.isLong) {
                binding.xTakeProfitInput.edContent = config.tpPrice
                binding.xStopLossInput.edContent = config.slPrice
            } else {
                binding.xTakeProfitInput.edContent = ""
                binding.xStopLossInput.edContent = ""
            }
        }
        // Must run after the price types above are restored, or the labels would show the field
        // defaults.
        updateSimpleDisplayNames()
        with(binding) {
            // Both inputs start disabled. They change only through the checkbox listeners attached
            // below.
            xTakeProfitInput.isEnabled = false
            xStopLossInput.isEnabled = false
            // These listeners replace the TpslVisibilityListener instances set at the top of
            // onViewCreated, because a CompoundButton holds a single checked-change listener.
            cbTakeProfit.setOnCheckedChangeListener(TpslSwitchListener(0, this, this@FutureTPSLSettingFragment))
            cbStopLoss.setOnCheckedChangeListener(TpslSwitchListener(1, this, this@FutureTPSLSettingFragment))
            xTakeProfitInput.setOnAfterTextChangeListener(TpslInputListener(0, this, this@FutureTPSLSettingFragment))
            xStopLossInput.setOnAfterTextChangeListener(TpslInputListener(1, this, this@FutureTPSLSettingFragment))
            SoftInputUtil().attachSoftInput(binding.xStopLossInput, CallbackDispatcher(this@FutureTPSLSettingFragment, 17))
            xTakeProfitInput.setMenuClickListener(TpslClickListener(2, this, this@FutureTPSLSettingFragment))
            xStopLossInput.setMenuClickListener(TpslClickListener(3, this, this@FutureTPSLSettingFragment))
            xTakeProfitPriceMode.setMenuClickListener(TpslClickListener(4, this, this@FutureTPSLSettingFragment))
            xTakeProfitPriceMode.setOnAfterTextChangeListener(TpslInputListener(2, this, this@FutureTPSLSettingFragment))
            // Set after the listeners are attached so the change reaches them. A CompoundButton
            // reports only an actual change, so a box that is already checked triggers no callback
            // here.
            cbTakeProfit.isChecked = true
            cbStopLoss.isChecked = true
        }
    }
}
