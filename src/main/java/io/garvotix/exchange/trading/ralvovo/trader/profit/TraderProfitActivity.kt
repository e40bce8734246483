/*
 * Shows a trader's profit-sharing summary above two tabs of share lists. onCreate wires five views
 * to TraderProfitClickListener, builds a two-page pager with its tab titles, then observes
 * traderProfit and calls loadTraderProfit. Only a successful result reaches showProfit, which
 * writes the four figures.
 */
package io.garvotix.exchange.trading.ralvovo.trader.profit

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityTraderProfitBinding
import io.garvotix.exchange.trading.ralvovo.entity.TraderProfitInfo
import io.garvotix.exchange.trading.ralvovo.viewmodel.TraderViewModel
import io.garvotix.exchange.utils.DecimalUtil

/**
 * A trader's profit sharing: the total and yesterday's share, the share ratio and the expected
 * share, then the shares per follower now and per day in the past.
 */
class TraderProfitActivity : BaseActivity() {

    lateinit var binding: ActivityTraderProfitBinding

    lateinit var traderViewModel: TraderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTraderProfitBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // One listener class serves the five views, told apart by the index 0 to 4.
        binding.ivBack.setOnClickListener(TraderProfitClickListener(this, 0))
        binding.ivTotalTips.setOnClickListener(TraderProfitClickListener(this, 1))
        binding.ivYesterdayTips.setOnClickListener(TraderProfitClickListener(this, 2))
        binding.layoutPreProfit.setOnClickListener(TraderProfitClickListener(this, 3))
        binding.ivFuturesTips.setOnClickListener(TraderProfitClickListener(this, 4))

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            // Position 0 is the current shares; every other position, which here means 1, is the
            // history.
            override fun createFragment(position: Int): Fragment =
                if (position == 0) TraderCurrentProfitListFragment() else TraderProfitHistoryFragment()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.trading_trader_profit_tab_current else R.string.trading_trader_profit_tab_history)
        }.attach()

        // The view model is tied to this activity, so the observer below receives its results for
        // as long as the activity lives.
        traderViewModel = ViewModelProvider(this).get(TraderViewModel::class.java)
        traderViewModel.traderProfit.observe(this) { result ->
            if (result.isSuccess) showProfit(result.data as TraderProfitInfo?)
        }
        traderViewModel.loadTraderProfit()
    }

    private fun showProfit(info: TraderProfitInfo?) {
        // Missing data keeps the figures already shown.
        info ?: return
        binding.tvTotalProfit.text = DecimalUtil.beautifulDouble(info.totalProfit, 2)
        binding.tvYesterdayProfit.text = DecimalUtil.beautifulDouble(info.yesterdayProfit, 2)
        // The share rate goes through formatPercentValue; the three amounts are formatted to two
        // decimals.
        binding.tvShareRate.text = DecimalUtil.formatPercentValue(info.shareRate)
        binding.tvPreProfit.text = DecimalUtil.beautifulDouble(info.preProfit, 2)
    }
}
