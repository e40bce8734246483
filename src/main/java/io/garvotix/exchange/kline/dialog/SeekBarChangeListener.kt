/*
 * Turns percent slider moves on three trading screens into amount inputs, picking the screen by
 * the type given at construction: 0 is the quick order dialog, 1 is cash trading, and anything
 * else is futures trading. Only changes with fromUser true are handled. Each branch checks that
 * the needed prices are present, and shows a toast and stops if they are not. The quick order and
 * futures branches show the percentage and clear the typed amount, leaving the fragment's helpers
 * to derive the amount. The cash branch computes a concrete amount itself. Each branch ends by
 * setting the seek bar to the chosen progress, and the tracking start and stop hooks do nothing.
 */
package io.garvotix.exchange.kline.dialog

import app.analytics.AnalyticsTracker
import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.cache.ConfigCacheRegistry
import com.ascendex.exchange.R
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.kline.entity.BalanceEntity
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.ui.cash.ui.BaseTradingInfoFragment
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel
import io.garvotix.exchange.trading.ui.futures.BaseNewFuturesFragment
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.seekbar.BubbleSeekBar
import quickorder.refreshAmountDisplay
import progress.OnProgressChangedListener
import app.auth.session.UserSession
import toast.ToastUtils
import java.math.RoundingMode

/**
 * Percent seek bar listener shared by several trading screens.
 * type: 0 quick order dialog, 1 cash trading, otherwise futures trading.
 */
class SeekBarChangeListener(val fragment: Fragment, val type: Int) : OnProgressChangedListener {

