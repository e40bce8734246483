/*
 * One Observer class serves several LiveData streams of the landscape kline activity. The
 * constructor's type chooses how each value is cast and applied: 0 summary, 1 trades, 2 symbol
 * change, 3 kline load state, 4 scale, 5 filled-order history, and any other value futures
 * positions. Every branch casts the value unchecked, so an observer attached to a stream with the
 * wrong type fails with a ClassCastException. Branches write into the activity's views, constraint
 * set, klineAdapter and futuresTradeViewModel. The symbol branch sets the price precision that the
 * order-history branch later reads.
 */
package io.garvotix.exchange.kline.ui.klinebeta

import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import app.chart.model.CandleEntry
import chartentry.PositionMarkInfo
import com.tencent.mmkv.MMKV
import com.wk.chart.adapter.AbsAdapter.ScaleEntry
import com.wk.chart.enumeration.DisplayType
import com.wk.chart.enumeration.ObserverArg
import app.util.display.DisplayUtil
import io.garvotix.exchange.kline.entity.FutureOrderHistroyEntity
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.Summary
import io.garvotix.exchange.trading.ui.entity.TradesBean
import io.garvotix.exchange.trading.ui.entity.mergeSymbolSameSide
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SpannableStringUtil
import io.garvotix.library.entity.KLineEntity
import app.kline.ui.IndicatorSettings
import app.kline.ui.KLineUtils
import app.loadstate.LoadResult
import app.cache.ConfigCacheRegistry
import toast.ToastUtils
import java.math.RoundingMode

