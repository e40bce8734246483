/*
 * Shows one followed trader's summary header above a tabbed pager of order, takeover and
 * fund-history lists, in an active or a history layout chosen by the "isFinish" intent extra.
 * onCreate reads the trader from the "traderInfo" extra, fills the header, wires the buttons and
 * observers, then builds the pager, whose page count, fragments and tab titles all branch on that
 * same extra. The view model drives refreshes: a successful rankingState triggers followTrader,
 * and a successful followResult replaces traderEntity with the first trader returned and redraws
 * the header. onResume also calls followTrader, so the header reloads whenever the screen returns.
 */
package io.garvotix.exchange.trading.ralvovo.followdetail

import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayoutMediator

import io.garvotix.exchange.balance.ui.future.LiquidationRecordFragment
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.core.flutter.SwitchDispatcher
import io.garvotix.exchange.databinding.ActivityFollowOrderDetailLayoutBinding
import io.garvotix.exchange.trading.ralvovo.entity.FollowerMyTraderEntity
import io.garvotix.exchange.trading.ralvovo.myfollow.HistoryFollowTraderOrderFragment
import io.garvotix.exchange.trading.ralvovo.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel
import io.garvotix.exchange.trading.ui.order.orderhistroy.FollowFinancialHistoryListFragment
import io.garvotix.exchange.utils.DecimalUtil

import com.ascendex.exchange.R

class FollowOrderDetailActivity : BaseActivity() {
    lateinit var binding: ActivityFollowOrderDetailLayoutBinding
    /**
     * Null until onCreate reads the intent, and later replaced by data from followResult; its
     * traderId keys every page and every reload.
     */
    var traderEntity: FollowerMyTraderEntity? = null

    val settingLauncher = registerForActivityResult(
        FollowerOrderSettingActivity.FollowerOrderSettingContract(),
        SwitchDispatcher(28)
    )

    val viewModel: RalvoVoViewModel by lazy {
        ViewModelProvider(this).get(RalvoVoViewModel::class.java)
    }

