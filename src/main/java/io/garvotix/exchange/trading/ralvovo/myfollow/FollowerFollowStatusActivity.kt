/*
 * Shows the follower's copy settings for one trader: RalvoVoViewModel.loadFollowInfo loads them
 * and followInfoState delivers them. Name and avatar come straight from the intent. The edit
 * button opens FollowerOrderSettingActivity through settingLauncher, and a saved edit triggers a
 * fresh load. Without a trader id the screen closes at once.
 */
package io.garvotix.exchange.trading.ralvovo.myfollow

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityFollowerFollowStatusBinding
import io.garvotix.exchange.trading.ralvovo.entity.FollowerFollowInfoEntity
import io.garvotix.exchange.trading.ralvovo.trader.setting.FollowerOrderSettingActivity
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel
import io.garvotix.exchange.utils.DecimalUtil

/**
 * The follower's current copy settings for one trader, with a button to edit them.
 *
 * Extras: FollowerOrderSettingActivity.TRADER_ID_KEY and TRADER_SYMBOL_KEY (the trader's id and
 * display name) and TRADER_AVATAR_KEY (the avatar URL).
 */
class FollowerFollowStatusActivity : BaseActivity() {

    lateinit var binding: ActivityFollowerFollowStatusBinding

    val viewModel: RalvoVoViewModel by lazy {
        ViewModelProvider(this).get(RalvoVoViewModel::class.java)
    }

    /**
     * Read from the intent in onCreate; the edit button and the launcher callback use it later.
     */
    var traderId: String? = null

    /** Reloads the settings once they were edited. */
    private val settingLauncher = registerForActivityResult(
        FollowerOrderSettingActivity.FollowerOrderSettingContract()
    ) { saved ->
        if (saved == true) traderId?.let { viewModel.loadFollowInfo(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowerFollowStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)

        traderId = intent.getStringExtra(FollowerOrderSettingActivity.TRADER_ID_KEY)
        binding.tvTraderName.text = intent.getStringExtra(FollowerOrderSettingActivity.TRADER_SYMBOL_KEY) ?: ""
        intent.getStringExtra(TRADER_AVATAR_KEY)?.takeIf { it.isNotEmpty() }?.let {
            Glide.with(this).load(it).into(binding.ivAvatar)
        }
        binding.ivBack.setOnClickListener { finish() }
        binding.btnEdit.setOnClickListener {
            traderId?.let { settingLauncher.launch(FollowerOrderSettingActivity.InputData(null, it)) }
        }

        // On failure only updateLoading reacts; the fields keep what they showed.
        viewModel.followInfoState.observe(this) { result ->
            updateLoading(result, true)
            if (result.isSuccess) {
                showFollowInfo(result.data as FollowerFollowInfoEntity?)
            }
        }
        val id = traderId
        // A missing or empty id finishes the activity before anything is requested.
        if (id.isNullOrEmpty()) {
            finish()
            return
        }
        viewModel.loadFollowInfo(id)
    }

    private fun showFollowInfo(info: FollowerFollowInfoEntity?) {
        // A null result still counts as success and shows "not following"; the value rows then
        // keep their previous text.
        binding.tvStatus.setText(
            if (info != null) R.string.trading_follow_status_following else R.string.trading_follow_status_not_following
        )
        info ?: return
        binding.tvFollowType.setText(
            when {
                // followType is compared ignoring case; null or any other value falls through to
                // the scale label.
                info.followType.equals(FollowerOrderSettingActivity.FOLLOW_TYPE_NOTIONAL, true) -> R.string.trading_follower_tab_fixed
                info.followType.equals(FollowerOrderSettingActivity.FOLLOW_TYPE_PERCENTAGE, true) -> R.string.trading_follower_tab_rate
                else -> R.string.trading_follower_tab_scale
            }
        )
        binding.tvFollowFund.text = valueOrDash(info.followFund)
        binding.tvFollowRate.text = valueOrDash(info.followRate)
        binding.tvFollowLimit.text = valueOrDash(info.followLimit)
        binding.tvTakeProfit.text = percentOrDash(info.stopProfit)
        binding.tvStopLoss.text = percentOrDash(info.stopLoss)
    }

    /**
     * A value that DecimalUtil reads as 0.0 shows "--". Other values drop trailing zeros in plain
     * notation, so "1.5000" gives "1.5" and "100" stays "100" instead of "1E+2".
     */
    private fun valueOrDash(value: String?): String =
        if (DecimalUtil.getSafeDouble(value) == 0.0) "--"
        else DecimalUtil.getSafeBigDecimal(value).stripTrailingZeros().toPlainString()

    /**
     * Same zero rule; any other value goes through formatPercentValue.
     */
    private fun percentOrDash(value: String?): String =
        if (DecimalUtil.getSafeDouble(value) == 0.0) "--" else DecimalUtil.formatPercentValue(value)

    companion object {
        // Extra key for the avatar URL; a missing or empty value leaves the avatar view as the
        // layout set it.
        const val TRADER_AVATAR_KEY = "traderAvatar"
    }
}
