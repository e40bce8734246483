/*
 * Shows a follower's copy-trading totals above two tabbed order lists. onCreate sets up an
 * edge-to-edge window and binds the layout. It then observes RalvoVoViewModel so that
 * position-risk results fill three formatted amounts and trader-list results put a paginated total
 * into the first tab's title. Next it starts loadPositionRisk and a follower-config load on
 * TraderOrderListViewModel. Finally it wires a two-page ViewPager2 to the tab layout through
 * TabLayoutMediator.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ascendex.exchange.R
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.actions.TabTitleConfigurator
import io.garvotix.exchange.base.entity.RhPageResult
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityMyFollowOrderLayoutBinding
import io.garvotix.exchange.trading.ralvovo.trader.order.TraderOrderListViewModel
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel
import io.garvotix.exchange.utils.DecimalUtil

class MyFollowOrderActivity : BaseActivity() {
    companion object{
        private const val defaultValue = 0
    }
    lateinit var binding: ActivityMyFollowOrderLayoutBinding

    private lateinit var ralvoVoViewModel: RalvoVoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turning off system-window fitting lets content draw under the transparent status bar, so
        // the toolbar's inset listener below handles the top inset instead.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        binding = ActivityMyFollowOrderLayoutBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setSupportActionBar(binding.toolBar)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.toolBar,
            MyFollowMultiHandler(0)
        )
        showBack()
        ralvoVoViewModel =
            ViewModelProvider(this)[RalvoVoViewModel::class.java]
        ralvoVoViewModel.positionRiskState
            .observe(this) { loadResult ->
                updateLoading(loadResult, true)
                if (loadResult.isSuccess) {
                    val followerVisit = loadResult.data
                    if (followerVisit != null) {

                        // Each amount is formatted by DecimalUtil with 2 as the digit argument;
                        // nothing is updated when the load fails or returns null data.
                        binding.tvTotalPrincipal.text =
                            DecimalUtil.beautifulDouble(followerVisit.totalDeposit, 2)
                        binding.tvFirmOfferFunds.text =
                            DecimalUtil.beautifulDouble(followerVisit.totalProfit, 2)
                        binding.tvAllMarginBalance.text =
                            DecimalUtil.beautifulDouble(followerVisit.totalAccountFund, 2)
                    }
                }
            }
        ralvoVoViewModel.traderListState
            .observe(this) { resourceHolder ->
                if (resourceHolder.isSuccess) {
                    val data = resourceHolder.data as RhPageResult<*>
                    // A missing pagination object or total falls back to 0, so the tab reads zero
                    // rather than staying stale.
                    val total = data.pagination?.total ?: 0
                    // Storing the total in assetState keeps the view model's value in step with
                    // the title shown on the tab.
                    ralvoVoViewModel.assetState.value = total
                    val value = total
                    // Tab 0 exists here because LiveData delivers only after the activity has
                    // started, and the mediator has already created the tabs by then.
                    val tabItemFollowTrading = binding.tabLayout.getTabAt(0)!!
                    tabItemFollowTrading
                        .text = getString(R.string.copy_trading_in_progress, value)
                }
            }
        ralvoVoViewModel.loadPositionRisk()
        ViewModelProvider(this)[TraderOrderListViewModel::class.java].getFollowerConfig()
        binding.viewPager2.adapter =
            object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun getItemCount(): Int = 2
                override fun createFragment(position: Int): Fragment {
                    return when (position) {
                        0 -> {
                            MyFollowTraderFragment().apply {
                                arguments = Bundle().apply {
                                    // The in-progress page receives type 2 through its arguments
                                    // bundle.
                                    putInt("type", 2)
                                }
                            }
                        }
                        // getItemCount returns 2, so only positions 0 and 1 are ever requested and
                        // the else branch is a fallback.
                        1 -> HistoryFollowerTradeInfoFragment()
                        else -> HistoryFollowerTradeInfoFragment()
                    }
                }
            }
        // A limit of 2 keeps both pages created while the user switches tabs.
        binding.viewPager2.offscreenPageLimit = 2
        // Titles are built once, with assetState's current value or 0; later counts replace the
        // first tab's text directly in the observer above.
        val titleArray = arrayOf(
            getString(R.string.copy_trading_in_progress, ralvoVoViewModel.assetState.value ?: 0),
            getString(R.string.copy_trading_ended)
        )
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager2, TabTitleConfigurator(
                titleArray,
                3
            )
        ).attach()

        // Each title view opens a tooltip through the same listener class, told apart by index 0
        // or 1.
        binding.tvTotalPrincipalTitle.setOnClickListener(MyFollowTooltipClickListener(this, 0))
        binding.tvFirmOfferFundsTitle.setOnClickListener(
            MyFollowTooltipClickListener(
                this,
                1
            )
        )
    }
}