class LandKlineObserver(private val activity: BaseLandNewKlineActivity, private val type: Int) :
    Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val summary = t as Summary
                activity.updateFromSummary(summary)
            }

            1 -> {
                // Only the first trade in the list is applied. With no candles loaded, the
                // activity header is still updated but the chart is not touched.
                val tradesBeans = t as List<TradesBean>?
                if (!tradesBeans.isNullOrEmpty()) {
                    val tradesBean = tradesBeans[0]
                    activity.updateFromTrade(tradesBean)
                    val adapter = activity.klineAdapter
                    var lastEntry: CandleEntry? = null
                    val count = adapter.size
                    if (count > 0) {
                        lastEntry = adapter.getEntry(count - 1) as CandleEntry
                    }
                    if (lastEntry != null) {
                        // The last candle's own high, low, close and volume objects are changed in
                        // place before a copy is pushed. Example: high 100, low 95, close 98,
                        // volume 10, then a trade at price 101 with qty 2 gives high 101, low 95,
                        // close 101 and volume 12.
                        val price = tradesBean.p.toFloat()
                        val volume = tradesBean.q.toFloat()
                        val lastHigh = lastEntry.high
                        if (price > lastHigh.scaledValue) lastHigh.scaledValue = price
                        val lastLow = lastEntry.low
                        if (price < lastLow.scaledValue) lastLow.scaledValue = price
                        val lastClose = lastEntry.close
                        lastClose.scaledValue = price
                        lastEntry.volume.scaledValue += volume
                        // The rebuilt entry keeps the last candle's scale, open and time, so the
                        // push updates the current candle rather than starting a new period.
                        val newEntry = CandleEntry(
                            lastEntry.scaleEntry,
                            lastEntry.open.scaledValue.toDouble(),
                            lastHigh.scaledValue.toDouble(),
                            lastLow.scaledValue.toDouble(),
                            lastClose.scaledValue.toDouble(),
                            lastEntry.volume.scaledValue.toDouble(),
                            lastEntry.time
                        )
                        adapter.pushEntry(newEntry)
                    }
                }
            }

            2 -> {
                val symbol = t as String
                // The full switch runs only when the symbol differs from pendingText. refreshData
                // below runs in both cases.
                if (!TextUtils.equals(symbol, activity.pendingText)) {
                    // Futures shows the product cache's display name; other markets show the
                    // symbol through the ETF colour span.
                    if (activity.exchangeType.isFutures) {
                        activity.symbolText.text =
                            ConfigCacheRegistry.getFuturesProductCache()
                                .getDisplayName(symbol)
                    } else {
                        activity.symbolText.text = SpannableStringUtil.etfSymbolColor(
                            symbol, false
                        )
                    }
                    // Symbols containing "-" are looked up as futures products, and fall back to
                    // precision 2 when no product is found. Other symbols take the spot product
                    // cache's price scale.
                    if (symbol.contains("-")) {
                        val productFutures = androidx.room.AppHelpers.getProductFutures(symbol)
                        if (productFutures == null) {
                            activity.futuresTradeViewModel.precision.value = 2
                        } else {
                            activity.futuresTradeViewModel.precision.value =
                                productFutures.priceScale
                        }
                    } else {
                        activity.futuresTradeViewModel.precision.value =
                            ConfigCacheRegistry.getProductCache().getPriceScale(symbol)
                    }
                    if (activity.isListed(symbol)) {
                        activity.futuresTradeViewModel.loadSymbolData(symbol)
                    } else {
                        activity.futuresTradeViewModel.clearSymbolData()
                    }
                    // pendingText is set before the selection, subscription and market-data calls,
                    // so they and the lookup further down all see the new symbol.
                    activity.pendingText = symbol
                    activity.onSymbolSelected(symbol)
                    activity.onSymbolSubscribed(symbol)
                    activity.futuresTradeViewModel.requestMarketData()
                    // When the market snapshot has this symbol, high and low are formatted with
                    // the precision set above and volume gets the view model's unit. Otherwise the
                    // price views are reset.
                    val allEntity = MarketAllViewModel.getEntity(symbol)
                    if (allEntity != null) {
                        activity.updatePriceViews(allEntity.o, allEntity.c)
                        activity.highPriceText.text = DecimalUtil.beautifulDouble(
                            allEntity.h,
                            activity.futuresTradeViewModel.precision.value!!
                        )
                        activity.lowPriceText.text = DecimalUtil.beautifulDouble(
                            allEntity.l,
                            activity.futuresTradeViewModel.precision.value!!
                        )
                        activity.volText.text = DecimalUtil.transferVol(
                            DecimalUtil.getSafeDouble(
                                allEntity.v
                            )
                        ) + " " + activity.futuresTradeViewModel.volumeUnit()
                        activity.updateChangeRate(allEntity.h24)
                    } else {
                        activity.resetPriceViews()
                    }
                    // pendingText now equals symbol, so this lookup is for the new symbol. If it
                    // finds no futures product, marketOrderPriceMarkup and qtyScale keep the
                    // previous symbol's values.
                    val currentSymbol = activity.pendingText
                    val currentFutures =
                        if (currentSymbol.isNullOrEmpty()) null else androidx.room.AppHelpers.getProductFutures(currentSymbol)
                    if (currentFutures != null) {
                        activity.futuresTradeViewModel.marketOrderPriceMarkup =
                            currentFutures.marketOrderPriceMarkup
                        activity.futuresTradeViewModel.qtyScale = currentFutures.qtyScale
                    }
                    activity.placeFillOrder()
                    // The chart is reset after the fill orders are placed, so the old symbol's
                    // candles are not shown until new data arrives.
                    activity.chartView.reset()
                }
                activity.refreshData()
            }

            3 -> {
                val loadResult = t as LoadResult<List<KLineEntity>>
                // While loading, the loading bar is made visible and pinned 30 dp inside the
                // chart's start and end edges. The chart is then cleared with an empty list.
                if (loadResult.isLoading()) {
                    val loadingView = activity.loadingBar
                    val chartView = activity.chartView
                    activity.constraintSet.setVisibility(loadingView.id, View.VISIBLE)
                    activity.constraintSet.connect(
                        loadingView.id,
                        ConstraintSet.START,
                        chartView.id,
                        ConstraintSet.START,
                        DisplayUtil.dpToPx(30.0f)
                    )
                    activity.constraintSet.connect(
                        loadingView.id,
                        ConstraintSet.END,
                        chartView.id,
                        ConstraintSet.END,
                        DisplayUtil.dpToPx(30.0f)
                    )
                    activity.chartLayout.setConstraintSet(activity.constraintSet)
                    activity.updateChartData(ArrayList())
                } else if (loadResult.isSuccess()) {
                    // Success and error both hide the bar with INVISIBLE, which keeps its layout
                    // space. Only success replaces the chart data.
                    activity.constraintSet.setVisibility(activity.loadingBar.id, View.INVISIBLE)
                    activity.chartLayout.setConstraintSet(activity.constraintSet)
                    activity.updateChartData(loadResult.data!!)
                } else if (loadResult.isError()) {
                    activity.constraintSet.setVisibility(activity.loadingBar.id, View.INVISIBLE)
                    activity.chartLayout.setConstraintSet(activity.constraintSet)
                    // Errors with code 100002 are not shown as a toast.
                    if (loadResult.errorCode != 100002) {
                        ToastUtils.showShort(loadResult.errorMessage)
                    }
                }
            }

            4 -> {
                val scale = t as Int
                // The one emitted value is used for both arguments of resetScale.
                activity.klineAdapter.resetScale(scale, scale)
            }

            5 -> {
                // Nothing happens if the order load failed, or if the view model holds no day
                // kline data or an empty list.
                val loadResult = t as LoadResult<List<FutureOrderHistroyEntity>>
                if (loadResult.isSuccess()) {
                    // Falls back to 4 when no price scale is set yet. It serves as both scales
                    // when converting the candles.
                    val qty =
                        activity.futuresTradeViewModel.precision.value
                            ?: 4
                    val dayResult = activity.futuresTradeViewModel.kLineData.value
                    if (dayResult != null) {
                        // The candles come from the view model's kLineData, not from this result.
                        // The order list only decides which path they take.
                        val dayData = dayResult.data as List<KLineEntity>?
                        if (dayData != null && dayData.isNotEmpty()) {
                            val dayEntries = KLineUtils.toCandleEntries(
                                ScaleEntry(qty, qty),
                                dayData
                            )
                            val newData = loadResult.data
                            // With filled orders, candles and orders go to cacheKlineData, which
                            // labels the candles and redraws. Without orders the candles are shown
                            // directly.
                            if (newData != null && newData.isNotEmpty()) {
                                activity.cacheKlineData(newData, dayEntries)
                                return
                            }
                            // The display type is taken from the day time setting's ktimeName.
                            activity.klineAdapter.setDisplayType(
                                DisplayType.getInstance(
                                    IndicatorSettings.getDayTime().ktimeName
                                ),
                                dayEntries
                            )
                        }
                    }
                }
            }

            else -> {
                val result = t as LoadResult<FuturesAllPosition>
                // The overlay is drawn only for a successful result on a futures exchange with
                // klineShowPositionInfo on (default true). In every other case indicatorSet is
                // cleared and the chart refreshed, which removes the overlay.
                if (result.isSuccess() && activity.exchangeType.isFutures && MMKV.defaultMMKV().decodeBool("klineShowPositionInfo", true)) {
                    // The "0" defaults stay for any side that has no contract, so that side shows
                    // zeros.
                    var isLongSide = true
                    var createAt = 0L
                    var longAvgPrice = "0"
                    var longPnl = "0"
                    var longSize = "0"
                    var shortAvgPrice = "0"
                    var shortPnl = "0"
                    var shortSize = "0"
                    // Contracts are merged per side for the symbol held in symbolData. If a side
                    // still appears more than once, the last one iterated sets that side's values.
                    val mergeSymbolSameSide = result.data!!.mergeSymbolSameSide(activity.futuresTradeViewModel.symbolData.value as String, null)
                    mergeSymbolSameSide.forEach { contracts: Contracts ->
                        var entryPriceScaled = contracts.avgOpenPrice
                        val productFutures = androidx.room.AppHelpers.getFuturesConfig().getProductFutures(contracts.symbol)
                        if (productFutures != null) {
                            // The entry price is formatted with the product's priceScale when a
                            // futures config exists; otherwise the raw avgOpenPrice string is
                            // used.
                            entryPriceScaled = DecimalUtil.beautifulDouble(contracts.avgOpenPrice, productFutures.priceScale)
                        }
                        // The size is made positive and has trailing zeros removed, so a position
                        // of -0.500 shows as "0.5".
                        val positionSize = DecimalUtil.getSafeBigDecimal(contracts.position).abs()
                            .stripTrailingZeros().toPlainString()
                        if (contracts.isLong) {
                            longPnl = DecimalUtil.scaleDouble(contracts.pnlWithLastPrice, 2, RoundingMode.HALF_UP)
                            longSize = positionSize
                            longAvgPrice = entryPriceScaled
                        } else {
                            shortPnl = DecimalUtil.scaleDouble(contracts.pnlWithLastPrice, 2, RoundingMode.HALF_UP)
                            shortSize = positionSize
                            shortAvgPrice = entryPriceScaled
                        }
                        // isLongSide follows the contract with the latest createAt. Because the
                        // test is strict, a tie keeps the earlier contract, and if no createAt
                        // exceeds 0 the side stays long.
                        if (contracts.createAt > createAt) {
                            createAt = contracts.createAt
                            isLongSide = contracts.isLong
                        }
                    }
                    activity.klineAdapter.indicatorSet = PositionMarkInfo(
                        longAvgPrice,
                        longPnl,
                        longSize,
                        shortAvgPrice,
                        shortPnl,
                        shortSize,
                        isLongSide,
                        0
                    )
                    // A REFRESH notification makes the chart redraw with the new position marks.
                    activity.klineAdapter.notifyObservers(ObserverArg.REFRESH)
                } else {
                    activity?.klineAdapter?.indicatorSet = null
                    activity?.klineAdapter?.notifyObservers(ObserverArg.REFRESH)
                }
            }
        }
    }
}
