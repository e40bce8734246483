/*
 * Runs a bottom-sheet dialog for placing a quick futures order, sharing its trading state through
 * the activity-scoped KLineFuturesTradeViewModel. onAttach restores the saved amount input mode,
 * onCreateView inflates the views, gets the view model and registers on EventBus, and
 * onViewCreated wires numbered click, text and seek-bar handlers and observes the view model's
 * side, mode, position and load-result LiveData. Position updates refresh the margin mode,
 * available balance, leverage label and seek-bar state. A load result drives the loading indicator
 * and error toasts; on success it logs market orders and dismisses the dialog. onDestroyView
 * clears the load result and unregisters from EventBus, pairing with the registration in
 * onCreateView.
 */
package io.garvotix.exchange.kline.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import com.tencent.mmkv.MMKV
import quickorder.refreshAmountDisplay
import quickorder.updateEstimatedCosts
import quickorder.updateHedgeButtonLabels
import quickorder.updateMaxQuantityLabels
import events.EarnRefreshEvent
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.core.flutter.SwitchDispatcher
import io.garvotix.exchange.databinding.DialogQuickCreateOrderLayoutBinding
import io.garvotix.exchange.kline.viewmodel.KLineFuturesTradeViewModel
import io.garvotix.exchange.main.webview.agreement.ExchangeAgreementActivity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.futures.dialog.MarketTradeTypeListener
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.util.MarginType
import io.garvotix.exchange.trading.ui.help.FuturesOrderBuilder
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.loadstate.LoadResult
import app.auth.session.UserSession
import app.analytics.AnalyticsTracker
import toast.ToastUtils

class QuickCreateOrderDialogFragment : BaseBottomSheetDialogFragment(), MarketTradeTypeListener {

    /**
     * True only when the "exchangeType" argument is ExchangeType.LEAD_ORDER; a missing argument or
     * any other value gives false. Being lazy, it reads the arguments once, on first use.
     */
    private val ralvoVoFlag by lazy {
        arguments?.getSerializable("exchangeType").let {
            it is ExchangeType && it == ExchangeType.LEAD_ORDER
        }
    }

    companion object {
        /**
         * The same key is read in onAttach and written in onMarketTradeTypeSelected, so the amount
         * mode chosen in one dialog is restored in the next one.
         */
        private const val MARKET_TRADE_KEY = "market_trade_type"
    }

    lateinit var binding: DialogQuickCreateOrderLayoutBinding

    /**
     * Despite its name, this holds the leverage seen at the previous position update; -1 means no
     * update yet, so the first update never counts as a leverage change.
     */
    var lastPrice: Double = -1.0
    /**
     * Read by updateOrderTypeViews, updateProgressState and the success analytics; starts as
     * LIMIT.
     */
    var orderType: TradingOrderType = TradingOrderType.LIMIT

    lateinit var klineFuturesTradeViewModel: KLineFuturesTradeViewModel

    lateinit var marketTradeType: MarketTradeType

