package io.garvotix.exchange.trading.ralvovo.trader.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import app.cache.ConfigCacheRegistry
import app.loadstate.LoadResult
import com.ascendex.exchange.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.RowClickListener
import io.garvotix.exchange.balance.entity.NewCoinAsset
import io.garvotix.exchange.balance.ui.balance.viewmodel.BalanceViewModel
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.databinding.ActivityFollowerOrderSettingBinding
import io.garvotix.exchange.databinding.ItemFollowerFuturesCheckboxBinding
import io.garvotix.exchange.trading.ralvovo.entity.FollowerFollowInfoEntity
import io.garvotix.exchange.trading.ralvovo.entity.TraderInfoDetail
import io.garvotix.exchange.trading.ralvovo.myfollow.FollowerFollowStatusActivity
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.DslSpannableStringBuilderImpl
import io.garvotix.exchange.widget.WidgetMarker
import io.garvotix.exchange.widget.MarginWidgetMarker

/**
 * Copy-trading order settings for one trader: how to copy (scale, fixed amount per order or a
 * ratio), which futures, the copy fund, the per-order limit, leverage and margin modes, copying of
 * open positions, and take-profit / stop-loss.
 *
 * Opened through FollowerOrderSettingContract with an InputData, or with the TRADER_ID_KEY and
 * TRADER_SYMBOL_KEY extras. Returns RESULT_OK once the settings are saved.
 */
class FollowerOrderSettingActivity : BaseActivity() {

    lateinit var binding: ActivityFollowerOrderSettingBinding

    val ralvoVoViewModel: RalvoVoViewModel by lazy {
        ViewModelProvider(this).get(RalvoVoViewModel::class.java)
    }

    val balanceViewModel: BalanceViewModel by lazy {
        ViewModelProvider(this).get(BalanceViewModel::class.java)
    }

    var inputData: InputData? = null

    /** The trader's profile, once known. */
    var traderInfo: TraderInfoDetail? = null

    /** Futures symbols ticked in the futures list. */
    val selectedFutures: MutableSet<String> = LinkedHashSet()

    /** Whether the futures list is open. */
    var expanded = false

    private var futuresListBuilt = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowerOrderSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        inputData = intent.getParcelableExtra(KEY_INPUT)
            ?: intent.getStringExtra(TRADER_ID_KEY)?.let { InputData(null, it) }
        val traderId = inputData?.tradeId()
        if (traderId.isNullOrEmpty()) {
            finish()
            return
        }

        initViews()
        observeData()

