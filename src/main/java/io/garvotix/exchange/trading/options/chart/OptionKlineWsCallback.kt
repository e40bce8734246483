/*
 * Applies live mark-price socket messages to the last candle of the option K-line chart. Each
 * message is parsed on Dispatchers.Default. A mark.price message whose channel equals the asset of
 * the instrument in the view model's chart data yields a price and a timestamp. A nested
 * viewModelScope coroutine then stretches the last candle's high or low, sets its close and pushes
 * a rebuilt CandleEntry to the adapter.
 */
package io.garvotix.exchange.trading.options.chart

import androidx.lifecycle.viewModelScope
import app.chart.model.CandleEntry
import io.garvotix.exchange.trading.options.helper.JsonMessageHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.WebSocket
import org.json.JSONObject
import java.util.Date

class OptionKlineWsCallback(private val fragment: OptionKlineFragment) : JsonMessageHandler() {
    override fun handleMessage(webSocket: WebSocket, json: JSONObject) {
        // The coroutine belongs to the view model, so it is cancelled when the view model is
        // cleared.
        fragment.viewModel.viewModelScope.launch {
            withContext(Dispatchers.Default) {
                when (json.optString("type")) {
                    "mark.price" -> {
                        // With no chart value, data or instrument, the right side is null and the
                        // message is ignored.
                        if (json.optString("channel") == fragment.viewModel.chartData.value
                            ?.data?.instrument?.asset) {
                            val data = json.optJSONObject("data")
                            if (data != null) {
                                val mp = data.optString("mp").toFloat()
                                // optLong gives 0 when t is absent, and Date(0) then fails the
                                // time check below.
                                val time = data.optLong("t")
                                // viewModelScope dispatches on the main thread, so the adapter is
                                // read and changed there.
                                fragment.viewModel.viewModelScope.launch {
                                    // This is null before any candles load. An update happens only
                                    // when the price is positive and the tick time is not before
                                    // the candle's time.
                                    val lastCandle = fragment.candleAdapter.entries.lastOrNull() as CandleEntry?
                                    if (lastCandle != null && !(mp <= 0f)
                                        && !lastCandle.time.after(Date(time))) {
                                        // For example, a candle with high 10 and low 8 gets high
                                        // 10.5 and close 10.5 from mp 10.5, while mp 9 changes
                                        // only the close.
                                        var lastHigh = lastCandle.high.scaledValue
                                        var lastLow = lastCandle.low.scaledValue
                                        //最新价格大于最高价，则价格变成最高价
                                        if (mp > lastHigh) {
                                            lastHigh = mp
                                            lastCandle.high.scaledValue = lastHigh
                                        }
                                        //最新价格小于最低价，则价格变成最低
                                        if (mp < lastLow) {
                                            lastLow = mp
                                            lastCandle.low.scaledValue = lastLow
                                        }
                                        //将最新收盘价设置为mp
                                        lastCandle.close.scaledValue = mp
                                        // Besides the in-place edits, a new entry with the same
                                        // time, open, volume and scale entry, plus the new high,
                                        // low and close, is passed to pushEntry.
                                        fragment.candleAdapter.pushEntry(CandleEntry(lastCandle.scaleEntry,
                                            lastCandle.open.scaledValue.toDouble(),
                                            lastHigh.toDouble(),
                                            lastLow.toDouble(),
                                            mp.toDouble(), //收盘价
                                            lastCandle.volume.scaledValue.toDouble(),
                                            lastCandle.time))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