    /**
     * Nullable; when it is null, the success branch skips building params and logging analytics.
     */
    var tradeHelper: FuturesOrderBuilder? = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    val agreementLauncher =
        registerForActivityResult(ExchangeAgreementActivity.SelectedExchangeAgreement(), SwitchDispatcher(25))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored 0, or nothing stored, maps to AMOUNT, 1 maps to TRADE_MARGIN, and any other value
        // maps to TRADE_VOLUME. This runs in onAttach so the lateinit marketTradeType is set
        // before onViewCreated reads it.
        val marketTradeIntType = MMKV.defaultMMKV().decodeInt(MARKET_TRADE_KEY, 0)
        marketTradeType = when (marketTradeIntType) {
            0 -> MarketTradeType.AMOUNT
            1 -> MarketTradeType.TRADE_MARGIN
            else -> MarketTradeType.TRADE_VOLUME
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogQuickCreateOrderLayoutBinding.inflate(inflater, container, false)
        val activity: FragmentActivity = requireActivity()
        // Scoping to the activity makes the dialog share the view model instance with the host
        // screen instead of creating its own.
        klineFuturesTradeViewModel = ViewModelProvider(activity).get(KLineFuturesTradeViewModel::class.java)
        // Registered per view and unregistered in onDestroyView, so updateEarnData receives events
        // only while the view exists.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaves an empty LoadResult in the shared view model after teardown; the next dialog also
        // swaps in a new LiveData before observing.
        klineFuturesTradeViewModel.loadResult.setValue(LoadResult<Any>())
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateMaxAmountText()
        updateOrderTypeViews()
        // Order matters: updateOrderTypeViews first fills the price field with the latest price
        // for LIMIT, and onMarketTradeTypeSelected clears the amount field and sets its unit and
        // hint.
        onMarketTradeTypeSelected(marketTradeType)
        // Set initial price
        binding.etLimitPrice.setText(arguments?.getString("currentPrice") ?: "")
        binding.tvBuyCostTitle.text = getString(R.string.app_futures_cost) + ":"
        binding.tvSellCostTitle.text = getString(R.string.app_futures_cost) + ":"
        // The integer picks which action the shared QuickCreateOrderClickListener runs for this
        // control; ids 0 through 10 are spread over the dialog's controls, with 1 on confirm.
        binding.ivClose.setOnClickListener(QuickCreateOrderClickListener(this, 0))

        binding.ckTradeButtons.binding.rbBuy.setOnClickListener(QuickCreateOrderClickListener(this, 2))
        binding.ckTradeButtons.binding.rbSell.setOnClickListener(QuickCreateOrderClickListener(this, 3))

        // Watcher id 0 handles the price field and id 1 the amount field.
        binding.etLimitPrice.addTextChangedListener(QuickCreateOrderTextWatcher(this, 0))
        binding.edAmount.addTextChangedListener(QuickCreateOrderTextWatcher(this, 1))

        binding.tvMarketLimit.setOnClickListener(QuickCreateOrderClickListener(this, 4))
        binding.tvLeverage.setOnClickListener(QuickCreateOrderClickListener(this, 5))
        binding.tvCrossIsolated.setOnClickListener(QuickCreateOrderClickListener(this, 6))
        binding.layoutAmountProgress.setOnClickListener(QuickCreateOrderClickListener(this, 7))

        binding.seekBar.setOnProgressChangedListener(SeekBarChangeListener(this, 0))

        binding.ibTransferBtn.setOnClickListener(QuickCreateOrderClickListener(this, 8))
        binding.tvAmountAsset.setOnClickListener(QuickCreateOrderClickListener(this, 9))
        binding.mBtnCancel.setOnClickListener(QuickCreateOrderClickListener(this, 10))
        binding.mBtnConfirm.setOnClickListener(QuickCreateOrderClickListener(this, 1))

        // The emitted value itself is ignored; the label is rebuilt from getAssetText each time
        // amountText changes.
        klineFuturesTradeViewModel.amountText.observe(viewLifecycleOwner) {
            binding.tvFuturesAsset.text = klineFuturesTradeViewModel.getAssetText()
        }

        // Set up observer for tradingType changes
        klineFuturesTradeViewModel.tradingType.setValue(TradingType.BUY)
        klineFuturesTradeViewModel.tradingType.observe(viewLifecycleOwner) { tradingType ->
            if (tradingType.isBuy) {
                binding.ckTradeButtons.binding.radioGroup.check(R.id.rb_buy)
            } else {
                binding.ckTradeButtons.binding.radioGroup.check(R.id.rb_sell)
            }
            updateMaxQuantityLabels()
            updateEstimatedCosts()
            // Hedge labels are refreshed only once a futures mode is known; a null mode skips
            // them.
            klineFuturesTradeViewModel.futuresMode.getValue()?.let {
                updateHedgeButtonLabels(it)
            }
        }
        klineFuturesTradeViewModel.futuresMode.observe(viewLifecycleOwner) { futuresMode ->
            val buttons = binding.ckTradeButtons
            // Any mode that is neither one-way nor multi turns the buttons into open/close with a
            // neutral background and text color; for HEDGE, the layoutTradeButtons row is also
            // shown below.
            if (!futuresMode.isOneWay() && !futuresMode.isMulti()) {
                buttons.binding.rbBuy.setBackgroundResource(R.drawable.futures_stop_loss_button_bg_2)
                buttons.binding.rbSell.setBackgroundResource(R.drawable.futures_stop_loss_button_bg_2)
                buttons.binding.rbBuy.text = buttons.resources.getString(R.string.app_futures_order_type_open)
                buttons.binding.rbSell.text = buttons.resources.getString(R.string.app_futures_order_type_close)
                buttons.setTextColors(R.color.futures_trade_button_ck_text_color_3)
            } else {
                buttons.binding.rbBuy.setBackgroundResource(R.drawable.futures_buy_button_bg)
                buttons.binding.rbSell.setBackgroundResource(R.drawable.futures_sell_button_bg)
                buttons.binding.rbBuy.text = buttons.resources.getString(R.string.app_trade_buy)
                buttons.binding.rbSell.text = buttons.resources.getString(R.string.app_trade_sell)
                buttons.setTextColors(R.color.futures_trade_button_ck_text_color)
            }
            if (futuresMode == FuturesMode.HEDGE) {
                UIUtils.makeVisibility(binding.layoutTradeButtons)
            } else {
                UIUtils.makeGone(binding.layoutTradeButtons)
            }
            updateHedgeButtonLabels(futuresMode)
            // TRADE_MARGIN is not offered in one-way mode, so switching to ONE_WAY forces AMOUNT,
            // which also clears the amount field and saves the new choice.
            if (futuresMode == FuturesMode.ONE_WAY && marketTradeType == MarketTradeType.TRADE_MARGIN) {
                onMarketTradeTypeSelected(MarketTradeType.AMOUNT)
            }
            // In multi mode, the cross/isolated selector is disabled, greyed out and loses its
            // arrow; other modes restore it.
            if (futuresMode.isMulti()) {
                binding.tvCrossIsolated.isEnabled = false
                binding.tvCrossIsolated.setTextColor(this.resources.getColor(R.color.neutrals_500))
                binding.tvCrossIsolated.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            } else {
                binding.tvCrossIsolated.isEnabled = true
                binding.tvCrossIsolated.setTextColor(this.resources.getColor(R.color.x_text_color_1))
                binding.tvCrossIsolated.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(requireContext(), R.drawable.svg_arrow_down_new),
                    null
                )
            }
        }

