/*
 * Shows a futures candlestick or time-line chart whose interval is picked from a radio group and
 * whose data comes from an activity-scoped FuturesViewModel. onCreateView inflates the binding and
 * fetches the view model. onViewCreated then builds the KLineChart adapter, checks the button for
 * the current interval and wires the observers: marketState replaces the whole series, tradeState
 * pushes whole entries, and lastTrade folds single trades into the newest candle. Picking an
 * interval goes through onCheckedChanged to setKTime, which stores the choice, resubscribes the
 * socket, posts loading to marketState and switches the chart module. priceScale is shared by
 * every conversion and is reset whenever symbolData emits.
 */
package io.garvotix.exchange.trading.ui.futures

import io.garvotix.library.entity.KLineEntity
import app.loadstate.LoadResult
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import app.chart2.KLineChart
import app.chart.model.CandleEntry
import app.chart.model.ChartConfig
import com.ascendex.exchange.R
import com.tencent.mmkv.MMKV
import com.wk.chart.adapter.AbsAdapter.ScaleEntry
import com.wk.chart.enumeration.DataType
import com.wk.chart.enumeration.DisplayType
import com.wk.chart.enumeration.ModuleType
import app.futures.ws.FuturesSocketHandler
import app.futures.ws.SummaryKlineSubscriber
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.configcache.ConfigCache
import io.garvotix.exchange.databinding.FragmentTradeKlineLayoutBinding
import io.garvotix.exchange.kline.ui.klinebeta.MaConfig
import io.garvotix.exchange.kline.util.KTime
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.UIUtils
import app.kline.ui.IndicatorSettings
import app.kline.ui.KLineUtils

class TradeKlineFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener {

    lateinit var futuresViewModel: FuturesViewModel
    lateinit var binding: FragmentTradeKlineLayoutBinding
    /**
     * Decimal places used for both price and volume scaling. It starts at 4 and is replaced by the
     * product's priceScale, or 2 when no product matches, each time symbolData emits.
     */
    private var priceScale = 4
    /**
     * Created in onViewCreated, so onResume and every observer depend on that having run first.
     */
    private lateinit var candleAdapter: KLineChart
    /**
     * Current interval. It names the DisplayType in updateCandles and picks the radio button
     * checked at start-up.
     */
    private var ktime: KTime = IndicatorSettings.getDefaultDayTime()

    /**
     * Reads the lateinit futuresViewModel and binding, so onCreateView must have run first. Called
     * both on radio selection and from the symbolData observer, so a symbol change also
     * resubscribes with the current interval.
     */
    fun setKTime(ktime: KTime) {
        this.ktime = ktime
        // Persist the selected interval
        MMKV.defaultMMKV().encode("f_kline_day_time", ktime.value)
        // Only a FuturesSocketHandler whose socket is a SummaryKlineSubscriber is resubscribed.
        // postLoading still runs for any non-null socket, and nothing here runs when socket is
        // null.
        futuresViewModel.socket?.let {
            if (it is FuturesSocketHandler) {
                val subscriber = it.socket
                if (subscriber is SummaryKlineSubscriber) {
                    subscriber.resubscribe(ktime, it.symbol)
                }
            }
            io.flutter.embedding.android.ScreenHelpers.postLoading(futuresViewModel.marketState)
        }

        // TIME_LINE shows the time module; every other interval shows the candle module.
        if (ktime == KTime.TIME_LINE) {
            toggleModule(ModuleType.TIME)
        } else {
            toggleModule(ModuleType.CANDLE)
        }
    }

