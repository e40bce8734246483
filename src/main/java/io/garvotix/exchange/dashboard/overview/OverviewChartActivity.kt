package io.garvotix.exchange.dashboard.overview

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.dashboard.overview.entity.Hourly
import io.garvotix.exchange.databinding.ActivityOverviewChartBinding
import io.garvotix.exchange.trading.ui.TradeCalc
import io.garvotix.exchange.utils.DecimalUtil
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The portfolio value over time: the current total, a line chart of the chosen range (day, week,
 * month, year or all time) with its start, end and change, and shortcuts to the wallet, buy, swap,
 * earn, deposit and withdraw. Extra "title" (optional) replaces the screen title.
 */
class OverviewChartActivity : BaseActivity() {

    lateinit var binding: ActivityOverviewChartBinding
    lateinit var viewModel: OverViewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOverviewChartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent.getCharSequenceExtra("title")?.let { binding.tvTitle.text = it }

        viewModel = ViewModelProvider(this)[OverViewViewModel::class.java]

        binding.ivBack.setOnClickListener(OverviewChartClickListener(this, 0))
        val rangeListener = OverviewChartClickListener(this, 1)
        binding.rangeDay.setOnClickListener(rangeListener)
        binding.rangeWeek.setOnClickListener(rangeListener)
        binding.rangeMonth.setOnClickListener(rangeListener)
        binding.rangeYear.setOnClickListener(rangeListener)
        binding.rangeAll.setOnClickListener(rangeListener)
        binding.llWallet.setOnClickListener(OverviewChartClickListener(this, 2))
        binding.btnBuy.setOnClickListener(OverviewChartClickListener(this, 3))
        binding.btnSwap.setOnClickListener(OverviewChartClickListener(this, 4))
        binding.btnEarn.setOnClickListener(OverviewChartClickListener(this, 5))
        binding.btnDeposit.setOnClickListener(OverviewChartClickListener(this, 6))
        binding.btnWithdraw.setOnClickListener(OverviewChartClickListener(this, 7))

        // Each loaded history shows its current total and opens on the last day.
        viewModel.totalPortfolioValueHistLiveData.observe(this) { result ->
            if (result.isSuccess) {
                val hist = result.data?.data ?: return@observe
                binding.tvTotalValue.text = "$" + DecimalUtil.formatThousands(
                    BigDecimal.valueOf(hist.current.v).setScale(2, RoundingMode.DOWN).toPlainString()
                )
                binding.rangeDay.performClick()
            }
        }
        viewModel.loadTotalPortfolioValueHist()
    }

    /**
     * Shows the first and last value of the range and the change between them, in dollars and in
     * percent; a rise is green with a "+", a fall red.
     */
    fun updateRangeChange(start: String, end: String) {
        binding.tvStartValue.text = "$" + formatValue(BigDecimal(start))
        binding.tvEndValue.text = "$" + formatValue(BigDecimal(end))
        val change = BigDecimal(end).subtract(BigDecimal(start))
        val percent = TradeCalc.percentChange(start, end)
        val sign = if (change.signum() > 0) "+" else ""
        binding.tvChangeAmount.text = sign + formatValue(change)
        binding.tvChangeRate.text = "$sign$percent%"
        val color = when {
            change.signum() > 0 -> R.color.theme_green
            change.signum() < 0 -> R.color.theme_red
            else -> R.color.theme_title
        }
        binding.tvChangeAmount.setTextColor(ContextCompat.getColor(this, color))
        binding.tvChangeRate.setTextColor(ContextCompat.getColor(this, color))
    }

    /**
     * Draws the points of the range in time order.
     */
    fun updateChart(points: MutableList<Hourly>) {
        binding.besselLineView.setData(
            points.map { it.v.toFloat() }.toMutableList(),
            true,
            ContextCompat.getColor(this, R.color.theme_color)
        )
    }

    // Two decimals, cut toward zero, with thousands separators.
    private fun formatValue(value: BigDecimal): String {
        return DecimalUtil.formatThousands(value.setScale(2, RoundingMode.DOWN).toPlainString())
    }
}
