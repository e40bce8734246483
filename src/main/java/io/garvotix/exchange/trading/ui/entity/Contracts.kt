/*
 * Holds one futures position as sent by the server, keeping its numbers as strings that are parsed
 * again on every read. parseJson builds an instance from a compact JSON object plus mark, index
 * and last prices supplied by the caller. refreshSelf later overwrites the JSON-backed fields in
 * place and leaves those prices, the copy-trading fields and the creation time as they were.
 * contractPositionNotional, taken at the mark price, feeds margin, MMR, the maintenance and
 * initial margins and the effective notional, so a new markPrice or position changes all of them
 * on the next read. Maintenance margin walks tiered rates that the futures configuration returns
 * for the symbol.
 */
package io.garvotix.exchange.trading.ui.entity

import android.text.TextUtils
import androidx.room.AppHelpers
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.util.MarginType
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.max
import kotlinx.serialization.Serializable
import org.json.JSONArray
import org.json.JSONObject

@Serializable
data class Contracts(
    var avgOpenPrice :String, //开仓均价
    var buyOpenOrderNotional :String, //买方开仓名义总和
    var indexPrice :String, //合约指数价格
    var isolatedMargin :String, //逐仓保证金
    var leverage :String, //杠杆倍数
    var marginType :String, //保证金类型 (crossed or isolated)
    var markPrice :String, //合约现价
    var position :String, //仓位
    var realizedPnl :String, //已实现利润
    var referenceCost :String, //参考成本
    var sellOpenOrderNotional :String, //卖方开仓名义总和
    var side :String, //仓位方向 (Long or Short)
    var symbol :String, //标的
    var createAt :Long, //创建时间
    var unrealizedPnl :String, //未实现盈亏
    var positionMode :String?, //合约仓位模式, 单向持仓"net", 双向持仓"hedge", 分仓"multi"
    var positionId :String?, //仓位的唯一表示
    var mOpenPos :String?,                      //张数持仓量
    var posmClosedPos :String?,                 //张数已平仓量
    var posmPendingClose :String?, //张数待平仓量

    var posmOpenAvgPrice :String?, //张数开仓均价
    var pxmCloseAvgPrice :String?, //张数平仓均价
    var posStopMode :String, //止提盈止损的模式 (Full：全部, Partial：部分)
    var posStopInfoList :List<PosStopInfoListEntity>?, //止提盈止损
    var isExpand :Boolean = false,
    var sot :String?,
    var ctLeverage :String?,
    var lastPrice :String?
) : java.io.Serializable {

    //标的中"-"之前的部分
    val ba :String get() = this.symbol.substring(0, symbol.indexOf("-"))

    //是否含有未完成订单
    fun hasOrder() :Boolean {
        // True when either open-order notional is nonzero; the sign is ignored, so a negative
        // figure also counts as an open order.
        return Math.abs(DecimalUtil.getSafeDouble(this.buyOpenOrderNotional)) > 0f
                || Math.abs(DecimalUtil.getSafeDouble(this.sellOpenOrderNotional)) > 0f
    }

    //是否含有持有仓位
    fun hasPos() :Boolean {
        // Sign is ignored, so a short position such as -2 still counts as held.
        return Math.abs(DecimalUtil.getSafeDouble(this.position)) > 0f
    }

    // 保证金类型（全仓或逐仓）
    val marginTypeEnum :MarginType
        get() {
            // Only "crossed" in any letter case, or exactly "CrossMargin", maps to crossed; an
            // empty string or any other value, including "isolated", falls through to ISOLATED.
            when {
                "crossed".equals(marginType, true) || "CrossMargin" == marginType -> return MarginType.CROSSED
            }
            return MarginType.ISOLATED
        }

    // 是否为逐仓合约
    val isolated :Boolean get() = this.marginTypeEnum == MarginType.ISOLATED

    //合约持仓模式
    val futuresMode :FuturesMode
        get() {
            // Exact, case-sensitive matches; a null mode, "net" (the default refreshSelf and
            // parseJson use) or any other text gives ONE_WAY.
            when {
                positionMode == "hedge" -> return FuturesMode.HEDGE
                positionMode == "multi" -> return FuturesMode.MULTI
            }
            return FuturesMode.ONE_WAY
        }

    //是否是全仓
    val isCross :Boolean get() = this.marginTypeEnum == MarginType.CROSSED //类型是全逐仓

    //获取当前保证金
    val margin :Double
        get() =  if (marginTypeEnum.isIsolated) {
            // Isolated positions report the stored isolated margin as is, with no reference to
            // price or leverage.
            DecimalUtil.getSafeDouble(isolatedMargin)
        } else {
            // Crossed margin is derived as notional at mark price over leverage: position -2, mark
            // 30000 and leverage 10 give 60000 / 10 = 6000. Double division does not throw, so a
            // leverage that parses to zero yields Infinity or NaN.
            this.contractPositionNotional / DecimalUtil.getSafeDouble(this.leverage)
        }

    //跟单时按跟单杠杆(没有则按自身杠杆)计算保证金
    val displayMargin :Double
        get() = if (isFollowOrder)
            /**
             * Uses the open price rather than the mark price. BigDecimal throws
             * NumberFormatException on a non-numeric string and divide throws ArithmeticException
             * on zero leverage. A null or empty ctLeverage falls back to leverage. Position -2, open
             * price 30000 and leverage 20 give 3000.0000.
             */
            BigDecimal(this.position).abs().multiply(BigDecimal(avgOpenPrice))
                .divide(BigDecimal(ctLeverage?.takeIf { it.isNotEmpty() } ?: leverage), 4, RoundingMode.HALF_UP).toDouble()
        else margin

    //跟单时按传入杠杆计算保证金
    fun getSummaryDisplayMargin(leverage :String) :Double{
        // Same calculation as displayMargin, except that the leverage comes from the caller and
        // there is no fallback, so an empty argument makes the BigDecimal constructor throw
        // NumberFormatException.
        return if(isFollowOrder)
            BigDecimal(this.position).abs().multiply(BigDecimal(avgOpenPrice))
                .divide(BigDecimal(leverage), 4, RoundingMode.HALF_UP).toDouble()
        else margin
    }

    //合约配置中的bar, 没有配置时为0
    fun bar() :Int {
        // Looks the product up in the futures configuration by the full symbol; when no product is
        // configured the result is 0.
        val futures = AppHelpers.getFuturesConfig().getProductFutures(symbol)
        return futures?.bar ?: 0
    }

    // =========================数据更新=================================
    // 用JSON刷新当前对象
    fun refreshSelf(jsonObject: JSONObject) {
        // org.json's optString returns "" for a missing key, so any field absent from the update
        // is blanked rather than kept.
        this.symbol = jsonObject.optString("s")
        this.side = jsonObject.optString("sd")
        this.position = jsonObject.optString("pos")
        this.unrealizedPnl = jsonObject.optString("up")
        this.realizedPnl = jsonObject.optString("rp")
        this.avgOpenPrice = jsonObject.optString("aop")
        this.marginType = jsonObject.optString("mt")
        this.isolatedMargin = jsonObject.optString("iw")
        this.leverage = jsonObject.optString("lev")
        this.buyOpenOrderNotional = jsonObject.optString("boon")
        this.sellOpenOrderNotional = jsonObject.optString("soon")
        this.referenceCost = jsonObject.optString("rc")
        // A missing "pmd" key gives "net", which futuresMode reads as ONE_WAY and positionModeSide
        // as null.
        this.positionMode = jsonObject.optString("pmd", "net")
        this.positionId = jsonObject.optString("pid", "")
        this.mOpenPos = jsonObject.optString("mpop", "")
        this.posmClosedPos = jsonObject.optString("mpcp", "")
        this.posmPendingClose = jsonObject.optString("mppcp", "")
        this.posmOpenAvgPrice = jsonObject.optString("posmpoapx", "")
        this.pxmCloseAvgPrice = jsonObject.optString("pxmpcapx", "")
        this.posStopMode = jsonObject.optString("psm", "")

        // The stop list is rebuilt on every call; a missing or non-array "psi" leaves it empty
        // rather than null, which hides take-profit and stop-loss.
        val array :JSONArray? = jsonObject.optJSONArray("psi")
        val list :MutableList<PosStopInfoListEntity> = mutableListOf()
        if (array != null) {
            val len = array.length()
            for (i in 0 until len) {
                // optJSONObject returns null for an element that is not an object, and that value
                // goes to parseData as it is.
                val tempObj = array.optJSONObject(i)
                list.add(PosStopInfoListEntity.parseData(tempObj))
            }
        }

        // Replaces the whole list, so stop entries left out of this update are dropped rather than
        // merged.
        this.posStopInfoList = list
    }

    //** sot不为空即为跟单数据
    val isFollowOrder :Boolean get() = this.sot?.isNotEmpty() == true
    //** 合约当前仓位的所有币种数量
    val posDouble :Double get() = DecimalUtil.getSafeDouble(this.position)
    //** 合约当前仓位绝对值
    val absPos :String get() = Math.abs(this.posDouble).toString()

    //** 合约持仓名义价值
    val openNotional :Double get() = abs(this.posDouble * DecimalUtil.getSafeDouble(avgOpenPrice))

    //** 未实现盈亏PNL
    val PNL :Double
        get() {
            // Long: (mark − open) × |pos|; short: (open − mark) × |pos|. Open 30000, mark 31000
            // and |pos| 2 give 2000 for a long and -2000 for a short. Any side other than SHORT in
            // some letter case takes the long formula.
            val pos = Math.abs(this.posDouble)
            return if (pos <= 0)
                0.0
            else {
                val openPrice = if (isShort) {
                    DecimalUtil.getSafeDouble(avgOpenPrice)
                } else {
                    DecimalUtil.getSafeDouble(markPrice)
                }
                val closePrice = if (isShort) {
                    DecimalUtil.getSafeDouble(markPrice)
                } else {
                    DecimalUtil.getSafeDouble(avgOpenPrice)
                }
                (openPrice - closePrice).times(pos)
            }
        }

    /**
     * Like PNL, except that it values the position at the last traded price instead of the mark
     * price.
     */
    val pnlWithLastPrice :Double
        get() {
            val pos = Math.abs(this.posDouble)
            // Falls back from the position's own lastPrice, to the market entity's c, then to
            // markPrice. An empty string is not null, so it stops the chain; parseJson always
            // stores a non-null lastPrice.
            val lastPrice = this.lastPrice ?: MarketAllViewModel.getEntity(symbol)?.c ?: markPrice
            return if (pos <= 0)
                0.0
            else {
                // Open 30000, last 29000 and |pos| 2 give (30000 − 29000) × 2 = 2000 for a short
                // and -2000 for a long.
                if (isShort) {
                    DecimalUtil.getSafeDouble(avgOpenPrice).minus(DecimalUtil.getSafeDouble(lastPrice))
                        .times(pos)
                } else {
                    DecimalUtil.getSafeDouble(lastPrice).minus(DecimalUtil.getSafeDouble(avgOpenPrice))
                        .times(pos)
                }
            }
        }

    //** MMR 维持保证金率
    val MMR :Double
        get() {
            // Maintenance margin divided by notional, with both taken at mark price: with the
            // tiers in the maintenance-margin note, a notional of 3000 gives 50 / 3000 ≈ 0.0167. A
            // zero notional returns 0 instead of dividing.
            val contractPositionNotional = this.contractPositionNotional
            return if (contractPositionNotional <= 0)
                0.0
            else {
                if (isCross)
                    this.contractMaintenanceMargin / this.contractPositionNotional
                else
                    this.contractMaintenanceMargin / this.contractPositionNotional
            }
        }

    //** 按给定持仓名义价值计算维持保证金率
    fun getMMR(positionNotional: Double) :Double {
        // A zero or negative notional returns 0 before the tier walk and the division.
        if (positionNotional <= 0) {
            return 0.0
        }
        // Runs the tier walk on the supplied notional, not on the current mark-price notional, so
        // callers can preview the rate for a hypothetical size.
        return (if (isCross) contractMaintenanceMargin(positionNotional) else contractMaintenanceMargin(positionNotional)) / positionNotional
    }

    //** 合约仓位方向 (Long or Short)
    val isLong :Boolean get() = this.side == "LONG"
    /**
     * isLong needs exactly "LONG", while isShort ignores case; a side such as "long" is neither,
     * yet the PNL and rate formulas still treat it as long.
     */
    val isShort :Boolean get() = "SHORT".equals(this.side, true)


    //** 双向或分仓：获取key **//*
    val positionModeSide :String?
        get() {
            // Builds the key from the mode and direction: hedge gives "hedgel" or "hedges", multi
            // gives "multil" or "multis", and one-way gives null. Any side that is not exactly
            // "LONG" gets the short suffix.
            return when {
                this.isHedge -> if (this.isLong) {
                    "hedgel"
                } else {
                    "hedges"
                }
                this.isMulti -> if (this.isLong) {
                    "multil"
                } else {
                    "multis"
                }
                else -> null
            }
        }
    
    //** 净保证金余额 = 逐仓保证金 + PNL **//*
    val isolatedMarginBalance: Double
        get() = DecimalUtil.getSafeDouble(this.isolatedMargin) + this.WSUnrealizedPnl

    //** 计算收益率=杠杆*（最新价-开仓价）/开仓价 简化为rate2, 返回小数 **//*
    val rate2: Double
        get(){
            // A flat position returns 0 before any price lookup.
            if (!hasPos())
                return 0.0
            // Same fallback chain as pnlWithLastPrice: own lastPrice, then the market entity's c,
            // then markPrice.
            val price = this.lastPrice ?: MarketAllViewModel.getEntity(symbol)?.c ?: markPrice
            val lev = DecimalUtil.getSafeDouble(this.leverage)
            val open = BigDecimalUtils.bigDecimal(this.avgOpenPrice)
            val mark = BigDecimalUtils.bigDecimal(price)
            // A zero or negative open or current price returns 0, which also keeps the division by
            // open from dividing by zero.
            return if (open <= BigDecimal.ZERO || mark <= BigDecimal.ZERO)
                0.0
            else {
                if (isShort) {
                    // Short: (1 − price/open) × leverage. Open 30000, price 33000 and leverage 10
                    // give (1 − 1.1) × 10 = -1.0, which means -100%.
                    BigDecimal.ONE.subtract(mark.divide(open, 10, RoundingMode.HALF_UP))
                        .multiply(BigDecimalUtils.bigDecimal(lev)).toDouble()
                } else {
                    // Long: (price/open − 1) × leverage, so the same numbers give 1.0. The ratio
                    // is rounded half-up to 10 decimal places before the leverage multiplies it.
                    mark.divide(open, 10, RoundingMode.HALF_UP).subtract(BigDecimal.ONE)
                        .multiply(BigDecimalUtils.bigDecimal(lev)).toDouble()
                }
            }
        }

    //** 是否双向 **//*
    val isHedge :Boolean get() = this.positionMode == "hedge"

    //** 是否分仓 **//*
    val isMulti :Boolean get() = this.futuresMode == FuturesMode.MULTI

    /**
     * A sot of exactly "ctTrader" uses the position's own leverage. Any other non-empty sot uses
     * ctLeverage, and a null ctLeverage becomes the text "null" through toString.
     */
    val realLeverage :String get() =
        if(sot == "ctTrader") this.leverage.toString()
        else (if (isFollowOrder) this.ctLeverage else this.leverage).toString()



    /**
     * Visible only when the stop list is non-null and has at least one entry.
     */
    val isTakeProfitStopLossVisible: Boolean get() = !posStopInfoList.isNullOrEmpty()

    //** 分批止盈s **//*
    val isPartial :Boolean get() = posStopMode == "Partial"

    //全部 部分
    val isFullStopMode :Boolean get() = this.posStopMode.equals("Full", true)

    /**
     * Only the first stop entry is read. On a null list the safe call yields null, and null !=
     * false is true, so null and empty lists both give "". A null field in the first entry also
     * gives "".
     */
    val takeProfitPrice: String
        get() {
            return if (this.posStopInfoList?.isNullOrEmpty() != false) "" else
                this.posStopInfoList?.get(0)?.takeProfitPrice ?: ""
        }

    /**
     * Reads the first stop entry the same way, returning "" for a null or empty list.
     */
    val takeProfitTrigger: String
        get() {
            return if (this.posStopInfoList?.isNullOrEmpty() != false) "" else
                this.posStopInfoList?.get(0)?.takeProfitTrigger ?: ""
        }

    /**
     * Reads the first stop entry the same way, returning "" for a null or empty list.
     */
    val takeProfitLimitPx: String
        get() {
            return if (this.posStopInfoList?.isNullOrEmpty() != false) "" else
                this.posStopInfoList?.get(0)?.takeProfitLimitPx ?: ""
        }

    /**
     * Reads the first stop entry the same way, returning "" for a null or empty list.
     */
    val stopLossLimitPx: String
        get() {
            return if (this.posStopInfoList?.isNullOrEmpty() != false) "" else
                this.posStopInfoList?.get(0)?.stopLossLimitPx ?: ""
        }

    /**
     * Reads the first stop entry the same way, returning "" for a null or empty list.
     */
    val stopLossPrice: String
        get() {
            return if (this.posStopInfoList?.isNullOrEmpty() != false) "" else
                this.posStopInfoList?.get(0)?.stopLossPrice ?: ""
        }

    /**
     * Reads the first stop entry the same way, returning "" for a null or empty list.
     */
    val stopLossTrigger: String
        get() {
            return if (this.posStopInfoList?.isNullOrEmpty() != false) "" else
                this.posStopInfoList?.get(0)?.stopLossTrigger ?: ""
        }

    /**
     * Sums partialQty across all stop entries, but only when posStopMode is exactly "Partial" in
     * that letter case. Entries of 0.5 and 1.5 give 2.0; any other mode returns 0.
     */
    fun maxPartialQty() : Double {

        if(isPartial && !posStopInfoList.isNullOrEmpty()){
            var partialQuanty = 0.0
            posStopInfoList?.forEach {
                partialQuanty += DecimalUtil.getSafeDouble(it.partialQty)
            }
            return partialQuanty
        }
        return 0.0
    }

    /**
     * 参考合约成本
     * @param position Long为正 SHORT为负
     * @param price 价格
     */
    fun contractPositionNotional(position: String, price: String) : Double {
        // The sign of the position is dropped, so -2 at price 30000 and 2 at 30000 both give
        // 60000.
        val p = DecimalUtil.getSafeDouble(position) // Long is +, Short is -
        return abs(p * DecimalUtil.getSafeDouble(price)) // positionNotional
    }

    /**
     *  合约持仓名义价值
     */
    val contractPositionNotional: Double
        get() {
            // Always valued at markPrice, never at avgOpenPrice or lastPrice; margin, MMR,
            // maintenance margin, both initial margins and the effective notional all build on
            // this value.
            val p = DecimalUtil.getSafeDouble(position) // Long is +, Short is -
            return abs(p * DecimalUtil.getSafeDouble(markPrice)) // positionNotional
        }
    
    /**
     *  持仓保证金
     */
    val contractPositionInitialMargin :Double
        get() = this.contractPositionNotional / DecimalUtil.getSafeDouble(leverage)
    
    /**
     *  持仓保证金
     */
    fun getContractPositionInitialMarginByLeverage(leverage: Double) :Double = this.contractPositionNotional / leverage


    /**
     *  合约维持保证金
     */
    val contractMaintenanceMargin: Double
        get() {
            // The tier bounds are compared against this mark-price notional.
            val contractPositionNotional = this.contractPositionNotional // 持仓数量* 合约Mark Price 市值
            var contractMaintenanceMargin = 0.0
            // The tiers come from the futures configuration for the full symbol, and a null result
            // leaves the margin at 0.
            val risks = AppHelpers.getFuturesConfig().getMarginRequirements(symbol)

            if (risks != null) {
                var m = contractPositionNotional
                // Tiers are walked in ascending lower-bound order. A tier wholly below the
                // notional adds rate * its width and sets m to the notional minus its upper bound; the
                // tier holding the notional then adds rate * m. With tiers (0, 1000] at 0.01 and
                // (1000, 5000] at 0.02, a notional of 3000 gives 10 + 0.02 * 2000 = 50. A null
                // tier list or a zero notional gives 0.
                risks.sortedBy { it.positionNotionalLowerBound.toDouble() }?.forEach { riskBean ->
                    val lowerBound = DecimalUtil.getSafeDouble(riskBean.positionNotionalLowerBound)
                    val upperBound = DecimalUtil.getSafeDouble(riskBean.positionNotionalUpperBound)
                    val rate = DecimalUtil.getSafeDouble(riskBean.maintenanceMarginRate)
                    when {
                        // The upper-bound test comes first, so a tier the notional has passed adds
                        // its full width even when the notional also exceeds its lower bound.
                        contractPositionNotional > upperBound -> {
                            contractMaintenanceMargin += rate * (upperBound - lowerBound)
                            m = contractPositionNotional-upperBound
                        }
                        // The lower bound is exclusive, so a notional equal to a shared boundary
                        // such as 1000 is charged entirely in the lower tier.
                        contractPositionNotional > lowerBound && contractPositionNotional <= upperBound ->
                            contractMaintenanceMargin += rate * m
                    }
                }
            }
            return contractMaintenanceMargin
        }

    /**
     * 维持保证金
     */
    fun contractMaintenanceMargin(position: Double): Double {
        // The argument is taken directly as the notional, and the walk matches the
        // contractMaintenanceMargin property step for step; getMMR relies on this to rate sizes
        // other than the current one.
        val contractPositionNotional = position
        var contractMaintenanceMargin = 0.0
        val risks = AppHelpers.getFuturesConfig().getMarginRequirements(symbol)
        if (risks != null) {
            var m = contractPositionNotional
            // Tiers are sorted by lower bound before the walk, so the carried remainder m always
            // comes from the tier just below.
            risks.sortedBy { it.positionNotionalLowerBound.toDouble() }?.forEach { riskBean ->
                val lowerBound = DecimalUtil.getSafeDouble(riskBean.positionNotionalLowerBound)
                val upperBound = DecimalUtil.getSafeDouble(riskBean.positionNotionalUpperBound)
                val rate = DecimalUtil.getSafeDouble(riskBean.maintenanceMarginRate)
                when {
                    contractPositionNotional > upperBound -> {
                        contractMaintenanceMargin += rate * (upperBound - lowerBound)
                        m = contractPositionNotional-upperBound
                    }
                    contractPositionNotional > lowerBound && contractPositionNotional <= upperBound ->
                        contractMaintenanceMargin += rate * m
                }
            }
        }
        return contractMaintenanceMargin
    }

    /**
     * 合约起始保证金
     */
    fun getContractOrderInitialMarginByLeverage(leverage: Double) :Double{
        // Margin for open orders only: the effective notional minus the held notional, divided by
        // the leverage the caller gives.
        return (this.contractEffectivePositionNotional - this.contractPositionNotional) / leverage
    }

    /**
     *  合约起始保证金
     */
    val contractOrderInitialMargin :Double
        get() = (this.contractEffectivePositionNotional - this.contractPositionNotional) / DecimalUtil.getSafeDouble(leverage)

    /**
     * 合约起始保证金
     */
    val contractInitialMargin :Double
        get() = this.contractPositionInitialMargin + this.contractOrderInitialMargin

    /**
     * 根据未完成订单,计算出来的持有名义
     */
    val contractEffectivePositionNotional: Double
        get() {
            // mbpo holds the sell open-order notional and hbpo the buy open-order notional.
            val mbpo = DecimalUtil.getSafeDouble(sellOpenOrderNotional)
            val hbpo = DecimalUtil.getSafeDouble(buyOpenOrderNotional)
            val effectivePositionNotional :Double
            val contractPositionNotional = this.contractPositionNotional
            if (isShort) {
                // Short: the larger of sells added to the position and buys netted against it.
                // Notional 60000, sells 5000 and buys 100000 give max(65000, 40000) = 65000.
                effectivePositionNotional = max(mbpo + contractPositionNotional, abs(contractPositionNotional - hbpo))
            } else {
                // Long: the larger of sells netted against the position and buys added to it.
                // Notional 60000, buys 10000 and sells 80000 give max(20000, 70000) = 70000.
                effectivePositionNotional = max(abs(contractPositionNotional - mbpo), contractPositionNotional + hbpo)
            }
            return effectivePositionNotional
        }



    /**
     * 未实现盈亏, 有标记价格和参考成本时按二者计算
     */
    val WSUnrealizedPnl :Double
        get() {
            // TextUtils.isEmpty is true for null or "". When both strings are present, signed
            // position × mark + referenceCost: position 2, mark 31000 and referenceCost -60000
            // give 2000. Otherwise the stored unrealizedPnl is returned.
            return if (!TextUtils.isEmpty(markPrice) && !TextUtils.isEmpty(this.referenceCost))
                DecimalUtil.getSafeDouble(this.position) * DecimalUtil.getSafeDouble(markPrice) + DecimalUtil.getSafeDouble(referenceCost)
            else
                DecimalUtil.getSafeDouble(this.unrealizedPnl)
        }

    /**
     * 按传入的标记价格、仓位和参考成本计算未实现盈亏
     */
    fun getWSUnrealizedPnl(markPrice: String, position: String, referenceCost: String) :Double {
        // Uses the given mark price, position and reference cost, but the fallback still returns
        // this object's stored unrealizedPnl, not a value built from the arguments.
        return if (!TextUtils.isEmpty(markPrice) && !TextUtils.isEmpty(referenceCost))
            DecimalUtil.getSafeDouble(position) * DecimalUtil.getSafeDouble(markPrice) + DecimalUtil.getSafeDouble(referenceCost)
        else
            DecimalUtil.getSafeDouble(this.unrealizedPnl)
    }

    companion object {
        // 从JSON解析仓位
        fun parseJson(jsonObject :JSONObject, mkPrice: String, indexPrice: String, lastPrice: String, ) :Contracts {
            // Parses the stop list the same way refreshSelf does, so a missing "psi" gives an
            // empty list rather than null.
            val jsonArray = jsonObject.optJSONArray("psi")
            val positionStopInfoList :MutableList<PosStopInfoListEntity> = mutableListOf()
            if (jsonArray != null) {
                val len = jsonArray.length()
                for (i in 0 until len) {
                    val tempObj = jsonArray.optJSONObject(i)
                    positionStopInfoList.add(PosStopInfoListEntity.parseData(tempObj))
                }
            }
            // Mark, index and last prices come from the caller, not the JSON. A missing "ctlev"
            // gives "" through optString, a missing "sot" gives "", which isFollowOrder reads as
            // not following, and a missing "ca" gives 0 through optLong.
            return Contracts(
                symbol = jsonObject.optString("s"),
                side = jsonObject.optString("sd"),
                position = jsonObject.optString("pos"),
                unrealizedPnl = jsonObject.optString("up"),
                realizedPnl = jsonObject.optString("rp"),
                avgOpenPrice = jsonObject.optString("aop"),
                marginType = jsonObject.optString("mt"),
                isolatedMargin = jsonObject.optString("iw"),
                leverage = jsonObject.optString("lev"),
                buyOpenOrderNotional = jsonObject.optString("boon"),
                sellOpenOrderNotional = jsonObject.optString("soon"),
                referenceCost = jsonObject.optString("rc"),
                positionMode = jsonObject.optString("pmd", "net"),
                positionId = jsonObject.optString("pid", ""),
                mOpenPos = jsonObject.optString("mpop", ""),
                posmClosedPos = jsonObject.optString("mpcp", ""),
                posmPendingClose = jsonObject.optString("mppcp", ""),
                posmOpenAvgPrice = jsonObject.optString("posmpoapx", ""),
                pxmCloseAvgPrice = jsonObject.optString("pxmpcapx", ""),
                posStopMode = jsonObject.optString("psm", ""),
                posStopInfoList = positionStopInfoList,
                isExpand = false,
                indexPrice = indexPrice,
                markPrice = mkPrice,
                lastPrice = lastPrice,
                sot = jsonObject.optString("sot", ""),
                ctLeverage = jsonObject.optString("ctlev"),
                createAt = jsonObject.optLong("ca"),
            )
        }
    }
}