    /**
     * Does nothing while traderEntity is null. The profit text parses totalProfit with
     * DecimalUtil.getSafeDouble, and only a value above zero gets a "+" after the dollar sign, so
     * 12.5 shows "$+" followed by its two-decimal form while zero gets no sign.
     */
    fun updateTraderInfo() {
        traderEntity?.run {
            binding.tvTraderName.text = nowNickName
            binding.tvTotalFollowNum.text = totalOrderCount
            DecimalUtil.getSafeDouble(totalProfit).apply {
                val profitTxt = "$" + (if (this > 0) "+" else "") + DecimalUtil.beautifulDouble(this, 2)
                binding.tvTotalReward.text = profitTxt
            }
            binding.tvAssetSize.text = "$" + DecimalUtil.beautifulDouble(assetValue, 2)
            binding.tvDailyProfit.text = "$" + DecimalUtil.beautifulDouble(dailyProfit, 2)
            binding.tvCollateralBalance.text = "$" + DecimalUtil.beautifulDouble(accountFundBalance, 2)
            // The asset size and its title show only when balanceSwitch is exactly 1; any other
            // value hides both.
            binding.tvAssetSize.visibility = if (balanceSwitch == 1) View.VISIBLE else View.GONE
            binding.tvAssetSizeTitle.visibility = if (balanceSwitch == 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * A missing intent or a missing extra both give false, which selects the active layout; the
     * page count, fragments and titles all read this, so it has to give the same answer for the
     * activity's whole life.
     */
    fun isFinishFromIntent(): Boolean {
        return intent?.getBooleanExtra("isFinish", false) ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowOrderDetailLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        traderEntity = intent?.getParcelableExtra("traderInfo")
        // finish() does not return from onCreate, so the rest of the setup still runs, using
        // null-safe calls and an empty traderId.
        if (traderEntity == null) {
            finish()
        }
        updateTraderInfo()
        if (isFinishFromIntent()) {
            // 历史跟单单页面
            binding.llBtn.visibility = View.GONE
            binding.clCenter.visibility = View.GONE
            binding.layoutDailyProfit.visibility = View.GONE
            binding.layoutTotalReward.gravity = Gravity.END
        } else {
            // 正在跟单单页面
            binding.llBtn.visibility = View.VISIBLE
            binding.clCenter.visibility = View.VISIBLE
            binding.layoutDailyProfit.visibility = View.VISIBLE
            binding.layoutTotalReward.gravity = Gravity.CENTER
        }
        // Each control gets its own FollowOrderDetailClickListener, told apart only by the index
        // passed with the activity.
        binding.toolBar.setNavigationOnClickListener(FollowOrderDetailClickListener(this, 0))
        binding.mbtAdjustBalance.setOnClickListener(FollowOrderDetailClickListener(this, 1))
        binding.mbtFollowSetting.setOnClickListener(FollowOrderDetailClickListener(this, 2))
        binding.mbtCancelFollow.setOnClickListener(FollowOrderDetailClickListener(this, 3))
        // Only in the active layout does the first tab show the open-position count: three items
        // give the position label followed by "(3)", and an empty list gives the bare label. Only
        // the list's size is used.
        viewModel.followerOrders.observe(this) {
            if (it.isSuccess()) {
                if (!isFinishFromIntent()) {
                    val position = it.data as List<*>
                    if (position.size > 0) {
                        binding.tabLayout.getTabAt(0)!!.text = getString(R.string.app_follower_position) + "(${position.size})"
                    } else {
                        binding.tabLayout.getTabAt(0)!!.text = getString(R.string.app_follower_position)
                    }
                }
            }
        }
        //成功后刷新当前交易员
        viewModel.rankingState.observe(this) {
            if (it.isSuccess()) {
                // Reloads the current trader after a successful ranking update; the result comes
                // back through followResult below.
                traderEntity?.let {
                    viewModel.followTrader(it.traderId)
                }
            }
        }
        //监听请求后刷新单个交易员
        viewModel.followResult.observe(this) {
            if (it.isSuccess()) {
                it.data?.apply {
                    data?.apply {
                        // An empty trader list leaves the previous entity and header unchanged.
                        if (this.isNotEmpty()) {
                            traderEntity = this.get(0)
                            updateTraderInfo()
                        }
                    }
                }
            }
        }
        binding.viewPager2.adapter = object : androidx.viewpager2.adapter.FragmentStateAdapter(
            supportFragmentManager,
            lifecycle
        ) {
            // Has to match the length of titles below, because the tab mediator indexes titles by
            // pager position.
            override fun getItemCount(): Int = if (isFinishFromIntent()) {
                3
            } else {
                4
            }

            override fun createFragment(position: Int): Fragment {
                // History layout: 0 is HistoryFollowTraderOrderFragment, 1 is
                // LiquidationRecordFragment and 2 is FollowFinancialHistoryListFragment. The
                // active layout puts FollowOrderPositionTabFragment at 0 and shifts the other
                // three up by one.
                if (isFinishFromIntent()) {
                    when (position) {
                        0 -> return HistoryFollowTraderOrderFragment().apply {
                            arguments = Bundle().apply {
                                putString("traderId", traderEntity?.traderId ?: "")
                            }
                        }

                        1 -> return LiquidationRecordFragment.newInstance(
                            traderEntity?.traderId ?: "",
                            true
                        )

                        2 -> return FollowFinancialHistoryListFragment.newInstance(traderEntity?.traderId ?: "")
                    }
                } else {
                    when (position) {
                        0 -> {
                            return FollowOrderPositionTabFragment().apply {
                                arguments = Bundle().apply {
                                    putString("traderId", traderEntity?.traderId ?: "")
                                }
                            }
                        }

                        1 -> {
                            return HistoryFollowTraderOrderFragment().apply {
                                arguments = Bundle().apply {
                                    putString("traderId", traderEntity?.traderId ?: "")
                                }
                            }
                        }

                        2 -> {
                            return LiquidationRecordFragment.newInstance(
                                traderEntity?.traderId ?: "",
                                true
                            )
                        }

                        3 -> {
                            return FollowFinancialHistoryListFragment.newInstance(
                                traderEntity?.traderId ?: ""
                            )
                        }
                    }
                }
                // Any position that neither when handles falls through to the fund-history list.
                return FollowFinancialHistoryListFragment.newInstance(traderEntity?.traderId ?: "")
            }
        }
        // Setting the limit equal to the page count keeps every page created and retained, so
        // swiping between them does not recreate them.
        binding.viewPager2.offscreenPageLimit = if (isFinishFromIntent()) {
            3
        } else {
            4
        }
        // The order has to follow createFragment's positions for the same layout.
        val titles = if (isFinishFromIntent()) {
            arrayOf(
                getString(R.string.app_follower_history_position),
                getString(R.string.app_takeover_record),
                getString(R.string.futures_oder_detail_change_history)
            )
        } else {
            arrayOf(
                getString(R.string.app_follower_position),
                getString(R.string.app_follower_history_position),
                getString(R.string.app_takeover_record),
            getString(R.string.futures_oder_detail_change_history)
            )
        }
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager2
        ) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    /**
     * Runs on every resume, including the first one right after onCreate, so the header always
     * reloads from the view model.
     */
    override fun onResume() {
        super.onResume()
        traderEntity?.let {
            viewModel.followTrader(it.traderId)
        }
    }

    companion object {
        /**
         * Passes the trader and the history-layout flag on to FollowOrderDetailLauncher unchanged.
         */
        fun start(context: android.content.Context, traderInfo: FollowerMyTraderEntity, isFinish: Boolean) {
            FollowOrderDetailLauncher.start(context, traderInfo, isFinish)
        }
    }
}
