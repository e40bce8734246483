/*
 * Collects a futures order's fields in mutable properties, checks them against the symbol's
 * product config and current prices, and turns them into a request parameter map. A caller fills
 * the properties, calls validate, and then calls buildParams or buildRequestBody. validate shows a
 * toast and returns false at the first rule that fails. validate also writes tpSlValid, and
 * buildParams sends take-profit and stop-loss fields only when that flag and tpSlEnabled are both
 * true, so the build relies on validate having run first. State between calls lives only in the
 * properties, including execInst, which buildParams may set.
 */
package io.garvotix.exchange.trading.ui.help

import android.content.Context
import androidx.room.AppHelpers
import com.ascendex.exchange.R
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.entitytype.TimeInForce
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.EncryptionUtil
import okhttp3.RequestBody
import app.datetime.JsonRequestBody
import toast.ToastUtils
import java.math.BigDecimal

class FuturesOrderBuilder(
    val context: Context,
    val symbol: String
) {

    /**
     * Compared against the literal "buy" throughout, so any other value is handled as the short
     * side; reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var side: String
    var positionMode: String? = null
    /**
     * Must be assigned before validate or buildParams, since both read it on every call.
     */
    lateinit var tradingOrderType: TradingOrderType
    var stopPriceType: StopPriceType? = null
    /**
     * Zero or below means unset, and the notional check in validate then falls back to lastPrice.
     */
    var price = 0.0
    /**
     * Sent as orderQty, except for amount-based limit orders, where buildParams divides it by
     * price to get the quantity.
     */
    var amount = 0.0
    var timeInForce = TimeInForce.GTC
    /**
     * Read only by the first validate block, which runs when volume is positive and amount is not.
     */
    var volume = 0.0
    var reduceOnly = false
    var takeProfitPrice = 0.0
    var stopLossPrice = 0.0
    var takeProfitStopPriceType = ConditionalOrderStopPriceType.MARK_PRICE
    var stopLossStopPriceType = ConditionalOrderStopPriceType.MARK_PRICE
    var openTakeProfitLimitPrice = 0.0
    var openStopLimitPrice = 0.0
    var markPrice = 0.0
    var stopPrice = 0.0
    var stopByType = ConditionalOrderStopPriceType.LAST_PRICE
    var trailingPeg: String? = null
    var lastPrice = 0.0
    var positionId: String? = null
    var amountBased = false
    var tpSlEnabled = false
    /**
     * Written by validate and read by buildParams; it ends up true only when at least one positive
     * take-profit or stop-loss price passed its direction check.
     */
    var tpSlValid = false
    /**
     * Decimal places used to round amount-based quantities and to format the notional figures in
     * toasts.
     */
    val qtyScale: Int
    /**
     * buildParams sets it to OpenStopMkt when it sends take-profit/stop-loss fields and never
     * clears it, so later builds on the same instance keep sending it.
     */
    var execInst: String? = null

    // 跟单买卖时
    var isRalvoVo = false

    init {
        val pf = AppHelpers.getProductFutures(symbol)
        // Falls back to four decimal places when the symbol has no product entry.
        qtyScale = pf?.qtyScale ?: 4
    }

    /**
     * 是否可以提交
     */
    fun validate(): Boolean {
        // When this is null, the notional block and the lot, tick and min/max checks are skipped,
        // and only the input, trailing and take-profit/stop-loss checks apply.
        val futuresConfig = AppHelpers.getFuturesConfig().getProductFutures(symbol)
        // 总金额限制
        if (volume > 0 && amount <= 0 && futuresConfig != null) {
            val maxMinQty = futuresConfig.maxMinQty
            val maxNotional = DecimalUtil.getSafeDouble(maxMinQty.maxNotional)
            var toast = ""
            var isOk = true
            val minNotional = DecimalUtil.getSafeDouble(maxMinQty.minNotional)
            // Reference price is the stop price for conditional orders and the entered price
            // otherwise; either falls back to lastPrice when it is zero or negative.
            val p = if (tradingOrderType == TradingOrderType.CONDITIONAL_ORDER_TYPE) {
                if (stopPrice > 0.0) stopPrice else lastPrice
            } else {
                if (price > 0.0) price else lastPrice
            }
            // Both bounds are the notional limits scaled by p. For example, minNotional 0.01 and p
            // 20000 give a lower bound of 200, so a volume of 150 fails.
            if (volume < (p * minNotional)) {
                toast = String.format(
                    context.resources.getString(R.string.futures_trading_min_volume_tips),
                    maxMinQty.minNotional + maxMinQty.baseAsset,
                    DecimalUtil.beautifulDouble(minNotional * p, qtyScale) + maxMinQty.quoteAsset
                )
                isOk = false
            } else if (volume > (p * maxNotional)) {
                toast = String.format(
                    context.resources.getString(R.string.futures_trading_max_volume_tips),
                    maxMinQty.maxNotional + maxMinQty.baseAsset,
                    DecimalUtil.beautifulDouble(maxNotional * p, qtyScale) + maxMinQty.quoteAsset
                )
                isOk = false
            }
            if (!isOk) {
                ToastUtils.showShort(toast)
                return false
            }
        }

        // 输入框数值校验
        val (commonCheck, tipsRes) = commonValidate()
        if (!commonCheck) {
            ToastUtils.showShort(context.resources.getString(tipsRes))
            return false
        }

        // 跟踪委托结果值校验
        if (tradingOrderType == TradingOrderType.TRAILING_STOP) {
            val trailing = DecimalUtil.getSafeDouble(trailingPeg)
            var currentPrice = lastPrice
            if (currentPrice <= 0) currentPrice = markPrice
            // The peg must lie between 0.1% of the current price and the price itself. With
            // lastPrice 20000 it must be between 20 and 20000. markPrice is used only when
            // lastPrice is not positive.
            if (trailing < (currentPrice * 0.001) || trailing > currentPrice) {
                ToastUtils.showStringRes(R.string.futures_trail_value_error)
                return false
            }
        }
        // For market or limit orders with take-profit/stop-loss on, this branch ends validate in
        // every case, so the lot, tick and min/max checks are not run for them.
        if (tradingOrderType.isMarketOrLimit() && tpSlEnabled) {
            // Reset first so that a failed or skipped check never leaves an earlier true value for
            // buildParams.
            tpSlValid = false
            if (takeProfitPrice > 0) {
                val tpCurrenPrice = if (takeProfitStopPriceType.isMarkPriceType()) {
                    markPrice
                } else {
                    lastPrice
                }
                // A long take-profit must be strictly above the reference price: 105 against 100
                // passes, while 100 or 95 fails. A short take-profit must be strictly below it.
                if (side == "buy") { // 止盈多仓
                    if (takeProfitPrice - tpCurrenPrice <= 0) {
                        ToastUtils.showShort(
                            String.format(
                                context.getString(R.string.app_balance_future_should_more_than),
                                context.getString(R.string.futures_take_profit_hint),
                                takeProfitStopPriceType.getHintName(context)
                            )
                        )
                        return false
                    }
                } else {
                    if (takeProfitPrice - tpCurrenPrice >= 0) {
                        ToastUtils.showShort(
                            String.format(
                                context.getString(R.string.app_balance_future_should_less_than),
                                context.getString(R.string.futures_take_profit_hint),
                                takeProfitStopPriceType.getHintName(context)
                            )
                        )
                        return false
                    }
                }
                tpSlValid = true
            }
            if (stopLossPrice > 0) {
                val slCurrenPrice = if (stopLossStopPriceType.isMarkPriceType()) {
                    markPrice
                } else {
                    lastPrice
                }
                // Stop-loss mirrors take-profit: a long must be strictly below the reference
                // price, and a short strictly above it.
                if (side == "buy") { // 止损多仓
                    if (stopLossPrice - slCurrenPrice >= 0) {
                        ToastUtils.showShort(
                            String.format(
                                context.getString(R.string.app_balance_future_should_less_than),
                                context.getString(R.string.futures_stop_loss_hint),
                                stopLossStopPriceType.getHintName(context)
                            )
                        )
                        return false
                    }
                } else { // 止损空仓
                    if (stopLossPrice - slCurrenPrice <= 0) {
                        ToastUtils.showShort(
                            String.format(
                                context.getString(R.string.app_balance_future_should_more_than),
                                context.getString(R.string.futures_stop_loss_hint),
                                stopLossStopPriceType.getHintName(context)
                            )
                        )
                        return false
                    }
                }
                tpSlValid = true
            }
            // 校验成功，不校验限价单相关
            return true
        }

        // lotSize、tickSize 校验
        if (futuresConfig != null) {
            // 限价委托数量精度检查，仅按数量下单需要检测
            if (tradingOrderType.isLimit() && !amountBased) {
                // Only the first failing rule is reported, checked in the order lot size,
                // stop-price tick, then price tick. Amount-based limit orders skip these checks
                // because buildParams derives their quantity later.
                val productPrecision = futuresConfig.tickLotConfig
                var commonPrecisionValid = true
                var toastString: String? = null
                if (productPrecision.isUseLot && !OrderForm.isValidMultiple(
                        amount,
                        productPrecision.lotSize
                    )
                ) {
                    toastString = context.getString(R.string.app_trade_amount_size_error_toast)
                    toastString = String.format(toastString, productPrecision.lotSize)
                    commonPrecisionValid = false
                } else if (tradingOrderType.isCanConditional &&  // 条件单校验
                    productPrecision.isUseTick &&
                    !OrderForm.isValidMultiple(stopPrice, productPrecision.tickSize)
                ) {
                    toastString = context.getString(R.string.app_trade_stop_price_size_error_toast)
                    toastString = String.format(toastString, productPrecision.tickSize)
                    commonPrecisionValid = false
                } else if (tradingOrderType.isLimit() && productPrecision.isUseTick && !OrderForm.isValidMultiple(
                        price,
                        productPrecision.tickSize
                    )
                ) { // 限价单校验
                    toastString = context.getString(R.string.app_trade_price_size_error_toast)
                    toastString = String.format(toastString, productPrecision.tickSize)
                    commonPrecisionValid = false
                }
                if (!commonPrecisionValid) {
                    ToastUtils.showShort(toastString)
                    return false
                }
            }

            // 最大最小值校验
            val maxMinQty = futuresConfig.maxMinQty
            var limitValid = true
            // The min/max check is skipped when lastPrice is zero. Here amount is compared with
            // the notional limits directly, whereas the volume block above scales them by price.
            if (lastPrice != 0.0) {
                val maxDealAmount = DecimalUtil.getSafeDouble(maxMinQty.maxNotional)
                val minDealAmount = DecimalUtil.getSafeDouble(maxMinQty.minNotional)
                if (amount > maxDealAmount || amount < minDealAmount) {
                    val sb = StringBuilder().apply {
                        append(context.getString(R.string.app_balance_deal_amount_cant_large))
                        append(" ")
                        append(maxMinQty.maxNotional)
                        append(" ")
                        append(maxMinQty.baseAsset)
                        append(" ")
                        append(context.getString(R.string.app_balance_deal_amount_cant_small))
                        append(" ")
                        append(maxMinQty.minNotional)
                        append(" ")
                        append(maxMinQty.baseAsset)
                    }
                    limitValid = false
                    ToastUtils.showShort(sb.toString())
                }
            }
            if (!limitValid) {
                return false
            }
        }
        return true
    }

    /**
     * Returns a pass flag and a message resource. The order of the when branches decides which
     * message wins: amount 0 with price 0 reports the amount message.
     */
    private fun commonValidate(): Pair<Boolean, Int> {
        return when {
            amount <= 0.0 -> {
                Pair(false, R.string.app_trade_cant_null_amount)
            }
            (tradingOrderType.isLimit() || stopPriceType == StopPriceType.LIMIT_STOP_PRICE) && price <= 0.0 -> {
                Pair(
                    false,
                    R.string.app_trade_cant_null_price
                )
            }

            tradingOrderType == TradingOrderType.CONDITIONAL_ORDER_TYPE && stopPrice <= 0.0 -> {
                Pair(
                    false,
                    R.string.app_trade_trigger_not_null
                )
            }

            else -> Pair(true, R.string.app_trade_trigger_not_null)
        }
    }

    fun buildRequestBody(): RequestBody {
        // Wraps buildParams, so each call gets a new client order id and timestamp.
        return JsonRequestBody.createRequestBodyMap(buildParams())
    }

    fun buildParams(): LinkedHashMap<String, Any?> {
        val params = LinkedHashMap<String, Any?>()
        // 客户指定序号
        params["coid"] = EncryptionUtil.generateString(16)
        params["side"] = side // 买卖
        params["symbol"] = symbol
        positionMode?.let {
            params["positionMode"] = it
        }
        params["time"] = System.currentTimeMillis()

        // 条件单/限价单
        if (tradingOrderType == TradingOrderType.CONDITIONAL_ORDER_TYPE) {
            params["stopPrice"] = stopPrice.toString()
            params["stopBy"] = stopByType.nameValue

            // When stopPriceType is null, a conditional order is built with no orderType entry.
            stopPriceType?.let {
                val currentPrice = if (stopByType.isMarkPriceType()) {
                    markPrice
                } else {
                    lastPrice
                }
                // Shadows the property with a value parsed back from its string form.
                val stopPrice = DecimalUtil.getSafeDouble(this.stopPrice.toString())
                val builder = StringBuilder().apply {
                    // The prefix depends on where the trigger sits relative to the reference
                    // price. A buy with stopPrice 90 against 100 becomes take_profit_ plus the
                    // type name, while 110 becomes stop_. Sells invert this, and an equal price
                    // gives stop_ on both sides.
                    if (side == "buy") {
                        if (stopPrice < currentPrice) {
                            append("take_profit_")
                        } else {
                            append("stop_")
                        }
                    } else {
                        if (stopPrice > currentPrice) {
                            append("take_profit_")
                        } else {
                            append("stop_")
                        }
                    }
                    append(it.getName())
                }
                params["orderType"] = builder.toString()
                // 委托价格
                if (it == StopPriceType.LIMIT_STOP_PRICE) {
                    params["orderPrice"] = price.toString()
                }
            }
        } else {
            params["orderType"] = tradingOrderType.getName()
        }
        // 限价单需提供委托价格
        if (tradingOrderType.isLimit()) {
            // Runs after the conditional branch, so for a type that is both it rewrites orderPrice
            // with the same value.
            params["orderPrice"] = price.toString()
        }

        if (tpSlEnabled && tpSlValid) {
            execInst = "OpenStopMkt"
            if (takeProfitPrice > 0) {
                params["posTakeProfitPrice"] = takeProfitPrice.toString()
                // The order-level triggers are always market; only the position triggers follow
                // the chosen price type.
                params["takeProfitTrigger"] = "market"
                params["posTakeProfitTrigger"] =
                    if (takeProfitStopPriceType.isMarkPriceType()) {
                        "mark"  // 标记价
                    } else {
                        "market" // 最新价
                    }
            }
            if (stopLossPrice > 0) {
                params["posStopLossPrice"] = stopLossPrice.toString()
                params["stopLossTrigger"] = "market"
                params["posStopLossTrigger"] =
                    if (stopLossStopPriceType.isMarkPriceType()) {
                        "mark"  // 标记价
                    } else {
                        "market" // 最新价
                    }
            }
            if (openTakeProfitLimitPrice > 0) {
                params["openTakeProfitLimitPx"] = openTakeProfitLimitPrice.toString()
            }
            if (openStopLimitPrice > 0) {
                params["openStopLimitPx"] = openStopLimitPrice.toString()
            }
        }

        // Post-only is sent instead of timeInForce, not alongside it, and only the plain LIMIT
        // type gets either field.
        if (tradingOrderType == TradingOrderType.LIMIT) {
            if (timeInForce == TimeInForce.POST) {
                params["postOnly"] = true
            } else {
                params["timeInForce"] = timeInForce.v
            }
        }

        // 市价平仓单独增加 timeInForce 参数
        if (tradingOrderType == TradingOrderType.MARKET && reduceOnly) {
            // Closing market orders are sent as immediate-or-cancel.
            params["timeInForce"] = "IOC"
        }

        // 平仓
        params["reduceOnly"] = reduceOnly
        execInst?.let {
            params["execInst"] = it
        }
        // 跟踪委托百分比、跟踪委托值
        if (tradingOrderType == TradingOrderType.TRAILING_STOP) {
            // trailingPeg must be set; the !! throws NullPointerException when it is null.
            params["trailingPeg"] = trailingPeg!!
            params["stopBy"] = "mark"
        }
        positionId?.let {
            params["positionId"] = it
        }
        // 下单量
        if (tradingOrderType.isLimit() && amountBased) {
            // For example, amount 100 at price 25 gives 4, rounded down to qtyScale places.
            // validate rejects a limit order whose price is not positive.
            val quantity = amount.div(price)
            params["orderQty"] = DecimalUtil.beautifulDoubleDown(quantity, qtyScale)
        } else {
            // Going through the string form avoids exponent notation, so 1.0E-5 is sent as
            // 0.000010.
            params["orderQty"] = BigDecimal(amount.toString()).toPlainString()
        }
        params["isRalvoVo"] = isRalvoVo
        return params
    }

}
