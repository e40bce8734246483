package io.garvotix.exchange.trading.ralvovo.trader.detail

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.auth.session.UserSession
import booster.card.ActionClickListener
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityTraderDetailBinding
import io.garvotix.exchange.trading.ralvovo.FollowerAgreementActivity
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfoDetail
import io.garvotix.exchange.trading.ralvovo.trader.order.TraderOrderListViewModel
import io.garvotix.exchange.trading.ralvovo.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.utils.DecimalUtil

/**
 * Public profile of a copy trader: header with the trader's figures, tabs with the current
 * positions, the position history and the performance data, and at the bottom the vacancy
 * reminder and the follow button.
 *
 * Extras: "traderId", "isTrader" (the viewer is a trader and cannot follow) and
 * "remindSubscribeStateFlag" (1 while the viewer is subscribed to the vacancy reminder).
 */
class TraderDetailActivity : BaseActivity() {

    lateinit var binding: ActivityTraderDetailBinding

    var traderId: String? = null
    var isTrader = false

    /** The trader's profile once loaded. */
    var traderDetail: TraderInfoDetail? = null

    /** Shared with the tab fragments; holds the profile, the performance data and the history. */
    val tradingViewModel: TraderOrderListViewModel by lazy {
        ViewModelProvider(this).get(TraderOrderListViewModel::class.java)
    }

    /** The viewer's futures positions, which decide whether following is possible. */
    val futuresViewModel: FuturesViewModel by lazy {
        ViewModelProvider(this).get(FuturesViewModel::class.java)
    }

    /** The follower agreement; accepting it reloads the follower config. */
    val protocolLauncher = registerForActivityResult(
        FollowerAgreementActivity.FollowerAgreementContract(),
        TraderDetailResultCallback(this, 0)
    )

    /** The follow settings; saving them reloads the trader's profile. */
    val orderSettingLauncher = registerForActivityResult(
        FollowerOrderSettingActivity.FollowerOrderSettingContract(),
        TraderDetailResultCallback(this, 1)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTraderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        traderId = intent.getStringExtra("traderId")
        isTrader = intent.getBooleanExtra("isTrader", false)
        val remindFlag = if (intent.hasExtra("remindSubscribeStateFlag")) {
            intent.getSerializableExtra("remindSubscribeStateFlag") as? Int
        } else {
            null
        }
        updateReminder(remindFlag == 1)

        binding.ivBack.setOnClickListener { finish() }
        binding.ivShare.setOnClickListener(TraderDetailClickListener(this, 0))
        binding.btnFollow.setOnClickListener(TraderDetailClickListener(this, 1))
        binding.tvReminder.setOnClickListener(TraderDetailClickListener(this, 2))
        binding.appBarLayout.addOnOffsetChangedListener(ActionClickListener(this, 2))
        // Traders cannot follow other traders.
        binding.layoutBottom.visibility = if (isTrader) View.GONE else View.VISIBLE

        val id = traderId
        val group = UserSession.getAccountGroupId()?.toIntOrNull()
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 3

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> FollowPositionFragment.newInstance(id, group)
                1 -> HistoryPositionFragment().apply {
                    arguments = Bundle().apply {
                        putString("traderId", id)
                        group?.let { putInt("group", it) }
                    }
                }
                else -> DataAnalysisFragment.newInstance(id)
            }
        }
        val titles = intArrayOf(
            R.string.app_follower_position,
            R.string.app_follower_history_position,
            R.string.trading_trader_tab_data
        )
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(titles[position])
        }.attach()

        tradingViewModel.traderInfo.observe(this) { result ->
            if (result.isSuccess) {
                showTraderInfo(result.data as TraderInfoDetail?)
            }
        }
        futuresViewModel.positionModeResult.observe(this) {
            futuresViewModel.loadFuturesPosition()
        }

        if (id.isNullOrEmpty()) {
            finish()
            return
        }
        tradingViewModel.loadTraderInfo(id)
        tradingViewModel.getFollowerConfig()
        futuresViewModel.loadFuturesPosition()
    }

    /** Fills the header from detail; a null detail keeps what is shown. */
    fun showTraderInfo(detail: TraderInfoDetail?) {
        detail ?: return
        traderDetail = detail
        binding.tvTitle.text = detail.nowNickName
        binding.tvNickName.text = detail.nowNickName
        binding.tvSign.text = detail.sign ?: ""
        if (!detail.profilePic.isNullOrEmpty()) {
            Glide.with(this).load(detail.profilePic).into(binding.ivAvatar)
        }
        binding.tvFollowers.text =
            getString(R.string.trading_trader_followers, detail.calculateFollowerCount, detail.maxFollowers)
        binding.tvTotalProfit.text =
            getString(R.string.trading_trader_total_profit, DecimalUtil.beautifulDouble(detail.totalProfit, 2))
        binding.tvYesterdayProfit.text = getString(
            R.string.trading_trader_yesterday_profit,
            if (detail.yesterdayProfit.isNullOrEmpty()) "--" else DecimalUtil.beautifulDouble(detail.yesterdayProfit, 2)
        )
        binding.tvShareRate.text =
            getString(R.string.trading_trader_share_rate, DecimalUtil.formatPercentValue(detail.shareProfitRate))
        // The balance is shown only when the trader makes it public.
        binding.tvBalance.visibility = if (detail.balanceSwitch == 1) View.VISIBLE else View.GONE
        binding.tvBalance.text =
            getString(R.string.trading_trader_balance, DecimalUtil.beautifulDouble(detail.balance, 2))
        updateReminder(detail.remindSubscribeStateFlag == 1)
        // Someone already following sees the state instead of the follow action.
        if (detail.followStatus != 0) {
            binding.btnFollow.setText(R.string.trading_trader_following)
        } else {
            binding.btnFollow.setText(R.string.app_follower_to_copy)
        }
        // The reminder is only offered while the trader has no free follower slot.
        binding.tvReminder.visibility =
            if (detail.calculateFollowerCount >= detail.maxFollowers) View.VISIBLE else View.GONE
    }

    /** Shows whether the viewer is subscribed to the vacancy reminder. */
    fun updateReminder(subscribed: Boolean) {
        binding.tvReminder.setText(
            if (subscribed) R.string.follow_order_cancel_vacancy_reminder else R.string.follow_order_vacancy_reminder
        )
    }

    companion object {
        /** Opens the profile of traderId. */
        @JvmStatic
        fun start(context: Context, traderId: String, isTrader: Boolean, remindSubscribeStateFlag: Int?) {
            TraderDetailNavigator.start(context, traderId, isTrader, remindSubscribeStateFlag)
        }
    }
}
