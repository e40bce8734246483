/*
 * Shows a time-line or candlestick chart for the cash market's current symbol, using data from the
 * activity-scoped CashTradingViewModel. When the symbol changes or a radio button picks an
 * interval, changeKlineInterval saves the interval, moves the socket bar subscription to the new
 * channel, requests a span of history and switches the chart module. Observers attached in
 * onResume send tradeLiveData results to applyKlineData and merge each tickerLiveData trade into
 * the newest candle. candleAdapter is built in onViewCreated and must exist before those observers
 * fire. pricePrecision and kTime are fragment state that is read whenever bars are converted.
 */
package io.garvotix.exchange.trading.ui.cash

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.ascendex.exchange.R
import com.tencent.mmkv.MMKV
import com.wk.chart.adapter.AbsAdapter
import com.wk.chart.enumeration.DataType
import com.wk.chart.enumeration.DisplayType
import com.wk.chart.enumeration.ModuleType

import app.kline.ui.IndicatorSettings
import app.kline.ui.KLineUtils
import app.chart2.KLineChart
import app.chart.model.CandleEntry
import app.chart.model.ChartConfig
import app.click.ClickHandler
import socket.SocketHandler
import socket2.CashOrderSocketListener
import trading.socket.cash.CashTradingSocketHandler
import socketrequest.SocketHelper

import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentTradeKlineLayoutBinding
import io.garvotix.exchange.kline.ui.klinebeta.MaConfig
import io.garvotix.exchange.kline.util.KTime
import io.garvotix.exchange.main.entitiy.Product
import io.garvotix.exchange.trading.ui.cash.viewmodel.CashTradingViewModel
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.library.entity.KLineEntity

import java.util.ArrayList

class SpotTradeKlineFragment:BaseFragment(), RadioGroup.OnCheckedChangeListener {

    /**
     * Scoped to the activity, so every fragment of that activity that asks for
     * CashTradingViewModel gets this same instance; assigned in onCreateView.
     */
    private lateinit var cashTradingViewModel: CashTradingViewModel

    /**
     * Built in onViewCreated; the ticker observer reads its last entry and pushes a replacement.
     */
    private lateinit var candleAdapter: KLineChart

    /**
     * Decimal places used for both scale values; stays 4 until the symbol observer reads
     * priceScale from latestPrice, and falls back to 4 when that is null.
     */
    private var pricePrecision = 4
    /**
     * Active interval; changeKlineInterval overwrites it, and onViewCreated uses it to pre-check
     * the matching button.
     */
    private var kTime: KTime = IndicatorSettings.getDefaultDayTime()

    private lateinit var mBinding: FragmentTradeKlineLayoutBinding
    /**
     * Reading this before onCreateView assigns mBinding throws
     * UninitializedPropertyAccessException.
     */
    val binding get() = mBinding

    /**
     * Makes kTime active and persists its value under f_kline_day_time. It moves the bar
     * subscription only when the socket is a CashTradingSocketHandler whose listener is a
     * CashOrderSocketListener. It then shows the time module for TIME_LINE and the candle module
     * for any other interval; this module switch also runs when socket is null.
     */
    private fun changeKlineInterval(kTime: KTime) {
        this.kTime = kTime
        MMKV.defaultMMKV().encode("f_kline_day_time", kTime.value)
        cashTradingViewModel.run {
            val symbol = this.symbolData.value

            socket?.apply {
                if (this is CashTradingSocketHandler){
                    this.symbol = symbol

                    val socketListener = this.socket
                    if (socketListener is CashOrderSocketListener){
                        val preInterval = socketListener.channel
                        val preDuration = socketListener.symbol
                        var p = this.symbol
                        // Unsubscribes the previous channel before subscribing the new one; this
                        // is skipped when no channel has been recorded yet.
                        if (!TextUtils.isEmpty(preInterval)) {
                            SocketHandler.send(SocketHelper.unsubBarRequest(preInterval, preDuration))
                        }
                        // Records the new channel so that the next interval change knows what to
                        // unsubscribe.
                        socketListener.channel = kTime.klineKTimeName
                        SocketHandler.send(SocketHelper.subBarRequest(kTime.klineKTimeName, p))
                        val mInterval = kTime.ktimeName

                        val time = System.currentTimeMillis()
                        // Minutes of history to load per unit of the interval
                        var ts = if (mInterval.equals(KTime.MONTH_1.ktimeName, ignoreCase = true)) {
                            60L
                        } else if (mInterval.equals(KTime.HOUR_1.ktimeName, ignoreCase = true)) {
                            2160L
                        } else {
                            720L
                        }
                        // Scales the span by the interval's value, treating zero or a negative
                        // value as 1. For example, if kTime.value were 5 on an interval that is
                        // neither month nor hour, 720 × 5 = 3600 minutes, so history starts 3600 ×
                        // 60 × 1000 = 216,000,000 ms (60 hours) before now.
                        ts *= if (kTime.value <= 0) 1L else kTime.value.toLong()
                        SocketHandler.send(
                            SocketHelper.barHistoryRequest(time -
                                    ts * 60L * 1000L,
                                time, p,
                                mInterval))
                    }
                }

                // Runs for any non-null socket, whatever its type, even when no subscription was
                // changed above.
                io.flutter.embedding.android.ScreenHelpers.postLoading(tradeLiveData)
            }
        }

        if (kTime == KTime.TIME_LINE){
            toggleModule(ModuleType.TIME)
        }else {
            toggleModule(ModuleType.CANDLE)
        }
    }

