/*
 * Shows the signed-in user's portfolio summary: the total value, the one-week change, the low and
 * high, and a line chart. onCreateView inflates the binding and takes OverViewViewModel from the
 * parent fragment's scope. onViewCreated wires the quick-action controls and observes
 * totalPortfolioValueHistLiveData. refreshVisibility, run from onViewCreated and again on every
 * onResume, hides the whole view for guests or starts a history load for signed-in users. Each
 * successful result then fills the labels and the chart, in CNY through the cached USDT rate when
 * AppConfig reports a non-USD setting, otherwise in USD.
 */
package io.garvotix.exchange.dashboard.overview

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.core.AppConfig
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.dashboard.overview.entity.TotalPortfolioValueHist
import io.garvotix.exchange.databinding.FmAccountsLayoutBinding
import io.garvotix.exchange.trading.ui.TradeCalc
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import app.auth.session.UserSession
import app.cache.ConfigCacheRegistry
import app.datetime.DateUtils
import java.math.RoundingMode

class AccountsHomeFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FmAccountsLayoutBinding
    /**
     * Comes from the parent fragment's ViewModelProvider, so it lives in that parent's scope, not
     * this fragment's.
     */
    lateinit var viewModel: OverViewViewModel

    companion object {
        const val defaultIndex = 0
    }

    fun openQuickTrade(type: QuickTradeType, symbol: String) {
        // The cast throws if the fragment is detached or hosted outside an AppCompatActivity.
        ActivityBuySellConvert.launch(
            activity as AppCompatActivity,
            type,
            symbol,
        )
    }

    override fun onResume() {
        super.onResume()
        // Re-checking on each resume picks up a login or logout that happened elsewhere and
        // requests fresh history.
        refreshVisibility()
    }

    fun refreshVisibility() {
        if (UserSession.instance.isLoggedIn) {
            UIUtils.makeVisibility(binding.root)
            // Results arrive later through totalPortfolioValueHistLiveData, not as a return value.
            viewModel.loadTotalPortfolioValueHist()
        } else {
            UIUtils.makeGone(binding.root)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmAccountsLayoutBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(
            requireParentFragment()
        )[OverViewViewModel::class.java]
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every control shares one listener type; only the index from 0 to 5 tells them apart.
        binding.llBuy.setOnClickListener(QuickActionClickListener(this, 0))
        binding.llSwap.setOnClickListener(QuickActionClickListener(this, 1))
        binding.llEarn.setOnClickListener(QuickActionClickListener(this, 2))
        binding.btnDepositFunds.setOnClickListener(QuickActionClickListener(this, 3))
        binding.tvTotalPortfolio.setOnClickListener(QuickActionClickListener(this, 4))
        binding.besselLineView.setOnClickListener(QuickActionClickListener(this, 5))


        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Only successful
        // results are handled, and any other state leaves the labels as they are.
        viewModel.totalPortfolioValueHistLiveData.observe(viewLifecycleOwner) { loadResult ->
            when {

                loadResult.isSuccess -> {
                    val httpResult = loadResult.data
                    val totalPortfolio = httpResult.data as TotalPortfolioValueHist
                    // An account with no funds shows the rlNotFunds panel and skips every value,
                    // range and chart update below.
                    if (totalPortfolio.isNotFunds()) {
                        UIUtils.makeVisibility(binding.rlNotFunds)
                    } else {
                        UIUtils.makeGone(binding.rlNotFunds)
                        val data = httpResult.data as TotalPortfolioValueHist
                        if (AppConfig.getInstance().isNotUsd) {
                            // If no USDT rate is cached, apply does not run and the total keeps
                            // its previous text.
                            val rateUsdt = ConfigCacheRegistry.getRateCache().getRate("USDT")
                            rateUsdt?.apply {
                                // The CNY price is multiplied by the current value and truncated,
                                // not rounded, to two decimals, so 7.2 × 100.129 = 720.9288 shows
                                // as 720.92.
                                binding.tvTotalPortfolio.text = "¥" + DecimalUtil.formatThousands(
                                    DecimalUtil.mulForBigDecimal(
                                        this.cnyPrice.toString(),
                                        data.current.v.toString()
                                    ).setScale(2, RoundingMode.DOWN).toPlainString()
                                )
                            }
                        } else {
                            binding.tvTotalPortfolio.text = "$" + DecimalUtil.formatThousands(
                                DecimalUtil.getSafeBigDecimal(data.current.v.toString()).setScale(
                                    2,
                                    RoundingMode.DOWN
                                ).toPlainString()
                            )
                        }

                        val list = data.last1W
                        if (list.isNotEmpty()) {
                            // The change runs from the first entry to the last, so the list order
                            // decides which point counts as the start.
                            val earliest = list.first().v
                            val lastestDouble = list.last().v
                            val percentChange = TradeCalc.percentChange(
                                earliest.toString(),
                                lastestDouble.toString()
                            )

                            // The sign picks the colour. Only positive values get an explicit "+",
                            // so 2.5 shows "+2.5%", while -1.2 already carries its minus. Zero
                            // uses the neutral title colour.
                            if (percentChange > 0) {
                                val thumbColor = ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.theme_green
                                )
                                binding.tvPerformance.setTextColor(thumbColor)
                                binding.tvPerformance.text = "+" + percentChange + "%"
                            } else if (percentChange < 0) {
                                val thumbColor = ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.theme_red
                                )
                                binding.tvPerformance.setTextColor(thumbColor)
                                binding.tvPerformance.text = percentChange.toString() + "%"
                            } else {
                                val thumbColor = ContextCompat.getColor(
                                    requireActivity(),
                                    R.color.theme_title
                                )
                                binding.tvPerformance.setTextColor(thumbColor)
                                binding.tvPerformance.text = percentChange.toString() + "%"
                            }

                            binding.tvTime.typeface = Typeface.DEFAULT_BOLD

                            if (list.isNotEmpty()) {
                                // The range label uses the timestamps of the first and last
                                // entries, in list order.
                                binding.tvDate.text =
                                    DateUtils.monthDayShort.format(list.first()?.ts) + " - " + DateUtils.monthDayShort.format(
                                        list.last()?.ts
                                    )

                                // Sorted by value: the first entry is the low, the last one the high
                                val sortedList = list.sortedWith(HourlyComparator())
                                // The list is non-empty here, so indexes 0 and size - 1 are always
                                // valid; with one entry the low and high are equal.
                                val minHourly: String = sortedList[0]?.v.toString()
                                val maxHourly = sortedList[sortedList.size - 1]?.v.toString()

                                if (AppConfig.getInstance().isNotUsd) {
                                    val rateUsdt =
                                        ConfigCacheRegistry.getRateCache().getRate("USDT")
                                    // A missing rate or a zero CNY price shows "¥0" for both
                                    // bounds rather than converting.
                                    if (rateUsdt == null || rateUsdt.cnyPrice == 0.0) {
                                        binding.tvL.text = getString(
                                            R.string.app_dashboard_overview_low
                                        ).format("¥0")

                                        binding.tvH.text = getString(
                                            R.string.app_dashboard_overview_high
                                        ).format("¥0")
                                    } else {
                                        // Converts by multiplying the CNY price by the hourly
                                        // value, e.g. 7.2 × 50 = 360, before transferVolByKOrM
                                        // shortens it.
                                        binding.tvL.text = getString(
                                            R.string.app_dashboard_overview_low
                                        ).format(
                                            "¥" + DecimalUtil.transferVolByKOrM(
                                                rateUsdt.cnyPrice.times(
                                                    minHourly.toDouble()
                                                )
                                            )
                                        )

                                        binding.tvH.text = getString(
                                            R.string.app_dashboard_overview_high
                                        ).format(
                                            "¥" + DecimalUtil.transferVolByKOrM(
                                                rateUsdt.cnyPrice.times(
                                                    maxHourly.toDouble()
                                                )
                                            )
                                        )
                                    }
                                } else {
                                    binding.tvL.text = getString(
                                        R.string.app_dashboard_overview_low
                                    ).format(
                                        "$" + DecimalUtil.transferVolByKOrM(minHourly.toDouble())
                                    )

                                    binding.tvH.text = getString(
                                        R.string.app_dashboard_overview_high
                                    ).format(
                                        "$" + DecimalUtil.transferVolByKOrM(maxHourly.toDouble())
                                    )
                                }
                            }
                        }

                        // The chart gets every weekly value in list order. It is set even when the
                        // list is empty.
                        binding.besselLineView.setData(
                            list.map { it.v.toFloat() }.toMutableList(),
                            false,
                            resources.getColor(R.color.theme_color)
                        )

                    }
                }
            }
        }
        // Runs after the observer is attached, so the first load's result reaches it.
        refreshVisibility()
    }
}