    override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, fromUser: Boolean) {
        when(type) {
            0 -> if (fromUser) {
                // The fragment's class must match type, because the `as` cast throws
                // ClassCastException on a mismatch.
                val frg = fragment as QuickCreateOrderDialogFragment

                // The click is logged before validation, so a move rejected for a missing price is
                // still counted.
                AnalyticsTracker.logPercentButtonClick("futures")

                // For a limit order with an empty price, the run block shows the toast and yields
                // false, and nothing else changes; non-limit orders always pass.
                val flag = (!TextUtils.isEmpty(frg.binding.etLimitPrice.text.toString())
                        || !frg.orderType.isLimit()
                        ) || run {
                    ToastUtils.showShort(frg.getString(R.string.app_trade_please_input_correct_price))
                    false
                }

                if (flag) {
                    // The layout is made visible with a label such as "25%", the displayed amount
                    // is refreshed, and any typed amount is cleared.
                    UIUtils.makeVisibility(frg.binding.layoutAmountProgress)
                    frg.binding.tvAmountProgress.text = "$progress%"
                    frg.refreshAmountDisplay()
                    frg.binding.edAmount.setText("")

                    frg.binding.seekBar.setProgress(progress.toFloat())
                }
            }
            1 -> if (fromUser) {
                val frg = fragment as BaseTradingInfoFragment
                // Guests are sent to login before any analytics event or amount change.
                if (!UserSession.instance.isLoggedIn()) {
                    // unlogin state
                    SsoLoginActivity.start(frg.getHostActivity())
                } else {
                    AnalyticsTracker.logPercentButtonClick("cash")

                    var amount: Double
                    // Only a market buy in TRADE_VOLUME mode is computed here as a share of the
                    // available quote balance; every other case goes through calculateMaxAmount
                    // below.
                    if (frg.tradingOrderType == TradingOrderType.MARKET && frg.tradingType.isBuy
                        && frg.marketTradeType == MarketTradeType.TRADE_VOLUME
                    ) {
                        val vm = frg.viewModel as CashTradingViewModel
                        // The balance must be present, not loading and not in error; otherwise the
                        // amount is 0.0 and the early return below leaves the fields untouched.
                        if ((vm.balanceData.value != null
                                    ) && !vm.balanceData.value!!.isLoading() && !vm.balanceData.value!!.isError()
                        ) {
                            val balanceEntity = vm.balanceData.value!!.data as BalanceEntity?
                            val symbolValue = vm.symbolData.value
                            val quotePrice =
                                DecimalUtil.getSafeDouble(balanceEntity!!.quoteAsset.availableBalance)
                            amount = if (TextUtils.isEmpty(symbolValue)
                                || quotePrice <= 0.0 || progress == 0
                            ) {
                                0.0
                            } else {
                                val ratio = ConfigCacheRegistry.getProductCache().getCommissionRate(symbolValue!!)
                                val show =
                                    ConfigCacheRegistry.getProductCache().getCommissionType(symbolValue)
                                // With a quote balance of 1000, progress 50 and a rate of 0.001, a
                                // quote-type commission gives 50*0.01*(0.999*1000)=499.5; any
                                // other type gives 500.
                                if (show.isQuote()) {
                                    progress * 0.01 * ((1.0 - ratio) * quotePrice)
                                } else {
                                    progress * 0.01 * quotePrice
                                }
                            }
                        } else {
                            amount = 0.0
                        }

                        // At 0%, with an empty symbol or with no usable balance, the input and
                        // seek bar stay as they were.
                        if (amount <= 0.0) {
                            return
                        }

                        // Rounding down to quoteNativeScale keeps the shown amount from exceeding
                        // the computed share.
                        frg.binding.eieAmountOrTradingVolume.setText(
                            DecimalUtil.formatValueNoGroup(
                                amount,
                                frg.quoteNativeScale, "", RoundingMode.DOWN
                            )
                        )
                        frg.binding.eieAmountOrTradingVolume.edContent.setSelection(frg.binding.eieAmountOrTradingVolume.text.length)

                        frg.binding.seekBar.setProgress(progress.toFloat())
                    } else {
                        // The price comes from the price field, but for STOP_MARKET the trigger
                        // price replaces it and must be positive.
                        amount =
                            DecimalUtil.getSafeDouble(frg.binding.eiePrice.text.toString())

                        if (frg.tradingOrderType == TradingOrderType.STOP_MARKET) {
                            amount =
                                DecimalUtil.getSafeDouble(frg.binding.eieTriggerPrice.text.toString())
                            if (amount <= 0) {
                                ToastUtils.showShort(
                                    frg.resources.getString(R.string.app_trade_trigger_not_null)
                                )
                                return
                            }
                        }
                        // Limit orders need a positive price; other types with an empty price go
                        // on to calculateMaxAmount with 0.
                        if (amount <= 0
                            && frg.tradingOrderType.isLimit()
                        ) {
                            // input price
                            ToastUtils.showShort(frg.getString(R.string.app_trade_please_input_correct_price))
                            return
                        }
                        val vm = frg.viewModel as CashTradingViewModel
                        val max: Double = vm.calculateMaxAmount(
                            frg.tradingOrderType,
                            amount, progress.toFloat()
                        )
                        // A result of -1.0 shows "--" and leaves the inputs alone, while 0.0 shows
                        // 0.00 and zeroes both amount fields.
                        if (max == -1.0) {
                            frg.binding.tvMaxExchangeBuyAmount.setText("--")
                        } else if (max == 0.0) {
                            frg.binding.tvMaxExchangeBuyAmount.setText("0.00")
                            frg.binding.eieAmountOrTradingVolume.setText("0")
                            frg.binding.eieTradingVolume.setText("0")
                        } else {
                            // At 100% the amount rounds down to baseNativeScale and otherwise up;
                            // for a max of 0.12345 at scale 4 that gives 0.1234 and 0.1235.
                            if (progress == 100) {
                                frg.binding.eieAmountOrTradingVolume.setText(
                                    DecimalUtil.beautifulDouble(
                                        max,
                                        frg.baseNativeScale, RoundingMode.DOWN
                                    )
                                )
                            } else {
                                frg.binding.eieAmountOrTradingVolume.setText(
                                    DecimalUtil.beautifulDouble(
                                        max,
                                        frg.baseNativeScale, RoundingMode.UP
                                    )
                                )
                            }

                            // recalculateAmount runs only when a nonzero maximum was written.
                            frg.recalculateAmount()
                        }
                        // Cursor placement and the seek bar sync run for all three results of
                        // calculateMaxAmount.
                        frg.binding.eieAmountOrTradingVolume.edContent.setSelection(frg.binding.eieAmountOrTradingVolume.text.length)

                        frg.binding.seekBar.setProgress(progress.toFloat())
                    }
                }
            }
            else -> if (fromUser) {
                val frg = fragment as BaseNewFuturesFragment
                if (!UserSession.instance.isLoggedIn()) {
                    // unlogin state
                    SsoLoginActivity.start(frg.requireActivity())
                } else {
                    AnalyticsTracker.logPercentButtonClick("futures")

                    val price = frg.binding.xtlPrice.value
                    val triggerPrice = frg.binding.xtlTriggerPrice.value

                    // The limit price is checked before the trigger price, so a type that is both
                    // limit and stop with both fields empty shows only the price toast.
                    val flag = if (TextUtils.isEmpty(price) && frg.orderType.isLimit()) {
                        // input limit price
                        ToastUtils.showShort(frg.getString(R.string.app_trade_please_input_correct_price))
                        false
                    } else if (frg.orderType.isStop() && TextUtils.isEmpty(triggerPrice)) {
                        // input trigger price
                        ToastUtils.showShort(frg.getString(R.string.app_trade_trigger_not_null))
                        false
                    } else {
                        true
                    }

                    if (flag) {
                        // Here the percent label itself is shown, while the quick order branch
                        // shows its surrounding layout.
                        UIUtils.makeVisibility(frg.binding.tvAmountProgress)
                        frg.binding.tvAmountProgress.text = "$progress%"
                        // applyAmountInput runs before the amount field is cleared and the
                        // keyboard hidden, since the percentage now stands in for the typed
                        // amount.
                        BaseNewFuturesFragment.applyAmountInput(frg)
                        frg.binding.edAmount.setText("")
                        Utils.hideKeyBoard(frg.binding.edAmount)

                        frg.binding.seekBar.setProgress(progress.toFloat())
                    }
                }
            }
        }
    }

    /**
     * All work happens in onProgressChanged, so the start and stop of tracking need no handling.
     */
    override fun onStartTracking(bubbleSeekBar: BubbleSeekBar?) {}
    override fun onStopTracking(bubbleSeekBar: BubbleSeekBar?) {}
}
