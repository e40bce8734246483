/*
 * Shows a trader account header with collateral balance and total profit and loss above two tabs,
 * open orders and history. The header starts from the "accountFund" and "totalPnl" intent extras,
 * formatted with two decimals or shown as "--", and is then replaced whenever
 * TraderViewModel.closeTraderState succeeds. loadCloseTrader runs on each onResume and after every
 * successful rankingState. While the activity is resumed, a coroutine also calls
 * FuturesViewModel.refreshPosition every five seconds.
 */
package io.garvotix.exchange.trading.ralvovo.trader.order

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityMineTraderOrderBinding
import io.garvotix.exchange.dashboard.search.SelectCryptoDelegateListener
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfoDetail
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel
import io.garvotix.exchange.trading.ralvovo.viewmodel.TraderViewModel
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil
import kotlinx.coroutines.delay
import toast.ToastUtils

class MineTraderOrderActivity : BaseActivity() {

    lateinit var binding: ActivityMineTraderOrderBinding
    private lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * Each ViewModel is created on first access and scoped to this activity, so it survives
     * configuration changes.
     */
    private val tradingViewModel by lazy { ViewModelProvider(this)[TraderViewModel::class.java] }
    private val ralvoVoViewModel by lazy { ViewModelProvider(this)[RalvoVoViewModel::class.java] }
    private val futuresViewModel by lazy { ViewModelProvider(this)[FuturesViewModel::class.java] }

    /**
     * A missing extra becomes an empty string, which onCreate renders as "--".
     */
    private val totalPnl by lazy { intent.getStringExtra("totalPnl") ?: "" }
    private val accountFund by lazy { intent.getStringExtra("accountFund") ?: "" }

    /**
     * Fixed at two pages: position 0 builds the open-orders fragment and any other position builds
     * the history fragment; FragmentStateAdapter creates them on demand and may recreate them.
     */
    inner class MineVp(activity: AppCompatActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int {
            return 2
        }
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                MineTraderOrderFragment()
            } else {
                MineTraderHistoryFragment()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMineTraderOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val currentBalanceTitle =
            getString(R.string.app_futures_collateral_balance) + " (USDT)"
        binding.tvMarginBalanceTitle.text = currentBalanceTitle

        // DecimalUtil.beautifulDouble is called only on a non-empty string, with 2 as its digits
        // argument.
        val balanceUsdt = if (accountFund.isEmpty()) "--" else DecimalUtil.beautifulDouble(accountFund, 2)
        binding.tvMarginBalance.text = balanceUsdt

        val pnl = if (totalPnl.isEmpty()) "--" else DecimalUtil.beautifulDouble(totalPnl, 2)
        binding.tvTotalProfitAndLoss.text = pnl

        binding.toolBar.setNavigationOnClickListener {
            finish()
        }

        binding.viewPage2.adapter = MineVp(this)
        tabLayoutMediator =
            TabLayoutMediator(binding.tabs, binding.viewPage2, SelectCryptoDelegateListener(this))
        tabLayoutMediator.attach()

        binding.tvMarginBalance.setOnClickListener {
        }

        tradingViewModel.closeTraderState.observe(this) {
            if (it.isSuccess()) {
                // The data is cast to a nullable TraderInfoDetail; null shows "--" for both
                // values, while data of another type would throw.
                val detail = it.data as TraderInfoDetail?
                val currentNetAsset =
                    if (detail == null) "--" else DecimalUtil.beautifulDouble(
                        detail.accountFundBalance,
                        2
                    )
                binding.tvMarginBalance.text = currentNetAsset
                val totalProfit =
                    if (detail == null) "--" else DecimalUtil.beautifulDouble(detail.totalProfit, 2)
                binding.tvTotalProfitAndLoss.text = totalProfit
            } else if (it.isError()) {
                ToastUtils.showShort(it.errorMessage)
            }
        }
        ralvoVoViewModel.rankingState.observe(this) {
            if (it.isSuccess()) {
                // Each successful ranking update reloads the trader detail, which in turn
                // refreshes the header through closeTraderState.
                tradingViewModel.loadCloseTrader()
            }
        }

        // Refresh positions every 5 seconds while the screen stays resumed
        lifecycleScope.launchWhenResumed {
            // launchWhenResumed pauses this block while below RESUMED and lifecycleScope cancels
            // it on destroy. The first refresh fires at once on first resume, then one call
            // follows each 5000 ms delay.
            while (true) {
                if (lifecycle.currentState != Lifecycle.State.RESUMED) {
                    return@launchWhenResumed
                }
                futuresViewModel.refreshPosition(true)
                delay(5000)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching unregisters the mediator's listeners on the tabs, pager and adapter.
        tabLayoutMediator.detach()
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after the first onCreate, so the intent-extra values are replaced
        // as soon as this load succeeds.
        tradingViewModel.loadCloseTrader()
    }

    companion object {
    }
}