    fun toggleModule(type: ModuleType) {
        // The chart is refreshed only when switchModuleType returns a non-negative value.
        if (binding.chartLayout.switchModuleType(type) >= 0) {
            binding.candleChart.refresh()
        }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // -1 arrives when the group's selection is cleared, and there is no button to look up.
        if (checkedId == -1) return
        val radioButton = group.findViewById<View>(checkedId) as RadioButton
        // Ignores events where the found button is not in the checked state.
        if (!radioButton.isChecked) return
        // Ids not listed here fall through without changing the interval.
        when (checkedId) {
            R.id.rb_time -> {
                setKTime(KTime.TIME_LINE)
            }

            R.id.rb_1_min -> {
                setKTime(KTime.MINUTE_1)
            }

            R.id.rb_5_min -> {
                setKTime(KTime.MINUTE_5)
            }

            R.id.rb_15_min -> {
                setKTime(KTime.MINUTE_15)
            }

            R.id.rb_30_min -> {
                setKTime(KTime.MINUTE_30)
            }

            R.id.rb_1_hour -> {
                setKTime(KTime.HOUR_1)
            }

            R.id.rb_2_hour -> {
                setKTime(KTime.HOUR_2)
            }

            R.id.rb_4_hour -> {
                setKTime(KTime.HOUR_4)
            }

            R.id.rb_6_hour -> {
                setKTime(KTime.HOUR_6)
            }

            R.id.rb_12_hour -> {
                setKTime(KTime.HOUR_12)
            }

            R.id.rb_1_day -> {
                setKTime(KTime.DAY_1)
            }

            R.id.rb_1_week -> {
                setKTime(KTime.WEEK_1)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentTradeKlineLayoutBinding.inflate(inflater, container, false)
        // Scoped to the activity, so this fragment works on the same FuturesViewModel instance as
        // any other fragment of that activity that asks for it.
        futuresViewModel =
            ViewModelProvider(requireActivity())[FuturesViewModel::class.java]
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reapplies MaConfig.configStore on every resume, so the chart takes up the store's
        // current contents each time the fragment comes back.
        candleAdapter.setConfig(MaConfig.configStore)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        candleAdapter = KLineChart(MaConfig.configStore)
        // Uses the starting scale of 4 until symbolData supplies the product's scale.
        candleAdapter.resetScale(priceScale, priceScale)
        binding.chartLayout.setDataDisplayType(DataType.REAL_TIME)
        binding.candleChart.setAdapter(candleAdapter)
        ChartConfig.isVisible =
            AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES


        // An empty list clears the chart and sets displayIndex to 0. Otherwise displayIndex points
        // at the last entry: 50 entries give 49, because DEFAULT_INDEX is 0 and every size meets
        // size >= 0. Only KLineEntity items are converted; filterIsInstance drops any others.
        fun updateCandles(list: List<*>) {
            if (list.isEmpty()) {
                ChartConfig.displayIndex = DEFAULT_INDEX
                candleAdapter.setDisplayType(
                    DisplayType.getInstance(ktime.ktimeName),
                    arrayListOf<CandleEntry>()
                )
                return
            }
            ChartConfig.displayIndex = if (list.size >= DEFAULT_INDEX) {
                list.size - 1
            } else {
                DEFAULT_INDEX
            }
            candleAdapter.setDisplayType(
                DisplayType.getInstance(ktime.ktimeName),
                KLineUtils.toCandleEntries(ScaleEntry(priceScale, priceScale), list.filterIsInstance<KLineEntity>())
            )
        }

        // Loading shows the bar and empties the chart, and success hides the bar and draws the
        // list. Any other status, or a value that is not a LoadResult, changes nothing.
        futuresViewModel.marketState.observe(viewLifecycleOwner) { state ->
            val it = state as? LoadResult<*> ?: return@observe
            Log.e("kline_e", "ss${it.status}")
            if (it.isLoading) {
                UIUtils.makeVisibility(binding.candleLoadingBar)
                updateCandles(arrayListOf<Any>())
            } else if (it.isSuccess) {
                UIUtils.makeGone(binding.candleLoadingBar)
                // data must be a List here, or the cast throws ClassCastException.
                Log.e("kline_e", "ss${(it.data as List<*>).size}")
                updateCandles(it.data as List<*>)
            }
        }
        // Each emission must be a KLineEntity, or the cast throws. It is converted with the
        // current priceScale and pushed.
        futuresViewModel.tradeState.observe(viewLifecycleOwner) {
            candleAdapter.pushEntry(KLineUtils.toCandleEntry(
                ScaleEntry(priceScale, priceScale), it as KLineEntity))
        }
        // Update the last candle with the latest trade
        futuresViewModel.lastTrade.observe(viewLifecycleOwner) { lastPrice ->
            val candleEntry: CandleEntry =
                candleAdapter.getEntry(candleAdapter.size - 1) as CandleEntry? ?: return@observe

            // p and q must parse as floats, or toFloat throws NumberFormatException. Example: a
            // newest candle with high 10 and low 8, plus a trade with p=10.5 and q=2, gives high
            // 10.5, low 8, close 10.5 and volume raised by 2.
            val parseFloat = lastPrice.p.toFloat()
            val parseFloat2 = lastPrice.q.toFloat()
            if (parseFloat > candleEntry.high.scaledValue) {
                candleEntry.high.scaledValue = parseFloat
            }
            if (parseFloat < candleEntry.low.scaledValue) {
                candleEntry.low.scaledValue = parseFloat
            }
            candleEntry.close.scaledValue = parseFloat
            candleEntry.volume.scaledValue += parseFloat2
            val scaledVolume = candleEntry.volume.scaledValue
            // The fields were changed in place on the existing entry. A new entry with the same
            // time, built from those values, is then pushed.
            candleAdapter.pushEntry(
                CandleEntry(
                    candleEntry.scaleEntry,
                    candleEntry.open.scaledValue.toDouble(),
                    candleEntry.high.scaledValue.toDouble(),
                    candleEntry.low.scaledValue.toDouble(),
                    candleEntry.close.scaledValue.toDouble(),
                    scaledVolume.toDouble(),
                    candleEntry.time
                )
            )
        }
        futuresViewModel.symbolData.observe(viewLifecycleOwner) {
            val config: ConfigCache = androidx.room.AppHelpers.getFuturesConfig()
            val product = config.getProductFutures(futuresViewModel.getCurrentSymbol())
            // When no product matches, the scale falls back to 2 and the title below uses the
            // emitted value in place of displayName.
            val price = product?.priceScale ?: 2
            priceScale = price
            candleAdapter.resetScale(priceScale, priceScale)
            val title = String.format(getString(R.string.futures_kline_title), product?.displayName ?: it)
            binding.klineTitle.text = title
            // Runs last, so the socket is resubscribed with the current interval only after the
            // scale and title are updated.
            setKTime(ktime)
        }

        // Runs before the listener is attached at the end, so this start-up selection does not
        // call setKTime. Intervals with no matching button leave the group unchecked.
        when (ktime) {
            KTime.TIME_LINE -> {
                binding.rbTime.isChecked = true
            }

            KTime.MINUTE_1 -> {
                binding.rb1Min.isChecked = true
            }

            KTime.MINUTE_5 -> {
                binding.rb5Min.isChecked = true
            }

            KTime.MINUTE_15 -> {
                binding.rb15Min.isChecked = true
            }

            KTime.MINUTE_30 -> {
                binding.rb30Min.isChecked = true
            }

            KTime.HOUR_1 -> {
                binding.rb1Hour.isChecked = true
            }

            KTime.HOUR_2 -> {
                binding.rb2Hour.isChecked = true
            }

            KTime.HOUR_4 -> {
                binding.rb4Hour.isChecked = true
            }

            KTime.HOUR_6 -> {
                binding.rb6Hour.isChecked = true
            }

            KTime.HOUR_12 -> {
                binding.rb12Hour.isChecked = true
            }

            KTime.DAY_1 -> {
                binding.rb1Day.isChecked = true
            }

            KTime.WEEK_1 -> {
                binding.rb1Week.isChecked = true
            }

            else -> {}
        }
        binding.klineIndexGroup.setOnCheckedChangeListener(this)
        // One listener instance serves both the more icon and the title.
        val listener = FuturesClickListener3(this, 1)
        binding.moreIcon.setOnClickListener(listener)
        binding.klineTitle.setOnClickListener(listener)
    }

    companion object {

        /**
         * Display index used when the series is empty.
         */
        const val DEFAULT_INDEX = 0
    }
}
