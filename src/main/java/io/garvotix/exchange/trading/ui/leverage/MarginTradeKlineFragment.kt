/*
 * Draws the K-line chart for the selected margin symbol and keeps it in sync with the shared
 * MarginTradingViewModel. onViewCreated builds the chart adapter and checks the saved period's
 * radio button. onResume attaches observers: history replaces the candles, live trades update the
 * last candle, and symbol changes reset precision and resubscribe. setKlineTime is where a period
 * change lands, whether it comes from a radio button or from a symbol change. It saves the period,
 * swaps the socket bar subscription, requests history, and switches between the time-line and
 * candle modules.
 */
package io.garvotix.exchange.trading.ui.leverage

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import com.tencent.mmkv.MMKV
import com.wk.chart.adapter.AbsAdapter
import com.wk.chart.enumeration.DataType
import com.wk.chart.enumeration.DisplayType
import com.wk.chart.enumeration.ModuleType
import app.chart2.KLineChart
import app.chart.model.CandleEntry
import app.chart.model.ChartConfig
import app.kline.ui.IndicatorSettings
import app.kline.ui.KLineUtils
import app.popup2.ClickRouter
import socketrequest.SocketHelper
import socket.SocketConfig
import socket.SocketHandler
import websocket.subscriber.BaseSubscriber
import margin.MarginSocketSubscriber
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentTradeKlineLayoutBinding
import io.garvotix.exchange.kline.ui.klinebeta.MaConfig
import io.garvotix.exchange.kline.util.KTime
import io.garvotix.exchange.trading.ui.leverage.viewmodel.MarginTradingViewModel
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.library.entity.KLineEntity

/**
 * The chart adapter must exist before onResume runs, because every observer there uses it.
 */
class MarginTradeKlineFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener {
    private lateinit var marginViewModel: MarginTradingViewModel
    private lateinit var candleAdapter: KLineChart
    lateinit var binding: FragmentTradeKlineLayoutBinding
    /**
     * This is the price scale passed to the adapter. It is 4 until a symbolData update reads the
     * latest price's priceScale.
     */
    private var pricePrecision = 4
    /**
     * The period starts from IndicatorSettings' default and changes only through setKlineTime.
     */
    private var klineTime: KTime = IndicatorSettings.getDefaultDayTime()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTradeKlineLayoutBinding.inflate(inflater, container, false)
        // The view model is scoped to the activity, so this fragment shares its state with other
        // fragments in the same activity.
        marginViewModel = ViewModelProvider(requireActivity())[MarginTradingViewModel::class.java]
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // onResume can run many times for one view. Removing the old observers first stops the
        // handlers from being registered twice.
        marginViewModel.marginHistory.removeObservers(viewLifecycleOwner)
        marginViewModel.leverageList.removeObservers(viewLifecycleOwner)
        marginViewModel.symbolData.removeObservers(viewLifecycleOwner)
        marginViewModel.marginHistory.observe(viewLifecycleOwner){is_success->
            Log.e("kline_e","ss"+is_success.status)
            // While loading, the chart is cleared and the spinner shown. The list is then filled
            // once the success state arrives.
            if (is_success.isLoading()) {
                UIUtils.makeVisibility(binding.candleLoadingBar)
                updateCandles(ArrayList())
            } else if (is_success.isSuccess()) {
                UIUtils.makeGone(binding.candleLoadingBar)
                val entries: List<KLineEntity> =
                    (is_success.data as List<*>).filterIsInstance<KLineEntity>()
                Log.e("kline_e","ss"+entries.size)
                updateCandles(entries)
            }
        }