        val detail = inputData?.traderDetail
        if (detail != null) {
            showTraderInfo(detail)
        } else {
            binding.tvTraderName.text = intent.getStringExtra(TRADER_SYMBOL_KEY) ?: ""
            loadAvatar(intent.getStringExtra(FollowerFollowStatusActivity.TRADER_AVATAR_KEY))
            ralvoVoViewModel.loadTraderInfo(traderId)
        }
        ralvoVoViewModel.loadFollowInfo(traderId)
    }

    override fun onResume() {
        super.onResume()
        // The cash balance is read each time the screen shows, so a transfer made meanwhile
        // (through the Transfer link) counts.
        balanceViewModel.loadAssetDetail("USDT")
    }

    private fun initViews() {
        binding.ivBack.setOnClickListener { finish() }

        with(binding.tabLayout) {
            addTab(newTab().setText(R.string.trading_follower_tab_scale))
            addTab(newTab().setText(R.string.trading_follower_tab_fixed))
            addTab(newTab().setText(R.string.trading_follower_tab_rate))
            addOnTabSelectedListener(FollowerOrderSettingTabListener(this@FollowerOrderSettingActivity))
        }

        binding.ivFundDisableTips.setOnClickListener(FollowerOrderSettingClickListener(this, 0))
        binding.ivRiskTips.setOnClickListener(FollowerOrderSettingClickListener(this, 1))
        binding.ivArrow.setOnClickListener(FollowerOrderSettingClickListener(this, 2))
        binding.ivFollowRateTips.setOnClickListener(FollowerOrderSettingClickListener(this, 3))
        binding.layoutFuturesHeader.setOnClickListener(FollowerOrderSettingClickListener(this, 4))
        binding.ivSpotTips.setOnClickListener(FollowerOrderSettingClickListener(this, 5))
        binding.tvSwapAccount.setOnClickListener(FollowerOrderSettingClickListener(this, 6))
        binding.ivLeverageTips.setOnClickListener(FollowerOrderSettingClickListener(this, 7))
        binding.riskArrow.setOnClickListener(FollowerOrderSettingClickListener(this, 8))
        binding.btnConfirm.setOnClickListener(FollowerOrderSettingClickListener(this, 9))
        binding.layoutRiskControl.setOnClickListener(FollowerOrderSettingClickListener(this, 10))

        binding.fundInput.addTextChangedListener(FollowerSettingTextWatcher(this, 0))
        binding.fixedAmountInput.addTextChangedListener(FollowerSettingTextWatcher(this, 1))
        binding.fundInput.setText("")
        binding.tvAmount.text = formatAmount("--")

        // The mode pickers open from the mode row of each control.
        val leverageSelect = LeverageModelSelectListener(this)
        binding.scLeverageModel.setOnEventListener(object : WidgetMarker {
            override fun onSelectedClick(selectIndex: Int) {
                leverageSelect.onSelectedClick(selectIndex)
            }

            override fun invoke(id: Int, string: String) {
                if (id == R.id.ll_leverage_model) {
                    leverageSelect.onSelectedClick(if (binding.scLeverageModel.mode == 2) 2 else 1)
                }
            }
        })
        val marginSelect = MarginModelSelectListener(this)
        binding.scMarginModel.setOnEventListener(object : MarginWidgetMarker {
            override fun onSelectedClick(selectIndex: Int) {
                marginSelect.onSelectedClick(selectIndex)
            }

            override fun invoke(id: Int, marginType: String?, leverageMode: String?) {
                if (id == R.id.ll_margin_model) {
                    marginSelect.onSelectedClick(if (binding.scMarginModel.mode == 2) 2 else 1)
                }
            }
        })

        // Turning off the copying of open positions asks the server first; the switch goes back on
        // when it refuses.
        binding.entryMomentSwitch.setOnCheckedChangeListener { button, checked ->
            if (button.isPressed && !checked) {
                inputData?.tradeId()?.let { ralvoVoViewModel.closeEntryMoment(it) }
            }
        }
    }

    private fun observeData() {
        val traderInfoLambda = TraderInfoLambda(this)
        ralvoVoViewModel.traderInfoState.observe(this) { traderInfoLambda.invoke(it) }
        val followInfoLambda = FollowInfoLambda(this)
        ralvoVoViewModel.followInfoState.observe(this) { followInfoLambda.invoke(it) }
        val entryMomentLambda = EntryMomentLambda(this)
        ralvoVoViewModel.entryMomentState.observe(this) { entryMomentLambda.invoke(it) }
        val followSuccessLambda = FollowSuccessLambda(this)
        ralvoVoViewModel.followState.observe(this) {
            @Suppress("UNCHECKED_CAST")
            followSuccessLambda.invoke(it as LoadResult<Any?>)
        }
        ralvoVoViewModel.historyState.observe(this) { refreshSummary() }
        val availableAmountLambda = AvailableAmountLambda(this)
        balanceViewModel.newCoinAsset.observe(this) {
            @Suppress("UNCHECKED_CAST")
            (it as? LoadResult<NewCoinAsset?>)?.let { result -> availableAmountLambda.invoke(result) }
        }
    }

    /** Fills the trader header. A null detail keeps what is shown. */
    fun showTraderInfo(detail: TraderInfoDetail?) {
        detail ?: return
        traderInfo = detail
        binding.tvTraderName.text = detail.nowNickName
        loadAvatar(detail.profilePic)
        binding.tvTraderProfit.text = getString(
            R.string.trading_follower_total_profit,
            DecimalUtil.beautifulDouble(detail.totalProfit, 2)
        )
        binding.tvTraderFollowers.text = getString(
            R.string.trading_follower_followers,
            detail.calculateFollowerCount,
            detail.maxFollowers
        )
        binding.tvTraderShareRate.text = getString(
            R.string.trading_follower_share_rate,
            DecimalUtil.formatPercentValue(detail.shareProfitRate)
        )
        // While already following, the copy fund is changed from the follow detail screen instead.
        val following = detail.followStatus != 0
        binding.fundInput.isEnabled = !following
        binding.ivFundDisableTips.visibility = if (following) View.VISIBLE else View.GONE
    }

    private fun loadAvatar(url: String?) {
        if (url.isNullOrEmpty()) return
        Glide.with(this).load(url).into(binding.ivAvatar)
    }

    /**
     * Turns the follower's saved settings into the params being edited (defaults when there are
     * none yet) and shows them.
     */
    fun applyFollowInfo(entity: FollowerFollowInfoEntity?) {
        val traderId = inputData?.tradeId() ?: return
        val params = FollowSettingParams.from(entity, traderId)
        entity?.followAsset?.split(",")?.map { it.trim() }?.filter { it.isNotEmpty() }?.let {
            selectedFutures.clear()
            selectedFutures.addAll(it)
        }
        if (DecimalUtil.getSafeDouble(entity?.followFund) > 0) {
            binding.fundInput.setText(DecimalUtil.getSafeBigDecimal(entity?.followFund).stripTrailingZeros().toPlainString())
        }
        ralvoVoViewModel.historyState.value = params
        SettingParamsLambda(this).invoke(params)
        binding.scLeverageModel.applyLeverage(params.leverageMode, params.leverage)
        applyParams(this, params)
    }

    /** Shows the take-profit / stop-loss summary of params. */
    fun applySettingParams(params: FollowSettingParams) {
        val builder = DslSpannableStringBuilderImpl()
        RiskControlSpanLambda(this, params).invoke(builder)
        binding.tvRiskControl.text = builder.build()
    }

    /** Refreshes the texts that summarise the current settings. */
    fun refreshSummary() {
        ralvoVoViewModel.historyState.value?.let { applySettingParams(it) }
        binding.tvFuturesSelected.text = if (selectedFutures.isEmpty()) {
            getString(R.string.trading_follower_futures_all)
        } else {
            getString(R.string.trading_follower_futures_selected, selectedFutures.size)
        }
        val lineVisible = binding.tabLayout.selectedTabPosition != 0
        binding.lineFollowFutures.visibility = if (lineVisible) View.VISIBLE else View.GONE
    }

    /** The text under the ratio input; rate is shown as given ("--" when unknown). */
    fun buildFollowRateText(rate: String): CharSequence =
        getString(R.string.trading_follower_rate_text, rate)

    /** An amount in USDT as shown under the fixed-amount input. */
    fun formatAmount(value: String): CharSequence = getString(R.string.trading_follower_amount, value)

    /**
     * Scale copy follows every future the trader trades, so no futures choice is needed there.
     */
    fun isFuturesSelected(): Boolean = binding.tabLayout.selectedTabPosition == 0

    /** Opens or closes the futures list; it is built the first time it opens. */
    fun updateExpanded(expanded: Boolean) {
        if (expanded && !futuresListBuilt) {
            buildFuturesList()
        }
        binding.futuresContainer.visibility = if (expanded) View.VISIBLE else View.GONE
        ViewCompat.animate(binding.ivFuturesExpand).setDuration(200).rotation(if (expanded) 180f else 0f)
        refreshSummary()
    }

    private fun buildFuturesList() {
        futuresListBuilt = true
        binding.futuresContainer.removeAllViews()
        val products = ConfigCacheRegistry.getFuturesProductCache().getProductList()
        for (product in products) {
            val symbol = product.symbol
            val item = ItemFollowerFuturesCheckboxBinding.inflate(layoutInflater, binding.futuresContainer, true)
            item.checkBox.text = product.displayName ?: symbol
            item.checkBox.isChecked = selectedFutures.contains(symbol)
            // RowClickListener with an event id above 8 keeps selectedFutures in step with the box; the summary
            // is refreshed once it has.
            val keepSelection = RowClickListener(item, this, 9, symbol)
            item.checkBox.setOnClickListener { keepSelection.onClick(it); refreshSummary() }
        }
    }

    /** The trader header shows its details while the arrow points up. */
    fun updateArrowContent() {
        binding.layoutTraderDetail.visibility =
            if (binding.ivArrow.tag == true) View.VISIBLE else View.GONE
    }

    /**
     * Reads the form into the params being edited and returns them, or null before the settings
     * have loaded. The copy fund entered is kept as the input's amount.
     */
    fun buildSettingParams(): FollowSettingParams? {
        val params = ralvoVoViewModel.historyState.value ?: return null
        val tab = binding.tabLayout.selectedTabPosition
        params.followType = when (tab) {
            1 -> FOLLOW_TYPE_NOTIONAL
            2 -> FOLLOW_TYPE_PERCENTAGE
            else -> FOLLOW_TYPE_SCALE
        }
        params.followRate = when (tab) {
            1 -> binding.fixedAmountInput.text.toString()
            2 -> binding.rateInput.text.toString()
            else -> binding.followRateInput.text.toString()
        }.ifEmpty { null }
        params.followAsset = if (tab == 0 || selectedFutures.isEmpty()) null else selectedFutures.joinToString(",")
        val fund = binding.fundInput.text.toString()
        params.followFund = fund
        params.followLimit = binding.followLimitInput.text.toString()
        params.entryMoment = if (binding.entryMomentSwitch.isChecked) 1 else 0
        if (binding.scLeverageModel.mode == 2) {
            params.leverageMode = 3
            params.leverage = DecimalUtil.getSafeDouble(binding.scLeverageModel.binding.etFollowLeverage.text.toString())
        } else {
            if (params.leverageMode == 3) params.leverageMode = 2
            params.leverage = null
        }
        params.marginMode = if (binding.scMarginModel.mode == 2) {
            val cross = binding.scMarginModel.findViewById<android.widget.RadioButton>(R.id.rb_cross)
            if (cross?.isChecked == true) MARGIN_CROSS else MARGIN_ISOLATED
        } else {
            MARGIN_FOLLOW
        }
        inputData?.amount = if (fund.isEmpty()) null else fund
        ralvoVoViewModel.historyState.value = params
        return params
    }

    /** A leverage mode picked in LeverageModelSelectorDialog (2 = trader's, 3 = specified). */
    fun onLeverageModeSelected(leverageMode: Int) {
        ralvoVoViewModel.historyState.value?.let {
            it.leverageMode = leverageMode
            ralvoVoViewModel.historyState.value = it
        }
        LeverageSelectedLambda(this).invoke(leverageMode)
    }

    /** A margin mode picked in MarginModelSelectorDialog (1 = trader's, 2 = fixed). */
    fun onMarginModeSelected(marginMode: Int) {
        ralvoVoViewModel.historyState.value?.let {
            it.marginMode = if (marginMode == 1) MARGIN_FOLLOW else (it.marginMode.takeUnless { m ->
                m.isNullOrEmpty() || m.equals(MARGIN_FOLLOW, true)
            } ?: MARGIN_CROSS)
            ralvoVoViewModel.historyState.value = it
        }
        MarginSelectedLambda(this).invoke(marginMode)
    }

    /**
     * What the screen was opened for: the trader's profile when the caller already has it, and the
     * trader id. amount is the copy fund entered on this screen; it is not written to a parcel.
     */
    class InputData(val traderDetail: TraderInfoDetail?, val traderId: String?) : Parcelable {

        var amount: String? = null

        fun tradeId(): String? = traderId

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (traderDetail == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                traderDetail.writeToParcel(dest, flags)
            }
            dest.writeString(traderId)
        }

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InputData> = InputDataCreator()
        }
    }

    /**
     * The follow settings sent with the follow request. Take-profit and stop-loss are fractions
     * ("0.25" for 25%), empty when unset. marginMode is "follow", "cross" or "isolated".
     */
    class FollowSettingParams(
        var traderId: String,
        var followType: String = FOLLOW_TYPE_SCALE,
        var followAsset: String? = null,
        var followFund: String? = null,
        var followLimit: String? = null,
        var followRate: String? = null,
        var stopProfit: String? = null,
        var stopLoss: String? = null,
        var leverageMode: Int = 2,
        var leverage: Double? = null,
        var entryMoment: Int? = 0,
        var marginMode: String? = MARGIN_FOLLOW,
        var accountFund: String? = null
    ) {
        fun takeProfitRatio(): String? = stopProfit

        fun stopLossRatio(): String? = stopLoss

        /** The margin mode, which decides how the margin control is shown. */
        fun action(): String? = marginMode

        fun setTakeProfit(value: String) {
            stopProfit = value
        }

        companion object {
            /** Params from the follower's saved settings, or defaults when there are none. */
            @JvmStatic
            fun from(entity: FollowerFollowInfoEntity?, traderId: String): FollowSettingParams {
                if (entity == null) return FollowSettingParams(traderId)
                return FollowSettingParams(
                    traderId = traderId,
                    followType = entity.followType.ifEmpty { FOLLOW_TYPE_SCALE },
                    followAsset = entity.followAsset,
                    followFund = entity.followFund,
                    followLimit = entity.followLimit,
                    followRate = entity.followRate,
                    stopProfit = entity.stopProfit,
                    stopLoss = entity.stopLoss,
                    leverageMode = entity.leverageMode,
                    leverage = entity.leverage,
                    entryMoment = entity.entryMoment,
                    marginMode = entity.marginMode ?: MARGIN_FOLLOW,
                    accountFund = entity.accountFund
                )
            }
        }
    }

    /** Opens the screen for an InputData; the result is true when the settings were saved. */
    class FollowerOrderSettingContract : ActivityResultContract<InputData, Any>() {
        override fun createIntent(context: Context, input: InputData): Intent =
            Intent(context, FollowerOrderSettingActivity::class.java).putExtra(KEY_INPUT, input)

        override fun parseResult(resultCode: Int, intent: Intent?): Any =
            resultCode == Activity.RESULT_OK
    }

    companion object {
        const val KEY_INPUT = "inputData"
        const val TRADER_ID_KEY = "traderId"
        const val TRADER_SYMBOL_KEY = "traderSymbol"

        const val FOLLOW_TYPE_SCALE = "scale"
        const val FOLLOW_TYPE_NOTIONAL = "notional"
        const val FOLLOW_TYPE_PERCENTAGE = "percentage"

        const val MARGIN_FOLLOW = "follow"
        const val MARGIN_CROSS = "cross"
        const val MARGIN_ISOLATED = "isolated"

        /**
         * Puts the values of params into the inputs of the copy mode now shown. Does nothing when
         * params is not a FollowSettingParams.
         */
        @JvmStatic
        fun applyParams(activity: FollowerOrderSettingActivity, params: Any?) {
            val p = params as? FollowSettingParams ?: return
            val binding = activity.binding
            val rate = p.followRate?.takeIf { DecimalUtil.getSafeDouble(it) > 0 }
                ?.let { DecimalUtil.getSafeBigDecimal(it).stripTrailingZeros().toPlainString() } ?: ""
            when (binding.tabLayout.selectedTabPosition) {
                1 -> if (p.followType.equals(FOLLOW_TYPE_NOTIONAL, true)) binding.fixedAmountInput.setText(rate)
                2 -> if (p.followType.equals(FOLLOW_TYPE_PERCENTAGE, true)) binding.rateInput.setText(rate)
                else -> if (!p.followType.equals(FOLLOW_TYPE_NOTIONAL, true) &&
                    !p.followType.equals(FOLLOW_TYPE_PERCENTAGE, true)
                ) binding.followRateInput.setText(rate)
            }
            if (DecimalUtil.getSafeDouble(p.followLimit) > 0) {
                binding.followLimitInput.setText(
                    DecimalUtil.getSafeBigDecimal(p.followLimit).stripTrailingZeros().toPlainString()
                )
            }
            activity.applySettingParams(p)
        }
    }
}
