/*
 * Applies LiveData updates to the depth fragment's header, with the kind choosing the payload.
 * Kinds 0 (Summary) and 1 (TradesBean) write the last price at the fragment's priceScale and
 * colour it by the change from the summary's open price. Any other kind takes FuturesPricingData
 * for the mark price, funding rate and funding countdown. The countdown runs on a one-second
 * interval stored in depthSubscription that reads fragment.fundingTimeMillis on each tick, so
 * later pricing updates replace only the time, not the timer.
 */
package io.garvotix.exchange.trading.ui.futures

import androidx.lifecycle.Observer
import io.garvotix.exchange.trading.ui.TradeCalc
import io.garvotix.exchange.trading.ui.entity.FuturesPricingData
import io.garvotix.exchange.trading.ui.entity.Summary
import io.garvotix.exchange.trading.ui.entity.TradesBean
import io.garvotix.exchange.utils.DecimalUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import app.datetime.DateUtils

/**
 * Observer for depth fragment.
 */
class FuturesDepthObserver(
    private val fragment: FuturesDepthFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            // summary updates
            0 -> {
                // A null value leaves the header unchanged.
                val summary = it as Summary? ?: return
                val varietyPrice =
                    DecimalUtil.beautifulDouble(summary.c, fragment.priceScale)
                fragment.binding.tickerNowPrice.text = varietyPrice
                fragment.updateChangeColor(
                    TradeCalc.percentChange(summary.o, summary.c)
                )
            }
            // trade updates
            1 -> {
                val tradesBean = it as TradesBean? ?: return
                val p = tradesBean.p
                fragment.binding.tickerNowPrice.text =
                    DecimalUtil.beautifulDouble(p, fragment.priceScale)
                // The colour needs the open price from the current summary; without one, the price
                // text still updates but the colour stays as it was.
                val summary = fragment.futuresViewModel.summary.value as Summary? ?: return
                fragment.updateChangeColor(
                    TradeCalc.percentChange(summary.o, p)
                )
            }
            // pricing updates
            else -> {
                val pricing = it as FuturesPricingData?
                if (pricing == null) {
                    // Stops the countdown; the disposed subscription stays in the field, and the
                    // isDisposed check below then starts a new one.
                    fragment.depthSubscription?.dispose()
                    fragment.binding.tvFundingCountdown.text = "-:-:-"
                    fragment.binding.tvFundingRate.text = "--%"
                    return
                }
                val pricingBean = pricing.getFuturesPricing(
                    fragment.futuresViewModel.getCurrentSymbol()
                ) ?: return
                // Without a mark price nothing in this block is refreshed, including the funding
                // rate and funding time.
                pricingBean.markPrice?.let { markPrice ->
                    fragment.binding.tvMarkPrice.text =
                        DecimalUtil.beautifulDouble(markPrice, fragment.priceScale)
                    fragment.binding.tvFundingRate.text =
                        DecimalUtil.formatFundingRate(pricingBean.fundingRate)
                    fragment.fundingTimeMillis = pricingBean.nextFundingTime
                    // Set at once because the interval's first tick comes one second after
                    // subscribing.
                    fragment.binding.tvFundingCountdown.text = DateUtils.formatDuration(
                        (fragment.fundingTimeMillis - System.currentTimeMillis())
                    )
                    if (fragment.depthSubscription == null || fragment.depthSubscription!!.isDisposed) {
                        // refreshes the funding countdown every second
                        val updateFundingTime: (Any?) -> Unit = {
                            fragment.binding.tvFundingCountdown.text = DateUtils.formatDuration(
                                (fragment.fundingTimeMillis - System.currentTimeMillis())
                            )
                        }
                        fragment.depthSubscription = Observable.interval(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(FuturesDepthConsumer(updateFundingTime, 0))
                    }
                }
            }
        }
    }
}