        // Each leverageList update folds one trade into the last candle. Example: a candle with
        // high 10, low 9 and volume 5, given p=10.2 and q=3, ends with high 10.2, close 10.2 and
        // volume 8.
        marginViewModel.leverageList.observe(viewLifecycleOwner) {
            // If the chart is empty this entry is null and the update is ignored.
            val entry = candleAdapter.getEntry(candleAdapter.size - 1) as CandleEntry?
            entry?.let { previousCandle ->
                val currentPrice = it.p.toFloat()
                val currentVolume = it.q.toFloat()
                if (currentPrice > previousCandle.high.scaledValue) {
                    previousCandle.high.scaledValue = currentPrice
                }
                if (currentPrice < previousCandle.low.scaledValue) {
                    previousCandle.low.scaledValue = currentPrice
                }

                val scaleEntry: AbsAdapter.ScaleEntry = previousCandle.scaleEntry
                previousCandle.close.scaledValue= currentPrice

                previousCandle.volume.scaledValue += currentVolume
                val volume = previousCandle.volume.scaledValue
                // The rebuilt candle keeps the original scale entry and time, so it describes the
                // same period.
                val candle = CandleEntry(
                    scaleEntry,
                    previousCandle.open.scaledValue.toDouble(), previousCandle.high.scaledValue.toDouble(), previousCandle.low.scaledValue.toDouble(), previousCandle.close.scaledValue.toDouble(),
                    volume.toDouble(), previousCandle.time)
                candleAdapter.pushEntry(candle)
            }
        }

