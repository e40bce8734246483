/*
 * Drives the futures order panel: the short, long and transfer buttons go through
 * TradeInfoClickListener, and submitOrder turns a buy or sell into a side and position-mode string
 * for placeOrder. placeOrder fills a FuturesOrderBuilder from the view model and the bound input
 * views, keeps it in pendingOrder, and validates it. Outside hedge mode it also compares the
 * required margin with the position's free margin before calling futuresViewModel.placeOrder. The
 * outcome comes back through changeResult, observed in onViewCreated, which shows toasts, logs
 * market orders and clears the form. onDestroyView sets both result LiveData values to EMPTY so a
 * recreated view does not replay an old result.
 */
package io.garvotix.exchange.trading.ui.futures

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsTracker
import com.ascendex.exchange.R
import io.garvotix.exchange.base.viewmodel.loadmodel.DataStatus
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.futures.dialog.DialogLowMarginBalance
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.help.FuturesOrderBuilder
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import app.trading.LayoutHeightListener
import app.loadstate.LoadResult
import toast.ToastUtils

open class FuturesTradeInfoNewFragment : BaseNewFuturesFragment() {

    /**
     * The last order built by placeOrder, kept so the changeResult observer can read its side and
     * build its params on success; it is set before validation, so it can also hold an order that
     * failed validate.
     */
    var pendingOrder: FuturesOrderBuilder? = null

    /**
     * The integer passed to TradeInfoClickListener tells it which of the three buttons fired; the
     * method is final, so subclasses cannot change this wiring.
     */
    final override fun initView() {
        super.initView()
        binding.mbtShort.setOnClickListener(TradeInfoClickListener(this, 0))
        binding.mbtLong.setOnClickListener(TradeInfoClickListener(this, 1))
        binding.ibTransferBtn.setOnClickListener(TradeInfoClickListener(this, 2))
    }