        klineFuturesTradeViewModel.positionResult.observe(viewLifecycleOwner) {
            val positions = it.data
            if (positions != null) {
                val symbol = klineFuturesTradeViewModel.currentSymbol()
                val contract = positions.getContracts(symbol)
                contract?.let { c ->
                    if ((c.positionMode?.isNotEmpty() == true) && c.futuresMode != klineFuturesTradeViewModel.futuresMode.getValue()) {
                        klineFuturesTradeViewModel.futuresMode.setValue(c.futuresMode)
                    }
                    binding.tvCrossIsolated.text = if (c.marginTypeEnum == MarginType.CROSSED) {
                        this.resources.getString(R.string.app_futures_cross)
                    } else {
                        this.resources.getString(R.string.app_futures_isolated)
                    }
                }
                // The maximum labels, available margin (two decimals, in USDT) and seek-bar state
                // are updated only for a logged-in user.
                if (UserSession.instance.isLoggedIn()) {
                    updateMaxQuantityLabels()
                    binding.tvAvailable.text =
                        DecimalUtil.beautifulDouble(positions.getGroupFreeMarginCoupon(), 2) + " USDT"
                    updateProgressState(false)
                }
                // Refresh the amount views when the leverage changed since the last update
                if (lastPrice > 0 && lastPrice != klineFuturesTradeViewModel.currentLeverage()) {
                    updateMaxQuantityLabels()
                    refreshAmountDisplay()
                }
                lastPrice = klineFuturesTradeViewModel.currentLeverage()
                updateMaxAmountText()
            }
        }