        marginViewModel.symbolData.observe(viewLifecycleOwner) {
            // Price and volume both use the same scale, and fall back to 4 when no latest price is
            // known.
            pricePrecision = marginViewModel.latestPrice?.value?.priceScale ?: 4
            candleAdapter.resetScale(pricePrecision, pricePrecision)
            binding.klineTitle.text = String.format(getString(R.string.futures_kline_title), it)

            // Rerunning the current period resubscribes the socket and reloads history for the new
            // symbol.
            setKlineTime(klineTime)
        }
        candleAdapter.setConfig(MaConfig.configStore)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created here, before onResume, so the lateinit field is ready when the
        // observers use it.
        candleAdapter = KLineChart(MaConfig.configStore)
        candleAdapter.resetScale(pricePrecision, pricePrecision)
        binding.chartLayout.setDataDisplayType(DataType.REAL_TIME)
        binding.candleChart.setAdapter(candleAdapter)
        // This sets a global flag, so it affects every chart that reads ChartConfig. It is true
        // only when night mode is forced on.
        ChartConfig.isVisible = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
        // The button is checked before the listener is attached below, so restoring it does not
        // trigger setKlineTime. Periods with no button, such as MONTH_1, leave all buttons
        // unchecked.
        when (klineTime) {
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
            else -> {
            }
        }
        binding.klineIndexGroup.setOnCheckedChangeListener(this)
        val clickListener = ClickRouter(this, 1)
        binding.moreIcon.setOnClickListener(clickListener)
        binding.klineTitle.setOnClickListener(clickListener)

    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // NO_ID arrives when the group is cleared, and nothing changes then.
        if (View.NO_ID == checkedId) {
            return
        }
        val radioButton = group.findViewById<View>(checkedId) as RadioButton
        if (!radioButton.isChecked) {
            return
        }
        when (checkedId) {
            R.id.rb_time -> setKlineTime(KTime.TIME_LINE)
            R.id.rb_1_min -> setKlineTime(KTime.MINUTE_1)
            R.id.rb_5_min -> setKlineTime(KTime.MINUTE_5)
            R.id.rb_15_min -> setKlineTime(KTime.MINUTE_15)
            R.id.rb_30_min -> setKlineTime(KTime.MINUTE_30)
            R.id.rb_1_hour -> setKlineTime(KTime.HOUR_1)
            R.id.rb_2_hour -> setKlineTime(KTime.HOUR_2)
            R.id.rb_4_hour -> setKlineTime(KTime.HOUR_4)
            R.id.rb_6_hour -> setKlineTime(KTime.HOUR_6)
            R.id.rb_12_hour -> setKlineTime(KTime.HOUR_12)
            R.id.rb_1_day -> setKlineTime(KTime.DAY_1)
            R.id.rb_1_week -> setKlineTime(KTime.WEEK_1)
            else -> {
            }
        }
    }

    private fun updateCandles(candles: List<KLineEntity>) {
        if (candles.isEmpty()) {
            // An empty list resets the display index to 0 and clears the chart, keeping the
            // current period's display type.
            ChartConfig.displayIndex = DEFAULT_INDEX
            candleAdapter.setDisplayType(DisplayType.getInstance(klineTime.ktimeName), ArrayList<CandleEntry>())
        } else {
            // DEFAULT_INDEX is 0, so this always picks the last candle. For example, 720 candles
            // give 719.
            ChartConfig.displayIndex = if (candles.size >= DEFAULT_INDEX) candles.size - 1 else DEFAULT_INDEX

            candleAdapter.setDisplayType(
                DisplayType.getInstance(klineTime.ktimeName),
                KLineUtils.toCandleEntries(AbsAdapter.ScaleEntry(pricePrecision, pricePrecision), candles)
            )
        }
    }

    fun setKlineTime(type: KTime?) {
        // A null type throws here, before anything is saved or sent.
        klineTime = type!!
        // remember the selected period
        IndicatorSettings.getInstance()
        // The period is saved under this key so it can be restored later.
        MMKV.defaultMMKV().encode("f_kline_day_time", type.value)
        val symbol = marginViewModel.symbolData.value
        val socket: BaseSubscriber? = marginViewModel.socket
        // Without a socket only the module switch below runs.
        if (socket != null) {
            if (socket is MarginSocketSubscriber) {
                socket.subscribe(symbol)
                val handler = socket.socket
                if (handler is SocketConfig) {
                    val socketSymbol = socket.symbol
                    // drop the previous kline subscription before subscribing to the new period
                    if (!TextUtils.isEmpty(handler.klineTimeName)) {
                        // The old bar stream is unsubscribed with the handler's stored symbol,
                        // which can differ from the new socketSymbol.
                        SocketHandler.send(SocketHelper.unsubBarRequest(handler.klineTimeName, handler.subscribedSymbol))
                    }
                    SocketHandler.send(SocketHelper.subBarRequest(type.klineKTimeName, socketSymbol))
                    handler.klineTimeName = type.klineKTimeName
                    val now = System.currentTimeMillis()
                    // number of periods of history to request
                    val candleCount: Long = if (type.ktimeName.equals(KTime.MONTH_1.ktimeName, ignoreCase = true)) 60
                    else if (type.ktimeName.equals(KTime.HOUR_1.ktimeName, ignoreCase = true)) 2160 else 720
                    // The value is treated as minutes, and a value of 0 or less counts as 1.
                    // Example: 15 × 720 × 60 × 1000 ms reaches back 7.5 days from now.
                    val timeValue = type.value
                    SocketHandler.send(
                        SocketHelper.barHistoryRequest(
                            now - (if (timeValue <= 0) 1L else timeValue.toLong()) * candleCount * 60L * 1000L,
                            now, socketSymbol, type.ktimeName
                        )
                    )
                }
            }
            // This posts to the same marginHistory that the onResume observer watches.
            io.flutter.embedding.android.ScreenHelpers.postLoading(marginViewModel.marginHistory)
        }
        // TIME_LINE uses the time module, and every other period uses the candle module.
        if (type == KTime.TIME_LINE) {
            showModule(ModuleType.TIME)
        } else {
            showModule(ModuleType.CANDLE)
        }
    }

    /**
     * 显示对应的K线模块
     *
     * @param type 模块类型
     */
    fun showModule(type: ModuleType) {
        val pos = binding.chartLayout.switchModuleType(type)
        // A negative position means the layout did not switch, so the chart is not refreshed.
        if (pos >= 0) {
            binding.candleChart.refresh()
        }
    }

    companion object {
        /**
         * A display index of 0 is used when there are no candles.
         */
        const val DEFAULT_INDEX = 0
    }
}