    /**
     * side is "buy" or "sell" and positionMode is one of the strings chosen in submitOrder; the
     * server result arrives later through changeResult, not as a return value.
     */
    fun placeOrder(side: String, positionMode: String) {
        // Throws if futuresViewModel.symbolData has no value yet, so it must be populated before an order
        // can be placed.
        val order = FuturesOrderBuilder(requireContext(), futuresViewModel.symbolData.value!! as String).apply {
            // True only when this instance is the RalvoVoTradeInfoFragment subclass.
            isRalvoVo = this@FuturesTradeInfoNewFragment is RalvoVoTradeInfoFragment
            this.side = side
            this.positionMode = positionMode
            lastPrice = DecimalUtil.getSafeDouble(futuresViewModel.getLastPrice())
            stopPrice = binding.xtlTriggerPrice.getDoubleValue()
            tradingOrderType = orderType
            stopPriceType = this@FuturesTradeInfoNewFragment.stopPriceType

            markPrice = DecimalUtil.getSafeDouble(futuresViewModel.defaultPrice)
            lastPrice = DecimalUtil.getSafeDouble(futuresViewModel.getLastPrice())
            stopLossPrice = DecimalUtil.getSafeDouble(binding.tvStopLoss.getPrice())
            takeProfitPrice = DecimalUtil.getSafeDouble(binding.tvTakeProfit.getPrice())

            // The TP/SL limit prices and price types are copied only when a config exists;
            // otherwise the builder keeps whatever values it already holds.
            futuresViewModel.tpslConfig.value?.let { config ->
                openTakeProfitLimitPrice = DecimalUtil.getSafeDouble(config.tpLimitPrice)
                takeProfitStopPriceType = config.tpPriceType
                openStopLimitPrice = DecimalUtil.getSafeDouble(config.slLimitPrice)
                stopLossStopPriceType = config.slPriceType
            }

            stopByType = triggerPriceType

            val position = futuresViewModel.getPosition()
            position?.hasPos(futuresViewModel.getCurrentSymbol())

            tpSlEnabled = binding.ckStopLoss.isChecked
            trailingPeg = binding.xtlPrice.value
            timeInForce = this@FuturesTradeInfoNewFragment.timeInForce
            // In hedge mode reduceOnly is forced to true whatever the switch shows.
            reduceOnly = if (isHedgeMode()) true else binding.switchReduceOnly.isChecked

            // Market orders use the last price as the order price and ignore the price field; for
            // example, a last price of 100.5 gives price 100.5.
            price = when {
                orderType.isMarket -> lastPrice
                else -> binding.xtlPrice.getDoubleValue()
            }

            // The amount field is read as volume only when the market trade type is not AMOUNT.
            if (marketTradeType != MarketTradeType.AMOUNT) {
                volume = DecimalUtil.getSafeDouble(binding.edAmount.text.toString())
            }

            // The amount comes from the displayed current long or short text, chosen by side;
            // getSafeDouble turns that text into a double.
            if (isOneWayMode()) {
                amountBased = false
                amount = if (side == "buy") {
                    DecimalUtil.getSafeDouble(binding.tvCurrentLong.text.toString())
                } else {
                    DecimalUtil.getSafeDouble(binding.tvCurrentShort.text.toString())
                }
            } else if (isHedgeMode()) {
                amountBased = false
                amount = if (side == "sell") {
                    DecimalUtil.getSafeDouble(binding.tvCurrentShort.text.toString())
                } else {
                    DecimalUtil.getSafeDouble(binding.tvCurrentLong.text.toString())
                }
            } else {
                amountBased = false
                amount = if (side == "sell") {
                    DecimalUtil.getSafeDouble(binding.tvCurrentShort.text.toString())
                } else {
                    DecimalUtil.getSafeDouble(binding.tvCurrentLong.text.toString())
                }
            }
        }

        pendingOrder = order
        // If validation fails, this method submits nothing.
        if (order.validate()) {
            // Hedge mode submits without the margin check below.
            if (isHedgeMode()) {
                futuresViewModel.placeOrder(pendingOrder!!.buildRequestBody())
            } else {
                val orderAmount: Double
                val position = futuresViewModel.getPosition()
                // With no position loaded, nothing is submitted in the non-hedge modes.
                if (position != null) {
                    // One-way mode uses the symbol's total contracts; other modes use the long
                    // contracts when the position mode is "hedgel" and the short contracts
                    // otherwise.
                    val contracts = if (isOneWayMode()) {
                        position.getContracts(futuresViewModel.getCurrentSymbol())
                    } else {
                        if (pendingOrder!!.positionMode == "hedgel") {
                            position.getContractsLong(futuresViewModel.getCurrentSymbol())
                        } else {
                            position.getContractsShort(futuresViewModel.getCurrentSymbol())
                        }
                    }

                    val freeMargin = position.getGroupFreeMarginCoupon()
                    val price = FuturesTradeHelper.getAdjustedPrice(this, true, side == "buy", true)
                    // For amount-based orders the amount is turned into a quantity by dividing by
                    // the price (500 / 25 = 20); otherwise the amount is used as it is.
                    orderAmount = if (pendingOrder!!.amountBased) {
                        pendingOrder!!.amount / pendingOrder!!.price
                    } else {
                        pendingOrder!!.amount
                    }

                    // The required margin is derived from the existing contracts, the adjusted
                    // price, this order's amount and its direction.
                    val requiredMargin = futuresViewModel.calcRequiredMargin(
                        contracts,
                        price,
                        orderAmount,
                        if (side == "buy") TradingType.BUY else TradingType.SELL
                    )

                    // Not enough free margin for this order: show the low margin dialog instead of submitting
                    if (requiredMargin > freeMargin || position.getAccountTotalMargin() <= 0) {
                        // The dialog is also shown when the account's total margin is zero or
                        // negative, even if the required margin is within the free margin.
                        DialogLowMarginBalance().show(childFragmentManager, "dlm")
                    } else {
                        futuresViewModel.placeOrder(pendingOrder!!.buildRequestBody())
                    }
                }
            }
        }
    }