    private fun toggleModule(type: ModuleType) {
        // The chart is refreshed only when switchModuleType returns a non-negative result.
        if (binding.chartLayout.switchModuleType(type) >= 0) {
            binding.candleChart.refresh()
        }
    }

    /**
     * Maps the checked button to its interval. The -1 id sent when the check is cleared, a button
     * that is not checked, and any id without a case all change nothing.
     */
    override fun onCheckedChanged(group: RadioGroup, id: Int) {
        if (-1 == id) {
            return
        }

        val radioButton = group.findViewById<View>(id) as RadioButton
        if (!radioButton.isChecked) {
            return
        }
        when (id) {
            R.id.rb_time -> changeKlineInterval(KTime.TIME_LINE)
            R.id.rb_1_min -> changeKlineInterval(KTime.MINUTE_1)
            R.id.rb_5_min -> changeKlineInterval(KTime.MINUTE_5)
            R.id.rb_15_min -> changeKlineInterval(KTime.MINUTE_15)
            R.id.rb_30_min -> changeKlineInterval(KTime.MINUTE_30)
            R.id.rb_1_hour -> changeKlineInterval(KTime.HOUR_1)
            R.id.rb_2_hour -> changeKlineInterval(KTime.HOUR_2)
            R.id.rb_4_hour -> changeKlineInterval(KTime.HOUR_4)
            R.id.rb_6_hour -> changeKlineInterval(KTime.HOUR_6)
            R.id.rb_12_hour -> changeKlineInterval(KTime.HOUR_12)
            R.id.rb_1_day -> changeKlineInterval(KTime.DAY_1)
            R.id.rb_1_week -> changeKlineInterval(KTime.WEEK_1)
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentTradeKlineLayoutBinding.inflate(inflater, container, false)
        // Assigned here, before onResume, whose observers all go through it.
        cashTradingViewModel =
            ViewModelProvider(requireActivity())[CashTradingViewModel::class.java]
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        cashTradingViewModel.run {
            // Removes earlier observers first, so each resume leaves exactly one of each.
            // Otherwise every return to the screen would add another observer and repeat each
            // chart update.
            tradeLiveData.removeObservers(viewLifecycleOwner)
            tickerLiveData.removeObservers(viewLifecycleOwner)
            symbolData.removeObservers(viewLifecycleOwner)
            tradeLiveData.observe(viewLifecycleOwner, Observer {
                Log.e("kline_e", "ss" + it.status)
                // Loading shows the spinner and clears the chart with an empty list. Success hides
                // the spinner and draws the bars. Any other status leaves both as they are.
                if (it.isLoading) {
                    UIUtils.makeVisibility(binding.candleLoadingBar)
                    applyKlineData(this@SpotTradeKlineFragment, arrayListOf<CandleEntry>())
                } else if (it.isSuccess) {
                    UIUtils.makeGone(binding.candleLoadingBar)
                    val data: List<*> = it.data
                    Log.e("kline_e", "ss" + data.size)
                    applyKlineData(this@SpotTradeKlineFragment, data)
                }
            })
            tickerLiveData.observe(viewLifecycleOwner, Observer{ trades->
                var candle = candleAdapter.getEntry(candleAdapter.size - 1) as CandleEntry?
                if (candle == null) {
                    return@Observer
                }

                // Merges a trade into the newest candle. With high 10, low 8 and volume 100, a
                // trade with p=10.5 and q=2 makes high 10.5, leaves low at 8, sets close to 10.5
                // and makes volume 102.
                val price = trades.p.toFloat()
                val last = trades.q.toFloat()
                val high = candle.high
                if (price > high.scaledValue) {
                    high.scaledValue = price
                }
                val low = candle.low
                if (price < low.scaledValue) {
                    low.scaledValue = price
                }
                val close = candle.close
                close.scaledValue = price
                val volume = candle.volume
                volume.scaledValue = (volume.scaledValue + last)

                // Pushes a fresh entry built from the updated values, keeping the candle's own
                // open, time and scale entry.
                candleAdapter.pushEntry(CandleEntry(
                    candle.scaleEntry,
                    candle.open.scaledValue.toDouble(),
                    high.scaledValue.toDouble(),
                    low.scaledValue.toDouble(),
                    close.scaledValue.toDouble(),
                    volume.scaledValue.toDouble(),
                    candle.time))
            })

            // Each symbol change re-reads the precision, rescales the adapter and retitles the
            // chart. It then re-runs changeKlineInterval with the current interval, which is what
            // subscribes to and loads bars for the new symbol.
            symbolData.observe(viewLifecycleOwner, Observer {symbol->
                val price: Product? = latestPrice?.value
                pricePrecision = price?.priceScale ?: 4
                candleAdapter.resetScale(pricePrecision, pricePrecision)
                binding.klineTitle.text =
                    String.format(getString(R.string.futures_kline_title),
                        symbol)
                changeKlineInterval(kTime)
            })
        }
        // Re-applies MaConfig.configStore to the adapter on every resume.
        candleAdapter.setConfig(MaConfig.configStore)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val maConfig = MaConfig.configStore
        // Must be built before onResume, whose observers call into candleAdapter.
        candleAdapter = KLineChart(maConfig)
        candleAdapter.resetScale(pricePrecision, pricePrecision)
        binding.chartLayout.setDataDisplayType(DataType.REAL_TIME)
        binding.candleChart.setAdapter(candleAdapter)
        // Global chart flag, true only when the default night mode is MODE_NIGHT_YES;
        // follow-system and every other mode give false.
        ChartConfig.isVisible = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES

        // Pre-checks the button for the current interval. The group listener is attached only
        // afterwards, so this does not call changeKlineInterval; the first load comes from the
        // symbol observer in onResume.
        when(kTime){
            KTime.TIME_LINE -> binding.rbTime.isChecked = true
            KTime.MINUTE_1 -> binding.rb1Min.isChecked = true
            KTime.MINUTE_5 -> binding.rb5Min.isChecked = true
            KTime.MINUTE_15 -> binding.rb15Min.isChecked = true
            KTime.MINUTE_30 -> binding.rb30Min.isChecked = true
            KTime.HOUR_1 -> binding.rb1Hour.isChecked = true
            KTime.HOUR_2 -> binding.rb2Hour.isChecked = true
            KTime.HOUR_4 -> binding.rb4Hour.isChecked = true
            KTime.HOUR_6 -> binding.rb6Hour.isChecked = true
            KTime.HOUR_12 -> binding.rb12Hour.isChecked = true
            KTime.DAY_1 -> binding.rb1Day.isChecked = true
            KTime.WEEK_1 -> binding.rb1Week.isChecked = true
            else -> {}
        }

        binding.klineIndexGroup.setOnCheckedChangeListener(this)

        // One ClickHandler instance serves both the more icon and the title.
        ClickHandler(this@SpotTradeKlineFragment, 22).apply {
            binding.moreIcon.setOnClickListener(this)
            binding.klineTitle.setOnClickListener(this)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Replaces the chart's entries using the display type derived from the fragment's
         * kTime.ktimeName.
         */
        fun applyKlineData(fragment: SpotTradeKlineFragment, data: List<*>) {
            if (data.isEmpty()) {
                ChartConfig.displayIndex = DEFAULT_INDEX
                fragment.candleAdapter.setDisplayType(DisplayType.getInstance(fragment.kTime.ktimeName), ArrayList<CandleEntry>())
            } else {
                // Points displayIndex at the last bar; for example, 200 bars give 199.
                ChartConfig.displayIndex =
                    if (data.size >= DEFAULT_INDEX) (data.size - 1) else DEFAULT_INDEX
                // Only KLineEntity elements are converted, using pricePrecision for both scale
                // values; elements of any other type are dropped.
                fragment.candleAdapter.setDisplayType(
                    DisplayType.getInstance(fragment.kTime.ktimeName),
                    KLineUtils.toCandleEntries(AbsAdapter.ScaleEntry(fragment.pricePrecision, fragment.pricePrecision), data.filterIsInstance<KLineEntity>())
                )
            }
        }
    }
}