        // A fresh LiveData holding null replaces the old one before observing, so a result left by
        // an earlier dialog is not delivered here; the null check below skips the initial value.
        klineFuturesTradeViewModel.loadResult = MutableLiveData(null)
        klineFuturesTradeViewModel.loadResult.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            if (it.isLoading()) {
                // The loading indicator is shown only when the host is a BaseActivity; other hosts
                // get no loading UI.
                if (activity != null && activity is BaseActivity) {
                    (activity as BaseActivity).showProgressbarLoading("")
                }
            } else if (it.isError()) {
                hideLoading()
                // Error code -1 shows a fixed string resource, 320004 shows the server message
                // through ToastUtils.showDelayed with 5000L, and any other code shows the server
                // message as a short toast.
                when (it.errorCode) {
                    -1 -> {
                        ToastUtils.showStringRes(R.string.app_trade_buy_error)
                    }

                    320004 -> {
                        ToastUtils.showDelayed(5000L, it.errorMessage)
                    }

                    else -> {
                        ToastUtils.showShort(it.errorMessage)
                    }
                }
            } else if (it.isSuccess()) {
                hideLoading()
                ToastUtils.showStringRes(R.string.futures_sumbit_order_success)
                // buildParams runs before side is read. Only MARKET orders are logged, with side
                // "buy" mapped to BUY and any other side to SELL.
                tradeHelper?.let { helper ->
                    helper.buildParams()
                    if (orderType == TradingOrderType.MARKET) {
                        AnalyticsTracker.logOrderPlaced(
                            ExchangeType.FUTURES,
                            if (helper.side == "buy") TradingType.BUY else TradingType.SELL,
                            marketTradeType
                        )
                    }
                }
                // Only success dismisses the dialog; after an error it stays open with the user's
                // input.
                dismiss()
            }
        }
    }

    fun isRalvoVo(): Boolean {
        return ralvoVoFlag
    }

    /**
     * True only in HEDGE mode while the buy button is not selected.
     */
    fun isHedgeMode() = klineFuturesTradeViewModel.futuresMode.getValue() == FuturesMode.HEDGE && !binding.ckTradeButtons.isBuySelected()

    fun isOneWayMode() = klineFuturesTradeViewModel.futuresMode.getValue() == FuturesMode.ONE_WAY


    /**
     * Saves type.v for the next dialog and clears the amount field, since the old number would
     * mean something else in the new mode. AMOUNT uses the contract asset as the unit, and the
     * other modes use USDT. The progress title joins the hint and unit, for example hint H with
     * unit USDT gives "H(USDT)".
     */
    override fun onMarketTradeTypeSelected(type: MarketTradeType) {
        marketTradeType = type
        MMKV.defaultMMKV().encode(MARKET_TRADE_KEY, type.v)
        binding.edAmount.setText("")
        if (marketTradeType == MarketTradeType.AMOUNT) {
            binding.tvAmountAsset.text = klineFuturesTradeViewModel.getAssetText()
        } else {
            binding.tvAmountAsset.text = "USDT"
        }
        binding.edAmount.hint = when (type) {
            MarketTradeType.AMOUNT -> getString(R.string.app_futures_amount_type1)
            MarketTradeType.TRADE_MARGIN -> getString(R.string.app_futures_amount_type2)
            else -> getString(R.string.app_futures_amount_type3)
        }
        binding.tvAmountProgressTitle.text = "${binding.edAmount.hint}(${binding.tvAmountAsset.text})"

        updateMaxQuantityLabels()
    }

    /**
     * Market orders disable the price field, show the best-price label and clear the price; limit
     * orders enable it and fill in the latest price text from the view model.
     */
    fun updateOrderTypeViews() {
        binding.etLimitPrice.isEnabled = orderType.isLimit
        binding.tvMarketBest.visibility = if (orderType.isMarket) View.VISIBLE else View.GONE
        binding.tvMarketLimit.text =
            if (orderType.isMarket) getString(R.string.futures_market_price_order) else getString(R.string.futures_limit_price_order)
        binding.etLimitPrice.hint = if (orderType.isLimit) "0" else ""
        if (orderType.isMarket) {
            binding.etLimitPrice.setText("")
        } else {
            binding.etLimitPrice.setText(klineFuturesTradeViewModel.latestPriceText())
        }
    }

    fun updateMaxAmountText() {
        // The leverage is shown without trailing zeros, for example 20.0 becomes "20X" and 12.50
        // becomes "12.5X".
        binding.tvLeverage.text = BigDecimalUtils.bigDecimal(klineFuturesTradeViewModel.currentLeverage()).stripTrailingZeros()
            .toPlainString() + "X"
    }

    /**
     * The seek bar starts disabled and is enabled only when the user is logged in, a position
     * exists, free margin is above zero, and, for LIMIT, the price is above zero. When the user is
     * logged out, it returns before any reset.
     */
    fun updateProgressState(isReset: Boolean) {
        if (!UserSession.instance.isLoggedIn()) {
            binding.seekBar.isEnabled = false
            return
        }
        binding.seekBar.isEnabled = false
        // A reset moves the bar back to 0, hides the amount progress layout and clears the amount
        // field.
        if (isReset) {
            binding.seekBar.setProgress(0f)
            UIUtils.makeGone(binding.layoutAmountProgress)
            binding.edAmount.setText("")
        }
        // With no position available, the method returns here and leaves the bar disabled.
        val position = klineFuturesTradeViewModel.currentFuturesPosition() ?: return
        if (position.getGroupFreeMarginCoupon() <= 0) {
            binding.seekBar.isEnabled = false
            return
        }
        val isClickable = when {
            // Example: a LIMIT order with price "0" keeps the bar disabled, while a MARKET order
            // ignores the price field entirely.
            orderType == TradingOrderType.LIMIT && DecimalUtil.getSafeDouble(binding.etLimitPrice.text.toString()) <= 0 -> false
            else -> true
        }
        binding.seekBar.isEnabled = isClickable
    }

    /**
     * MAIN delivery lets the handler use the view model on the UI thread; it receives events only
     * between onCreateView and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEarnData(event: EarnRefreshEvent?) {
        // The lead-order flag from the arguments is passed so the view model refreshes earn data
        // for the right exchange type.
        klineFuturesTradeViewModel.refreshEarnData(isRalvoVo())
    }
}
