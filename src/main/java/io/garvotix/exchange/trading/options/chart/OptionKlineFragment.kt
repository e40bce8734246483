/*
 * Shows one-minute option candles in a chart fed by the activity's shared view model and kept live
 * by an OptionWs listener. onViewCreated builds the KLineChart adapter, then observes chartData.
 * While loading with no entries yet, it shows a spinner and an empty chart. On success it maps
 * each candlestick row into a KLineEntity and redraws. The socket callback registered at the end
 * reads viewModel and candleAdapter, so both must be set before it; it is removed again in
 * onDestroyView.
 */
package io.garvotix.exchange.trading.options.chart

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import com.wk.chart.adapter.AbsAdapter
import com.wk.chart.enumeration.DataType
import com.wk.chart.enumeration.DisplayType
import com.wk.chart.enumeration.ModuleType
import app.chart.kline.KLineInfoRenderer
import app.chart.model.ChartConfig
import app.chart2.KLineChart
import app.kline.ui.KLineUtils
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FragmentOptionKlineLayoutBinding
import io.garvotix.exchange.kline.ui.klinebeta.MaConfig
import io.garvotix.exchange.kline.util.KTime
import io.garvotix.exchange.trading.options.helper.OptionWs
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.library.entity.KLineEntity
import java.math.BigDecimal

class OptionKlineFragment : BaseFragment() {

    private lateinit var binding: FragmentOptionKlineLayoutBinding
    lateinit var viewModel: OptionChartViewModel
    lateinit var candleAdapter: KLineChart
    /**
     * The same value sets the adapter scale and each converted candle's ScaleEntry.
     */
    private val candleScale = 2

    /**
     * Created with the fragment, but registered only in onViewCreated and removed in
     * onDestroyView, so it follows the view's lifetime.
     */
    private val webSocketCallback = OptionKlineWsCallback(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Obtained from the activity, so chart state is shared with other fragments of the same
        // activity.
        viewModel = ViewModelProvider(requireActivity())[OptionChartViewModel::class.java]
        binding = FragmentOptionKlineLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        OptionWs.removeListener(webSocketCallback)
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated always runs before onResume, so candleAdapter is set by now; the MA config
        // is reapplied on every resume.
        candleAdapter.setConfig(MaConfig.configStore)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        candleAdapter = KLineChart(MaConfig.configStore)
        candleAdapter.resetScale(candleScale, candleScale)

        binding.chartLayout.dataDisplayType = DataType.REAL_TIME
        binding.candleChart.adapter = candleAdapter
        // ChartConfig is global state; isVisible is false when the default night mode is off or
        // follows the system.
        ChartConfig.isVisible = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES

        //1. 设置主图显示类型
        if (binding.chartLayout.switchModuleType(ModuleType.CANDLE) >= 0) {
            // 主动设置显示类型
            binding.candleChart.refresh()
        }
        binding.candleChart.showVolumeInfo = false
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.chartData.observe(viewLifecycleOwner) { data ->
            if (data.isLoading) {
                //首次加载如果没数据要出现空图
                if (candleAdapter.entries.lastOrNull() == null) {
                    UIUtils.makeVisibility(binding.candleLoadingBar)
                    //更新k线
                    updateCandles(arrayListOf())
                }
            }
            else if (data.isSuccess) {
                UIUtils.makeGone(binding.candleLoadingBar)
                // A success state must carry data, or the !! throws. Row index 0 is the time and
                // indices 2 to 5 are open, high, low and close; index 1 is never read.
                val candles = data.data!!.candlestick.map {
                    val e = KLineEntity()
                    //1m
                    e.i = "1";
                    // Going through BigDecimal accepts exponent form: a value of 1.7E12 gives
                    // 1700000000000.
                    e.ts = BigDecimal(it[0]).toLong()
                    e.o = it[2].toFloat()
                    e.h = it[3].toFloat()
                    e.l = it[4].toFloat()
                    e.c = it[5].toFloat()
                    // Volume is not read from the row; -1 is stored, and volume info is hidden
                    // above.
                    e.v = -1f
                    e
                }
                //更新k线
                updateCandles(candles)
            }
        }
        // Registered last because the callback reads candleAdapter, which must already exist.
        OptionWs.addListener(webSocketCallback)
    }

    /**
     * 更新K线
     */
    private fun updateCandles(entries: List<KLineEntity>) {
        // An empty list still sets the one-minute display type, which gives the blank chart shown
        // while loading.
        if (entries.isEmpty()) {
            ChartConfig.displayIndex = 0
            candleAdapter.setDisplayType(DisplayType.getInstance(KTime.MINUTE_1.ktimeName), arrayListOf<Any>())
        }
        else {
            // 显示的时候默认显示在最后面，一般是最新的位置
            ChartConfig.displayIndex = entries.size - 1
            // The global displayIndex set above points at the newest candle: 120 entries give 119.
            candleAdapter.setDisplayType(DisplayType.getInstance(KTime.MINUTE_1.ktimeName),
                KLineUtils.toCandleEntries(AbsAdapter.ScaleEntry(candleScale, candleScale),
                    entries))
            // Logs the entry count at error level on every non-empty update.
            Log.e("kline_e", "更新k线------------s" + entries.size)
        }
    }
}
