/*
 * Hosts the three futures calculator pages in a tabbed pager. It seeds the shared calculator view
 * model's selected symbol before any page is created.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityFuturesCalculatorBinding

/**
 * Futures calculator with three pages: PnL, liquidation price and close price. They share one
 * CalculatorViewModel (activity scope), whose selected symbol starts as the "symbol" extra.
 */
class FuturesCalculatorActivity : BaseActivity() {

    lateinit var binding: ActivityFuturesCalculatorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFuturesCalculatorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Scoped to the activity, so anything that fetches it with the activity as owner, such as
        // the symbol sheet, shares this instance, which also outlives configuration changes.
        val viewModel = ViewModelProvider(this)[CalculatorViewModel::class.java]
        // Seeding only when empty keeps a symbol picked earlier after the activity is recreated;
        // without the extra, BTCUSDT is used.
        if (viewModel.selectedSymbol.value == null) {
            viewModel.selectedSymbol.value = intent.getStringExtra("symbol") ?: "BTCUSDT"
        }
        binding.ivBack.setOnClickListener { finish() }

        val titles = intArrayOf(
            R.string.trading_calculator_tab_pnl,
            R.string.trading_calculator_tab_liquidation,
            R.string.trading_calculator_tab_close
        )
        // Pages are built by position and must stay in the same order as titles, whose size also
        // sets the page count.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = titles.size
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> CalculatorRewardFragment.newInstance()
                1 -> CalculatorLiquidationFragment()
                else -> CalculatorClosePositionFragment.newInstance()
            }
        }
        // Labels each tab with the title at its position; attach links tab taps and page swipes in
        // both directions.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(titles[position])
        }.attach()
    }
}
