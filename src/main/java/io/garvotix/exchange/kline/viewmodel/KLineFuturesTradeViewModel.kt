/*
 * Works out the futures order panel figures for the current symbol from the futures position
 * state, the last trade and the product settings. formatAvailableAmount calls availableOrderSize,
 * which asks the position for its maximum order size and takes off the commission reserve.
 * formatAvailableAmount then turns that size into base units, quote value or margin (dividing by
 * currentLeverage) and formats it with a unit. calcAdditionalMargin separately finds the extra
 * isolated margin an order needs. priceInput, amountInput and tradingType hold the panel's shared
 * input state.
 */
package io.garvotix.exchange.kline.viewmodel

import app.loadstate.LoadResult
import androidx.lifecycle.MutableLiveData
import androidx.room.AppHelpers

import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.nvwsocket.beta.BaseSocketViewModel
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.ProductFutures
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil

/**
 * Kotlin 合约公用数据
 */
class KLineFuturesTradeViewModel : KLineViewModel() {

    var decimalScale = 4
    var defaultFeeRate = "0.03"

    fun currentFuturesPosition(): FuturesAllPosition? = futuresPositionState.value?.data
    //最新价
    fun latestPriceText() = lastTrade()?.p?.let { BigDecimalUtils.stripZeros(it) } ?: ""
    //杠杆
    fun currentLeverage(): Double {
        // -1.0 marks "no position". In margin mode formatAvailableAmount divides by it, so the
        // size goes negative and the text falls back to "--USDT".
        return if (currentFuturesPosition() == null) -1.0
        else DecimalUtil.getSafeDouble(currentFuturesPosition()!!.getContracts(currentSymbol())?.leverage)
    }

    //限价
    var priceInput = MutableLiveData<LoadResult<*>?>()
    //数量
    var amountInput = MutableLiveData<LoadResult<*>?>()
    //买卖类型
    val tradingType = MutableLiveData(TradingType.BUY)


    //可开
    fun availableOrderSize(isSybMarketTradeType:Boolean, s:String, d:Double, tradingType:TradingType): Double {
        //空仓
        val position = currentFuturesPosition()
        // With no position loaded, nothing can be opened.
        if (position == null){
            return 0.0
        }
        // Product settings are looked up by the symbol passed in. If none are found, the result is
        // 0.0.
        var productInfo: ProductFutures? = AppHelpers.getProductFutures(s)
        if (currentFuturesPosition() != null && productInfo != null) {
            return when(tradingType!!.isBuy){
                true -> {
                    //可开多仓;
                    val _maxBuy =   position.getMaxOrderSize(isSybMarketTradeType, s, d, TradingType.BUY)
                    // The reserve is taken off the maximum: 100 with a commissionReserveRate of
                    // 0.05 gives 100 / 1.05 ≈ 95.24.
                    if(productInfo!!.isNeedCommission(true)){
                        _maxBuy / (1.0 + DecimalUtil.getSafeDouble(productInfo!!.commissionReserveRate))
                    }else{
                        _maxBuy
                    }
                }
                else -> {
                    //空仓;
                    val _maxSell =   position.getMaxOrderSize(isSybMarketTradeType, s, d, TradingType.SELL)
                    // The sell side does the same, asking isNeedCommission with false.
                    if(productInfo!!.isNeedCommission(false)){
                        _maxSell / (1.0 + DecimalUtil.getSafeDouble(productInfo!!.commissionReserveRate))
                    }else{
                        _maxSell
                    }
                }
            }
        } else {
            return 0.0
        }
    }


    /**
     * 可用保证金，数量 及单位
     * @return 0 USDT
     */
    fun formatAvailableAmount( orderType: MarketTradeType?,   tradingType:TradingType,
                               price: Double, scale: Int): String {
        // TRADE_MARGIN is sized like TRADE_VOLUME and only divided by leverage below. The check
        // below uses the original orderType.
        var _orderType = when (orderType){
            MarketTradeType.TRADE_MARGIN -> MarketTradeType.TRADE_VOLUME
            else -> orderType
        }
        var userPositionSize = when (_orderType ){
            // AMOUNT stays in base units. Every other type is a quote value: a size of 2 at price
            // 30000 gives 60000.
            MarketTradeType.AMOUNT -> {
                availableOrderSize(false,currentSymbol(),  price,tradingType)
            }
            else -> {
                availableOrderSize(false,currentSymbol(),  price,tradingType) * price
            }
        }

        var unitScale = scale
        // A margin of 60000 at leverage 10 gives 6000, shown with 2 decimals whatever scale was
        // passed.
        if(orderType == MarketTradeType.TRADE_MARGIN){
            userPositionSize = userPositionSize / currentLeverage()
            unitScale = 2
        }

        // A leverage of 0 turns the size into Infinity or NaN; it and any negative result show
        // "--" with the unit.
        return if (userPositionSize < 0 || userPositionSize.isNaN() || userPositionSize.isInfinite()) {
            "--" + when (orderType ) {
                MarketTradeType.AMOUNT ->  getBaseCurrency()
                else -> "USDT"
            }
        } else {
            DecimalUtil.formatMarginValue(
                userPositionSize,
                unitScale,
                when (orderType ){
                    MarketTradeType.AMOUNT ->  getBaseCurrency()
                    else -> "USDT"
                }
            )!!
        }
    }

    /**
     * 计算逐仓下单要添加的保证金
     */
    fun calcAdditionalMargin(
        contracts: Contracts?, price: Double, orderSize: Double, tradingType: TradingType): Double {

        // -1.0 marks missing contract data.
        if (contracts == null) {
            return -1.0
        }

        //持仓方向 position < 0 为空仓, > 0 为多仓
         val _position = DecimalUtil.getSafeDouble(contracts.position)
        var reversePositionOrientation = when {
            _position < 0.0 -> -1
            _position > 0.0 -> 1
            else -> 0
        }
        val isBuyOperation: Int = when (tradingType!!.isBuy){
            true -> 1
            else -> - 1
        }
        // Traces the quantity that can be opened before extra margin is needed. With no open
        // orders, a short position (-1) and contractPositionNotional 1000, the value is 0 - (-1 ×
        // 2 × 1000) = 2000. A buy keeps the sign, and at price 100 this gives 20 units.
        var additionLong = (DecimalUtil.getSafeDouble(contracts.sellOpenOrderNotional) - DecimalUtil.getSafeDouble(contracts.buyOpenOrderNotional)) -
                reversePositionOrientation * 2 * contracts.contractPositionNotional

        additionLong *= isBuyOperation
        var additionalRequiredMargin = kotlin.math.max(0.0, additionLong / price).toDouble()
        var freeLong = 0.0
        // Only the part above that quantity needs margin. An order of 25 gives (25 - 20) × 100 =
        // 500, which at leverage 10 is 50. An order of 20 or less gives 0.0.
        if (!(orderSize <= additionalRequiredMargin)) {
            freeLong = (orderSize - additionalRequiredMargin) * price
            freeLong /= contracts.leverage.toInt()
        }
        return  freeLong


    }

    fun currentSymbol(): String {
        // When symbolData has no value, the last futures symbol kept by BaseSocketViewModel is
        // used.
        return symbolData.value ?: BaseSocketViewModel.getLastSymbol(ExchangeType.FUTURES)
    }


}
