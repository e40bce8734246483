/*
 * Fills one list row per futures order: symbol and leverage, margin, prices, quantities, a
 * take-profit/stop-loss summary, a trigger condition, colored status text, a trailing value and a
 * copy-trading tag. Product metadata comes from the futures product cache, keyed by the order's
 * symbol. Cross-margin leverage and margin come from allPosition, which the host assigns and which
 * is read each time a row binds. The status text is built as the type name, then "@", then the
 * state, with a color span over the state part. Taps on the registered child views reach the host
 * through the adapter's child click listener.
 */
package io.garvotix.exchange.trading.ui.order.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cache.ConfigCacheRegistry
import app.datetime.DateUtils
import formatting.TextFormatUtils
import app.kline.ui.OrderViewHelper
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.kline.entity.NowMyOrder
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.StringUtils
import java.util.ArrayList
import java.util.Locale

class FutureOrderAdapter(list: ArrayList<NowMyOrder.DataBean>) : BaseQuickAdapter<NowMyOrder.DataBean, BaseViewHolder>(R.layout.item_future_order_info_layout, list) {

    /**
     * Nullable, and read only inside convert, so assigning it does not redraw rows that are
     * already bound. While it is null, multi rows show "--" for leverage and "-- USDT" for margin.
     */
    @JvmField
    var allPosition: FuturesAllPosition? = null

    init {
        // Taps on these ids are delivered through the base adapter's child click listener. The
        // take-profit/stop-loss label, value and arrow also have their clickability or visibility
        // switched per row further down.
        addChildClickViewIds(
            R.id.iv_position_id, R.id.tv_order_symbol, R.id.tv_revoke,
            R.id.tv_take_profit_stop_loss, R.id.tv_take_profit_stop_loss_label, R.id.iv_take_profit_stop_loss_arrow
        )
    }