    /**
     * checkTradeAccess returning false means no order is placed for either side.
     */
    fun submitOrder(isBuy: Boolean) {
        if (isBuy) {
            // Both buys and sells pass through checkTradeAccess before placeOrder.
            if (FuturesTradeHelper.checkTradeAccess(this)) {
                // One-way, hedge and multi modes are checked in that order; the last branch covers
                // every other mode.
                if (isOneWayMode()) {
                    placeOrder("buy", FuturesMode.ONE_WAY.v)
                } else if (isHedgeMode()) {
                    placeOrder("buy", "hedges")
                } else if (isMultiMode()) {
                    placeOrder("buy", "multil")
                } else {
                    placeOrder("buy", "hedgel")
                }
            }
        } else if (FuturesTradeHelper.checkTradeAccess(this)) {
            if (isOneWayMode()) {
                placeOrder("sell", FuturesMode.ONE_WAY.v)
            } else if (isHedgeMode()) {
                placeOrder("sell", "hedgel")
            } else if (isMultiMode()) {
                placeOrder("sell", "multis")
            } else {
                placeOrder("sell", "hedges")
            }
        }
    }

    /**
     * LiveData hands its last value to new observers, so resetting both results to EMPTY stops a
     * recreated view from showing the old toast or loading state again.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        futuresViewModel.orderConfigResult.value = LoadResult(DataStatus.EMPTY, null)
        futuresViewModel.changeResult.value = LoadResult(DataStatus.EMPTY, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // is added again with each new view.
        futuresViewModel.changeResult.observe(viewLifecycleOwner) { result ->
            when {
                result.isLoading -> {
                    showProgressbarLoading()
                }
                result.isError -> {
                    hideLoading()
                    val code = result.errorCode
                    val message = result.errorMessage
                    // Code -1 shows a fixed string resource instead of the server message; every
                    // other error code except 320004 shows the message as a short toast.
                    if (code == -1) {
                        ToastUtils.showStringRes(R.string.app_trade_buy_error)
                    } else if (code == 320004) {
                        ToastUtils.showDelayed(5000, message)
                    } else {
                        ToastUtils.showShort(message)
                    }
                }
                result.isSuccess -> {
                    hideLoading()
                    ToastUtils.showStringRes(R.string.futures_sumbit_order_success)

                    // On success, buildParams runs on the pending order, and only market orders
                    // are logged to analytics, with the direction taken from the order's side.
                    if (pendingOrder != null) {
                        pendingOrder!!.buildParams()
                        if (orderType === TradingOrderType.MARKET) {
                            val exchangeType = ExchangeType.FUTURES
                            val tradingType = if (pendingOrder!!.side == "buy") TradingType.BUY else TradingType.SELL
                            AnalyticsTracker.logOrderPlaced(exchangeType, tradingType, marketTradeType)
                        }
                    }

                    // These steps clear the form for the next order by resetting the slider, the
                    // amount, the stop-loss checkbox and the TP/SL inputs.
                    binding.seekBar.setProgress(0f)
                    binding.edAmount.setText("")
                    binding.ckStopLoss.isChecked = false
                    binding.tvStopLoss.reset()
                    binding.tvTakeProfit.reset()

                    futuresViewModel.tpslConfig.apply {
                        // Keeps the TP/SL limit prices and price types, clearing only the amount and
                        // the take-profit trigger price. A null config stays null.
                        value = value?.copy(
                            amount = 0.0,
                            tpPrice = ""
                        )
                    }

                    // These steps hide the amount progress label and refresh the slider and amount
                    // input state through FuturesTradeHelper and applyAmountInput.
                    UIUtils.makeGone(binding.tvAmountProgress)
                    FuturesTradeHelper.updateSliderState(this, true)
                    applyAmountInput(this)
                    if (binding.ckStopLoss.isChecked) {
                        binding.ckStopLoss.isChecked = false
                        UIUtils.makeGone(binding.llStopLoss)
                    }
                }
            }
        }

        binding.panelLayout.viewTreeObserver.addOnGlobalLayoutListener(LayoutHeightListener(this, 1))
    }

    companion object
}
