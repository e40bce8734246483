/*
 * Fetches the chart of one contract once, in onCreate, and hosts two pages over the
 * activity-scoped OptionChartViewModel. chartData is reset to a fresh LoadResult before the
 * request, and the observer from createObserver then fills it. The back, line and candle controls
 * go to OptionChartClickListener with indexes 0 to 2.
 */
package io.garvotix.exchange.trading.options.chart

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import io.garvotix.exchange.base.http.OptionServiceHolder
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityOptionChartBinding
import io.garvotix.exchange.utils.RxSchedulersHelper

/**
 * Price chart of one options contract ("id" extra). Page 0 draws the price line, page 1 the
 * candles; both read the chart loaded here into the shared OptionChartViewModel.
 */
class OptionChartActivity : BaseActivity() {

    lateinit var binding: ActivityOptionChartBinding
    lateinit var viewModel: OptionChartViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOptionChartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[OptionChartViewModel::class.java]

        // With swiping off, the page only changes through the line and candle controls.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            // Position 0 gives the line page; any other position gives the candle page.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) OptionChartFragment() else OptionKlineFragment()
        }
        binding.ivBack.setOnClickListener(OptionChartClickListener(this, 0))
        binding.tvLine.setOnClickListener(OptionChartClickListener(this, 1))
        binding.tvCandle.setOnClickListener(OptionChartClickListener(this, 2))

        // Without the extra the request is made for id 0.
        loadChart(intent.getIntExtra("id", 0))
    }

    private fun loadChart(id: Int) {
        viewModel.chartData.value = app.loadstate.LoadResult()
        OptionServiceHolder.getOptionService().getOptionChart(id)
            .compose(RxSchedulersHelper.ObsOptionsResultWithMain())
            .subscribe(viewModel.createObserver(viewModel.chartData))
    }
}