    /**
     * Row holders are recycled, so every branch sets each view's visibility and text in both
     * directions; a branch that skipped a view would leave the previous order's content on screen.
     */
    override fun convert(holder: BaseViewHolder, item: NowMyOrder.DataBean) {
        val side = item.side
        val symbol = item.symbol
        ConfigCacheRegistry.getInstance()
        val productCache = ConfigCacheRegistry.getFuturesProductCache()
        // Precondition: the symbol must be non-null and present in the product cache, because both
        // the symbol!! here and futures!! below throw otherwise.
        val futures = productCache.getProductFutures(symbol!!)
        val orderType = item.orderType
        val stopPrice = item.stopPrice
        // Quantity is made absolute and stripped of trailing zeros, so "-1.500" becomes "1.5"; a
        // null or unparseable value goes through getSafeBigDecimal first.
        val orderQty = DecimalUtil.getSafeBigDecimal(item.orderQty).abs().stripTrailingZeros().toPlainString()
        val cumFillQty = item.cumFilledQty
        val baseAsset = futures!!.baseAsset
        val quoteAsset = futures.quoteAsset
        val price = item.price
        val avgPx = item.avgPx
        val isMultiOrder = item.isMulti
        if (isMultiOrder) {
            // Shows the display name followed by the leverage and "X", for example a leverage of
            // 20 gives "<name> 20X". It falls back to "--X" when allPosition is null or
            // getContractsShort returns no entry or no leverage.
            holder.setText(R.id.tv_order_symbol, "${futures.displayName} ${allPosition?.getContractsShort(item.symbol)?.leverage ?: "--"}X")
            //全仓
            holder.setGone(R.id.tv_margin, false)
            holder.setGone(R.id.tv_margin_value, false)
            if(allPosition==null){
                holder.setText(R.id.tv_margin_value, "-- USDT")
            }else{
                // Once allPosition is set, the !! throws if it holds no contracts for this symbol;
                // the leverage is converted to a double before it is passed to getUserMargin.
                val contracts = allPosition?.getContracts(item.symbol)!!
                holder.setText(R.id.tv_margin_value, item.getUserMargin( DecimalUtil.getSafeDouble(contracts.leverage)))
            }

            if (item.positionId != null) {
                // The position id passes through StringUtils.encryptPosId and is then formatted
                // into the position-id string resource; rows without an id hide the view.
                val sb = String.format(context.getString(R.string.futures_position_id), StringUtils.encryptPosId(item.positionId))
                holder.setText(R.id.iv_position_id, sb).setVisible(R.id.iv_position_id, true)
            } else {
                holder.setGone(R.id.iv_position_id, true)
            }
        } else {
            //逐仓
            holder.setGone(R.id.iv_position_id, true)
            holder.setGone(R.id.tv_margin, true)
            holder.setGone(R.id.tv_margin_value, true)
            holder.setText(R.id.tv_order_symbol, futures.displayName.toString())
        }
        // The time shown in the create-time view is taken from lastExecTime.
        holder.setText(R.id.tv_create_time, DateUtils.formatDateTime(item.lastExecTime))
        //是否是市价类型的订单
        val isMarketType = orderType!!.contains(TradingOrderType.MARKET.equalsName) || orderType == "TrailingStopM"
        // Each label is the resource text with the asset in parentheses, for example "<entrust
        // price>(USDT)" when the quote asset is USDT.
        holder.setText(
            R.id.tv_entrust_price_tag, java.lang.String.join("", context.resources.getString(R.string.app_trade_entrust_price), "(", quoteAsset, ")")
        )
        holder.setText(R.id.tv_order_type, OrderViewHelper.getOrderTypeLabel(side, holder.getView<TextView>(R.id.tv_order_type), context))
        holder.setText(R.id.tv_order_side, OrderViewHelper.getSideLabel(side, item.positionMode, holder.getView<TextView>(R.id.tv_order_side), context))
        holder.setText(
            R.id.tv_entrust_amount_tag,
             java.lang.String.join("",context.resources.getString(R.string.app_delegate_order_already_traded_volume), "(", baseAsset, ")")
        )
        // The average price is shown exactly as received, with "--" when it is null or empty.
        if (!TextUtils.isEmpty(avgPx)) {
            holder.setText(R.id.tv_average_prices,avgPx)
        } else {
            holder.setText(R.id.tv_average_prices, "--")
        }
        holder.setText(
            R.id.tv_total_entrustment_tag, java.lang.String.join("",context.resources.getString(R.string.app_delegate_order_qty), "(", baseAsset, ")")
        )
        // This label always appends "(USDT)", whatever the product's quote asset is.
        holder.setText(R.id.tv_average_prices_tag, context.resources.getString(R.string.app_future_avg_price) + "(USDT)")
        // The product's price scale formats both the order price and the stop price; triggerPrice
        // feeds the trigger text further down.
        val priceFiler = futures.priceScale
        val entrustPrice = DecimalUtil.beautifulDouble(price, priceFiler)
        val triggerPrice = DecimalUtil.beautifulDouble(stopPrice, priceFiler)
        if (isMarketType) {
            holder.setText(R.id.tv_entrust_price, context.resources.getString(R.string.app_trade_market))
        } else {
            holder.setText(R.id.tv_entrust_price, TextFormatUtils.trimZero(entrustPrice))
        }
        holder.setText(R.id.tv_entrust_amount, TextFormatUtils.trimZero(cumFillQty))
        holder.setText(R.id.tv_entrust_total_amount, TextFormatUtils.trimZero(orderQty))

        // These are prefix checks, so "TrailingStopM" matches neither of them and is handled in
        // the first branch below.
        val isTakeProfit = orderType.startsWith("TakeProfit")
        val isStop = orderType.startsWith("Stop")
        // Only the exact status "PendingNew" makes the trailing and take-profit/stop branches show
        // the untriggered text.
        val isUntTriggerd = TextUtils.equals("PendingNew", item.status)
        //多头
        val isMore = TextUtils.equals("Buy", side)
        //止盈止损内容显示
        holder.setText(
            R.id.tv_take_profit_stop_loss_label,
            context.getString(R.string.app_trade_future_take_profit) + "/" + context.getString(R.string.app_trade_future_stop_loss)
        )
        // Reset first because plain orders never set a trigger price, and a recycled row would
        // otherwise keep the previous value.
        holder.setText(R.id.tv_trigger_price, "--")
        // Either side being positive makes the summary interactive. For example, a take-profit of
        // 0 and a stop-loss of 95.5 display as "--/" followed by the trimmed stop-loss value, with
        // the arrow shown.
        var isNotNull = false
        var posTakeProfitPrice = "--"
        var posStopLossPrice = "--"
        if (DecimalUtil.getSafeDouble(item.posTakeProfitPrice) > 0) {
            posTakeProfitPrice = TextFormatUtils.trimZero(item.posTakeProfitPrice)
            isNotNull = true
        }
        if (DecimalUtil.getSafeDouble(item.posStopLossPrice) > 0) {
            posStopLossPrice = TextFormatUtils.trimZero(item.posStopLossPrice)
            isNotNull = true
        }

        holder.setText(R.id.tv_take_profit_stop_loss, "$posTakeProfitPrice/$posStopLossPrice")
        val tvTakeProfitStopLossValue = holder.getView<TextView>(R.id.tv_take_profit_stop_loss)
        val tvTakeProfitStopLossLabel = holder.getView<TextView>(R.id.tv_take_profit_stop_loss_label)
        val iv_take_profit_stop_loss_arrow = holder.getView<ImageView>(R.id.iv_take_profit_stop_loss_arrow)
        // When neither price is set, the label and value stop taking clicks and the arrow is gone.
        tvTakeProfitStopLossValue.isClickable = isNotNull
        tvTakeProfitStopLossLabel.isClickable = isNotNull
        iv_take_profit_stop_loss_arrow.visibility = if (isNotNull) View.VISIBLE else View.GONE
        // Covers every type not starting with "TakeProfit" or "Stop", including "TrailingStopM".
        if (!isTakeProfit && !isStop) {
            if (item.orderType == "TrailingStopM") {
                //市价触发
                val statusString = StringBuilder()
                // The builder is still empty here, so position is 0 and the color span covers the
                // whole text, trail label and "@" included, unlike the other branches.
                val position = statusString.length
                statusString.append(context.getString(R.string.app_futures_order_type_trail_stop))
                statusString.append("@")
                // "PendingNew" always takes this gray untriggered path, so the "pendingnew" case
                // inside run below is never reached for this order type.
                if (isUntTriggerd) {
                    statusString.append(context.getString(R.string.app_balance_future_untriggered))
                    val ss2 = SpannableString(statusString)
                    ss2.setSpan(
                        ForegroundColorSpan(context.resources.getColor(R.color.theme_txt_color_sub)), position,
                        statusString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.setText(R.id.tv_status, ss2)
                } else {
                    //订单状态字符颜色显示
                    run {
                        val status: String
                        val colorSpan: ForegroundColorSpan
                        // "New" is compared exactly and shows the triggered text here. The other
                        // statuses are matched after lower-casing with the default locale, and any
                        // unknown status is shown raw in the secondary text color.
                        if (item.status == "New") {
                            status = context.getString(R.string.app_balance_future_triggered)
                            colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.theme_color))
                        } else if (item.status.lowercase(Locale.getDefault()) == "partiallyfilled") {
                            status = context.resources.getString(R.string.app_trade_order_status_PartiallyFilled)
                            colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.theme_orange))
                        } else if (item.status.lowercase(Locale.getDefault()) == "filled") {
                            status = context.resources.getString(R.string.app_trade_order_status_Filled)
                            colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.theme_green))
                        } else if (item.status.lowercase(Locale.getDefault()) == "pendingnew") {
                            status = context.resources.getString(R.string.app_trade_order_status_pending)
                            colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.theme_color))
                        } else {
                            status = item.status
                            colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.theme_txt_color_sub))
                        }
                        statusString.append(status)
                        val ss2 = SpannableString(statusString)
                        ss2.setSpan(colorSpan, position, statusString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        holder.setText(R.id.tv_status, ss2)
                    }
                }
                // For a Buy the trigger reads "≥" and otherwise "≤". A stopBy of "mark" appends
                // "(M)", and any other non-empty stopBy appends "(L)"; for example Buy, trigger
                // 100, mark gives "≥100(M)".
                if (!TextUtils.isEmpty(triggerPrice)) {
                    val triggerString = StringBuilder()
                    if (isMore) {
                        triggerString.append("≥")
                    } else {
                        triggerString.append("≤")
                    }
                    triggerString.append(triggerPrice)
                    if (!TextUtils.isEmpty(item.stopBy)) {
                        if (item.stopBy == "mark") {
                            triggerString.append("(M)")
                        } else {
                            triggerString.append("(L)")
                        }
                    }
                    holder.setText(R.id.tv_trigger_price, triggerString)
                } else {
                    holder.setText(R.id.tv_trigger_price, "--")
                }
            } else {
                // The span starts after the type name, so only "@" and the state are colored; a
                // Limit order in state New reads "<Limit name>@<New text>" with the tail colored.
                val statusString = StringBuilder()
                statusString.append(TradingOrderType.getDisplayNameByType(context, item.orderType))
                val position = statusString.length
                statusString.append("@")
                //订单状态字符颜色显示
                run {
                    val status: String
                    val colorSpan: ForegroundColorSpan
                    // This branch shows the New status string for "New", whereas the trailing
                    // branch shows the triggered text for the same status.
                    if (item.status == "New") {
                        status = context.resources.getString(R.string.app_trade_order_status_New)
                        colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.theme_color))
                    } else if (item.status.lowercase(Locale.getDefault()) == "partiallyfilled") {
                        status = context.resources.getString(R.string.app_trade_order_status_PartiallyFilled)
                        colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.theme_orange))
                    } else if (item.status.lowercase(Locale.getDefault()) == "filled") {
                        status = context.resources.getString(R.string.app_trade_order_status_Filled)
                        colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.theme_green))
                    } else if (item.status.lowercase(Locale.getDefault()) == "pendingnew") {
                        status = context.resources.getString(R.string.app_trade_order_status_pending)
                        colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.theme_color))
                    } else {
                        status = item.status
                        colorSpan = ForegroundColorSpan(context.resources.getColor(R.color.theme_txt_color_sub))
                    }
                    statusString.append(status)
                    val ss2 = SpannableString(statusString)
                    // The span ends at the SpannableString's length, which equals the builder's
                    // length, so the span runs to the end of the text.
                    ss2.setSpan(colorSpan, position, ss2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    holder.setText(R.id.tv_status, ss2)
                }
            }
        } else {
            //止盈止损
            val statusString = StringBuilder()
            val triggerString = StringBuilder()
            //触发条件设置
            //止盈(大于小于)
            statusString.append(TradingOrderType.getDisplayNameByType(context, item.orderType))
            // Take-profit shows "≤" for Buy and "≥" otherwise, and stop shows "≥" for Buy and "≤"
            // otherwise. A Sell stop at 90 with a non-mark stopBy reads "≤90(L)".
            if (isTakeProfit) {
                if (isMore) {
                    triggerString.append("≤")
                } else {
                    triggerString.append("≥")
                }
            } else if (isStop) {
                if (isMore) {
                    triggerString.append("≥")
                } else {
                    triggerString.append("≤")
                }
            }
            // Unlike the trailing branch, the price is appended even when it is empty, which
            // leaves only the comparison sign.
            triggerString.append(triggerPrice)
            if (!TextUtils.isEmpty(item.stopBy)) {
                if (item.stopBy == "mark") {
                    triggerString.append("(M)")
                } else {
                    triggerString.append("(L)")
                }
            }
            holder.setText(R.id.tv_trigger_price, triggerString)

            //状态文字颜色显示及内容设置
            val position = statusString.length
            statusString.append("@")
            if (isUntTriggerd) {
                statusString.append(context.getString(R.string.app_balance_future_untriggered))
                val ss2 = SpannableString(statusString)
                ss2.setSpan(
                    ForegroundColorSpan(context.resources.getColor(R.color.theme_txt_color_sub)),
                    position, statusString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.setText(R.id.tv_status, ss2)
            } else {
                statusString.append(context.getString(R.string.app_balance_future_triggered))
                val ss2 = SpannableString(statusString)
                ss2.setSpan(
                    ForegroundColorSpan(context.resources.getColor(R.color.theme_green)),
                    position, statusString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.setText(R.id.tv_status, ss2)
            }
        }
        //跟踪价格
        if (item.orderType == "TrailingStopM") {
            //显示追踪价格
            holder.setGone(R.id.tv_trail_value_label, false)
            // The trailing value is shown only for "TrailingStopM" and is the raw trailingPeg
            // string.
            holder.setGone(R.id.tv_trail_value, false)
            holder.setText(R.id.tv_trail_value, item.trailingPeg)
        } else {
            holder.setGone(R.id.tv_trail_value_label, true)
            holder.setGone(R.id.tv_trail_value, true)
        }
        //跟单类型
        if (item.specialOrderType.isNullOrEmpty()) {
            // The tag appears only when specialOrderType contains "RalvoVo". Exactly
            // "RalvoVoTrader" shows the cp_trading text, other values containing "RalvoVo" show
            // the follow-order text, and null, empty or any other value hides the tag.
            holder.setGone(R.id.tv_cp_type, true)
        } else if (item.specialOrderType.contains("RalvoVo")) {
            holder.setGone(R.id.tv_cp_type, false)
            if (item.specialOrderType == "RalvoVoTrader") {
                holder.setText(R.id.tv_cp_type, context.getString(R.string.cp_trading))
            } else {
                holder.setText(R.id.tv_cp_type, context.getString(R.string.app_follow_order))
            }
        } else {
            holder.setGone(R.id.tv_cp_type, true)
        }
    }
}
