/*
 * Drives a futures order-entry form: it picks the amount unit from a stored setting, binds the
 * form's views to view models shared across the activity, and recomputes derived figures whenever
 * inputs or market data change. These figures are the per-side quantity, the required margin, the
 * maximum open or close amounts and the estimated liquidation prices. Observers on the view
 * model's live data reset inputs and call updateMaxOpenAmounts, while the listeners wired in
 * initView feed edits, switches and seek-bar moves back in. Most arithmetic is delegated to
 * FuturesTradeHelper and the view model. Some estimates parse text this class wrote earlier into
 * its own views, so the maximum and per-side quantity views must be filled before liquidation
 * estimates run.
 */
package io.garvotix.exchange.trading.ui.futures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.room.AppHelpers
import com.ascendex.exchange.R
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.databinding.FmFuturesTradeInfoNewLayoutBinding
import io.garvotix.exchange.kline.dialog.SeekBarChangeListener
import io.garvotix.exchange.main.webview.agreement.ExchangeAgreementActivity
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.MarketTradeType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.entitytype.TimeInForce
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.ItemClickPriceEntity
import io.garvotix.exchange.trading.ui.futures.dialog.MarketTradeTypeListener
import io.garvotix.exchange.trading.ui.futures.util.FuturesMode
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.LogUtil
import io.garvotix.exchange.utils.UIUtils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.absoluteValue
import app.popup2.PopMenuManager
import app.auth.session.UserSession

/**
 * onCreate, onCreateView and onResume are final, so subclasses can change initView and
 * openTransferFund but not the order in which the binding, the view models and the stored unit are
 * set up.
 */
open class BaseNewFuturesFragment:BaseFragment(),MarketTradeTypeListener {

    /**
     * Set in onCreateView; every method here reads it, so none may run before the view is created.
     */
    lateinit var binding: FmFuturesTradeInfoNewLayoutBinding
    /**
     * Obtained from the activity scope in onCreateView, so other fragments of the same activity
     * see the same instance and its live data.
     */
    lateinit var futuresViewModel: FuturesViewModel
    lateinit var openOrderListViewModel: OpenOrderListViewModel
    /**
     * Filled in onCreate and refreshed in onResume from the stored setting; it decides how the
     * amount field is read (base quantity, margin or value) and which suffix the maxima get.
     */
    lateinit var marketTradeType : MarketTradeType
    @JvmField var orderType = TradingOrderType.MARKET
    var triggerPriceType = ConditionalOrderStopPriceType.LAST_PRICE
    var stopPriceType: StopPriceType = StopPriceType.MARKET_STOP_PRICE
    var sentinelPrice = -1.0
    var timeInForce: TimeInForce = TimeInForce.GTC
    var defaultRatio = "0.03"
    /**
     * Scale used when dividing value by price and when rounding percentage quantities down;
     * RoundingMode.DOWN truncates, so 0.123456 becomes 0.1234 at this scale.
     */
    var decimalScale = 4

    var selectedIndex = 1
    var precision = 2

    /**
     * Registered as a field initializer, so the launcher exists before the fragment is created,
     * which the Activity Result API requires for registration.
     */
    val agreementLauncher = registerForActivityResult(
        ExchangeAgreementActivity.SelectedExchangeAgreement(),
        FuturesPositionActionListener(this)
    )

    /**
     * Built on first use, not at construction, because requireContext throws until the fragment is
     * attached; each menu hands FuturesSelectionListener its own index (defaultIndex here, then 3,
     * 1 and 2 below).
     */
    val orderTypeMenuManager by lazy {
        PopMenuManager(arrayListOf(TradingOrderType.LIMIT, TradingOrderType.MARKET, TradingOrderType.CONDITIONAL_ORDER_TYPE, TradingOrderType.TRAILING_STOP)).apply {
            createOrderPop(requireContext(),FuturesSelectionListener(this@BaseNewFuturesFragment, defaultIndex),208f)
        }
    }
    val triggerMenuManager by lazy {
        PopMenuManager(arrayListOf(ConditionalOrderStopPriceType.MARK_PRICE, ConditionalOrderStopPriceType.LAST_PRICE)).apply {
            createOrderPop(requireContext(),FuturesSelectionListener(this@BaseNewFuturesFragment, 3),208f)
        }
    }

    val stopPriceMenuManager by lazy {
        PopMenuManager(arrayListOf(StopPriceType.LIMIT_STOP_PRICE, StopPriceType.MARKET_STOP_PRICE)).apply {
            createOrderPop(requireContext(),FuturesSelectionListener(this@BaseNewFuturesFragment,1),208f)
        }
    }

    val timeInForceMenuManager by lazy {
        PopMenuManager(arrayListOf(TimeInForce.GTC, TimeInForce.POST, TimeInForce.IOC, TimeInForce.FOK)).apply {
            createOrderPop(requireContext(),FuturesSelectionListener(this@BaseNewFuturesFragment,2),108f)
        }
    }

    /**
     * Maps the stored int to a unit: 0 gives AMOUNT, 1 gives TRADE_MARGIN and any other value
     * gives TRADE_VOLUME; a missing key reads as 0, so a first launch starts with AMOUNT.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        marketTradeType = when (MMKV.defaultMMKV().decodeInt("market_trade_type", 0)) {
            0 -> MarketTradeType.AMOUNT
            1 -> MarketTradeType.TRADE_MARGIN
            else -> MarketTradeType.TRADE_VOLUME
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FmFuturesTradeInfoNewLayoutBinding.inflate(inflater, container, false)
        // Both view models come from requireActivity(); the open-order one is fetched under the
        // key "FUTURES", so it is a separate instance from one fetched without a key.
        futuresViewModel = ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
        openOrderListViewModel = ViewModelProvider(requireActivity()).get("FUTURES", OpenOrderListViewModel::class.java)
        return binding.root
    }

    final override fun onResume() {
        super.onResume()
        // Re-reads the stored unit on each resume so a value written while paused takes effect;
        // the call below writes it back, clears the amount field and refreshes the maxima before
        // the trade views are redrawn.
        marketTradeType = when (MMKV.defaultMMKV().decodeInt("market_trade_type", 0)) {
            0 -> MarketTradeType.AMOUNT
            1 -> MarketTradeType.TRADE_MARGIN
            else -> MarketTradeType.TRADE_VOLUME
        }
        onMarketTradeTypeSelected(marketTradeType)
        FuturesTradeHelper.updateTradeViews(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs before any observer is added, so the edit and switch listeners are in
        // place before live data starts redrawing views.
        initView()
        with(futuresViewModel) {
            tradeInputConfig.observe(viewLifecycleOwner, Observer {
                // The !! throws if the config value is null; each new config clears the amount and
                // zeroes both per-side quantities.
                FuturesTradeHelper.updateTradePriceInputViews2(this@BaseNewFuturesFragment, it!!)
                binding.edAmount.setText("")
                binding.tvCurrentLong.text = "0"
                binding.tvCurrentShort.text = "0"
                // A config with exactly four entries hides both liquidation titles; any other size
                // shows them.
                if (it.size==4){
                    binding.tvLongLiquidationPriceTitle.visibility = View.GONE
                    binding.tvShortLiquidationPriceTitle.visibility = View.GONE
                }else{
                    binding.tvLongLiquidationPriceTitle.visibility = View.VISIBLE
                    binding.tvShortLiquidationPriceTitle.visibility = View.VISIBLE
                }
            })
            // A new TP/SL config redraws both summary views (the price texts they show come from
            // the config the dialog wrote).
            tpslConfig.observe(viewLifecycleOwner, Observer {
                binding.tvTakeProfit.updateViewState()
                binding.tvStopLoss.updateViewState()
            })

            // A new product re-initialises the inputs, then resets the seek bar to 0 and clears
            // the amount so no old quantity carries over to the new contract.
            productFutures.observe(viewLifecycleOwner, Observer {
                FuturesTradeHelper.initInputData(this@BaseNewFuturesFragment)
                binding.seekBar.setProgress(0f)
                binding.edAmount.text = null
            })
            // Switching symbol zeroes both per-side quantities before recomputing the maxima for
            // the new symbol.
            symbolData.observe(viewLifecycleOwner, Observer {
                binding.tvCurrentLong.text = "0"
                binding.tvCurrentShort.text = "0"
                updateMaxOpenAmounts()
            })
            // marginMode has a second observer, FuturesModeAction, added in initViewModel; this
            // one redraws the trade views and leverage bar, clears the amount and recomputes the
            // maxima.
            marginMode.observe(viewLifecycleOwner, Observer {
                FuturesTradeHelper.updateTradeViews(this@BaseNewFuturesFragment)
                FuturesTradeHelper.updateLeverageBar(this@BaseNewFuturesFragment)
                binding.edAmount.text = null
                updateMaxOpenAmounts()
            })

            // Only String data is used, and only the part before the first "/": "text/detail"
            // shows "text", and a string with no "/" is shown whole.
            changeMarginTypeResult.observe(viewLifecycleOwner, Observer {
                (it?.data as? String)?.let { text -> binding.tvLoginTips.text = text.split("/").first() }
                updateMaxOpenAmounts()
            })
            triggerPriceInput.observe(viewLifecycleOwner, Observer {
                binding.xtlTriggerPrice.setText(it)
            })
            priceInput.observe(viewLifecycleOwner, Observer {
                binding.xtlPrice.setText(it)
            })

            // A fresh observer per form: the futures and lead-order forms share this view model, and
            // the form being replaced still holds its own while the incoming one registers.
            positionMarginInfo.observe(viewLifecycleOwner, object : Observer<Any?> {
                // The body is empty; the registration alone is what matters here.
                override fun onChanged(value: Any?) {}
            })

        }

        // Runs after the observers above, so marginMode, tpslConfig, productFutures and symbolData
        // each end up with two observers for the same view lifecycle.
        initViewModel()

        // Sets the amount hint, asset label and maxima for the unit loaded in onCreate.
        onMarketTradeTypeSelected(marketTradeType)
    }

    /**
     * Joins the order form to the view model: each action follows the value of its type, for as
     * long as the form's view lives.
     */
    private fun initViewModel() {
        with(futuresViewModel) {
            marginMode.observe(viewLifecycleOwner, Observer(FuturesModeAction(this@BaseNewFuturesFragment)))
            pricingData.observe(viewLifecycleOwner, Observer(FuturesPricingAction(this@BaseNewFuturesFragment)))
            // The order book posts the tapped row's price here.
            val itemClickPriceAction = ItemClickPriceAction(this@BaseNewFuturesFragment)
            // openOrders carries values of several types; only ItemClickPriceEntity values reach
            // the action, and all others are dropped.
            openOrders.observe(viewLifecycleOwner, Observer<Any?> { if (it is ItemClickPriceEntity) itemClickPriceAction(it) })
            orderConfigResult.observe(viewLifecycleOwner, Observer(LoadResultAction(this@BaseNewFuturesFragment)))
            tpslConfig.observe(viewLifecycleOwner, Observer(OrderTpslConfigAction(this@BaseNewFuturesFragment)))
            positionResult.observe(viewLifecycleOwner, Observer(PositionAction(this@BaseNewFuturesFragment)))
            productFutures.observe(viewLifecycleOwner, Observer(ProductFuturesAction(this@BaseNewFuturesFragment)))
            symbolData.observe(viewLifecycleOwner, Observer(SymbolAction(this@BaseNewFuturesFragment)))
            tradingType.observe(viewLifecycleOwner, Observer(TradingTypeAction(this@BaseNewFuturesFragment)))
        }
    }

    /**
     * Called by the trade-type dialog and by the fragment itself. It stores tradeType.v under the
     * same key onCreate reads and publishes the unit to the view model. It then clears the amount,
     * so a number typed in one unit is never read in another, and finally recomputes the maxima in
     * the new unit.
     */
    final override fun onMarketTradeTypeSelected(tradeType: MarketTradeType) {
        LogUtil.e("trade_type","onChange——$tradeType")
        marketTradeType = tradeType
        MMKV.defaultMMKV().encode("market_trade_type", tradeType.v)
        futuresViewModel.tradeType.value = marketTradeType
        binding.edAmount.setText("")
        if(tradeType == MarketTradeType.AMOUNT){
            // Only AMOUNT is entered in the base currency; margin and value amounts both use the
            // fixed quote label.
            val symbolB = futuresViewModel.baseCurrency
            binding.tvAmountAsset.setText(symbolB)
        }else{
            binding.tvAmountAsset.setText("USDT")
        }

        when(tradeType){
            MarketTradeType.AMOUNT -> {
                binding.edAmount.hint = getString(R.string.app_futures_amount_type1)
            }

            MarketTradeType.TRADE_MARGIN -> {
                binding.edAmount.hint = getString(R.string.app_futures_amount_type2)
            }

            else -> {
                binding.edAmount.hint = getString(R.string.app_futures_amount_type3)
            }
        }
        updateMaxOpenAmounts()
    }

    /**
     * Callers pass the held position first and its copy carrying the proposed order second. In
     * one-way mode, "--" is shown when reduce-only is on, or when a short is held and the order is
     * no larger than it. For example, a held short of 5 with an order of 3 only shrinks the short.
     */
    private fun updateLongLiquidationEstimate(currentLong: Contracts, contracts: Contracts) {
        val negativeSize = binding.tvReduceOnly.isVisible && binding.switchReduceOnly.isChecked
        val closingShort = currentLong.isShort && currentLong.posDouble.absoluteValue>0 && contracts.posDouble.absoluteValue<= currentLong.posDouble.absoluteValue
        if (isOneWayMode() && (negativeSize || closingShort)) {
            binding.tvLongLiquidationPrice.text = "-- USDT"
            return
        }
        // Parses the number before the first space of the max-long text, so "12.5 USDT" gives
        // 12.5; an order above that maximum shows "--" instead of an estimate.
        if (contracts.posDouble.absoluteValue > BigDecimalUtils.bigDecimal(binding.tvMaxLongValue.text.toString().split(" ").first()).toDouble().absoluteValue ) {
            binding.tvLongLiquidationPrice.text = "-- USDT"
            return
        }
        val estimatedLiquidationPrice = futuresViewModel.getPosition()
            ?.getPositionEstimatedLiquidationPrice2(currentLong, contracts)
        binding.tvLongLiquidationPrice.text = "${estimatedLiquidationPrice} USDT"
    }

    /**
     * Mirror of the long estimate: in one-way mode, a held long that the proposed sell would only
     * shrink, or reduce-only being on, shows "--", and so does a size above the parsed max-short
     * value.
     */
    private fun updateShortLiquidationEstimate(currentShort: Contracts, contracts: Contracts) {
        val negativeSize = binding.tvReduceOnly.isVisible && binding.switchReduceOnly.isChecked
        val closingLong = currentShort.isLong && currentShort.posDouble.absoluteValue>0 && contracts.posDouble.absoluteValue<= currentShort.posDouble.absoluteValue
        if (isOneWayMode() && (negativeSize || closingLong)) {
            binding.tvShortLiquidationPrice.text = "-- USDT"
            return
        }
        if (contracts.posDouble.absoluteValue > BigDecimalUtils.bigDecimal(binding.tvMaxShortValue.text.toString().split(" ").first()).toDouble().absoluteValue) {
            binding.tvShortLiquidationPrice.text = "-- USDT"
            return
        }
        val estimatedLiquidationPrice = futuresViewModel.getPosition()
            ?.getPositionEstimatedLiquidationPrice2(currentShort, contracts)
        binding.tvShortLiquidationPrice.text = "${estimatedLiquidationPrice} USDT"
    }

    /**
     * An infinite divisor returns "--" before reaching BigDecimal, which cannot parse "Infinity";
     * a zero divisor would throw in divide, and updateAmountProgress checks both prices for 0.0
     * before calling this.
     */
    fun divideToPlainString(num: Double, divisor: Double): String {
        if (divisor.isInfinite()) {
            return "--"
        }
        return div(num, divisor, decimalScale)
    }

    private fun div(v1: Double, v2: Double, scale: Int): String {
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        // Going through toString keeps the short decimal form (0.1 stays "0.1", not its binary
        // expansion). DOWN truncates and stripTrailingZeros trims: 100/3 at scale 4 gives "3.3333"
        // after 10/3, 33.3333 for 100/3, and 10/4 gives "2.5".
        return b1.divide(b2, scale, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
    }

    /**
     * Opens the transfer screen for moving the quote asset from cash into futures; open, so
     * subclasses can send the user elsewhere.
     */
    open fun openTransferFund() {
        TransferFundActivity.start(requireActivity(), "USDT", TransferType.CASH_TO_FUTURE)
    }

    /**
     * Multi mode looks only at whether the order type allows conditions; one-way mode refuses
     * while a position is open in the current symbol. Any other case needs not-hedge (as
     * isHedgeMode defines it), an order type that allows conditions and reduce-only switched off.
     */
    fun canPlaceConditionalOrder(): Boolean {
        return when {
            isMultiMode() -> orderType.isCanConditional
            isOneWayMode() && futuresViewModel.getPosition()?.hasPos(futuresViewModel.getCurrentSymbol()) == true -> false
            else -> !isHedgeMode() && orderType.isCanConditional && !binding.switchReduceOnly.isChecked
        }
    }

    /**
     * True only when the mode is HEDGE and the buy tab is not selected; HEDGE with buy selected
     * counts as not hedge in every caller here.
     */
    fun isHedgeMode() = futuresViewModel.marginMode.value == FuturesMode.HEDGE && !binding.ckTradeButtons.isBuySelected()
    fun isMultiMode() = futuresViewModel.marginMode.value == FuturesMode.MULTI
    fun isOneWayMode() = futuresViewModel.marginMode.value == FuturesMode.ONE_WAY

    /**
     * Fills the per-side quantity and margin from one of three sources: the percentage label when
     * it is visible, the amount text for AMOUNT, or margin or value divided by price. The amount
     * argument is used only in the third case.
     */
    fun updateAmountProgress(amount: Double) {
        if (binding.tvAmountProgress.isVisible) {
            // The label holds text such as "25%", read as 25; a label without text reads as 0,
            // which hides the row.
            val progress =
                binding.tvAmountProgress.text?.toString()?.replace("%", "")?.toInt() ?: 0
            if (progress > 0) {
                // Closing case: each side shows that fraction of what it can close, crossed over,
                // with the short side showing the long-close quantity. For example, a closable
                // long of 2.0 at 25% shows 0.5 on the short side, and both margins read zero.
                if (isHedgeMode() || (isOneWayMode() && binding.switchReduceOnly.isChecked)) {
                    val currentProgress = progress / 100F
                    val maxCloseShortQty =
                        FuturesTradeHelper.getMaxCloseShortQty(this@BaseNewFuturesFragment)
                    val maxCloseLongQty =
                        FuturesTradeHelper.getMaxCloseLongQty(this@BaseNewFuturesFragment)
                    val maxBuyCloseAmount = DecimalUtil.beautifulDoubleDown(
                        maxCloseShortQty * currentProgress, decimalScale
                    )
                    val maxSaleCloseAmount = DecimalUtil.beautifulDoubleDown(
                        maxCloseLongQty * currentProgress, decimalScale
                    )
                    binding.tvCurrentShort.text = maxSaleCloseAmount
                    binding.tvCurrentLong.text = maxBuyCloseAmount
                    binding.mbtLong.setMargin("0 USDT")
                    binding.mbtShort.setMargin("0 USDT")
                } else {
                    val buyPrice = FuturesTradeHelper.getAdjustedPrice(
                        this@BaseNewFuturesFragment,
                        ofUser = true,
                        isBuy = true, price = true
                    )

                    // Opening case: each side's size is the view model's maximum at the
                    // user-adjusted price for that side, scaled by the percentage and rounded down
                    // to decimalScale.
                    val buyBtnMaxOrderSize =
                        futuresViewModel.getMaxOrderSize(TradingType.BUY, buyPrice)
                    val sellPrice = FuturesTradeHelper.getAdjustedPrice(
                        this@BaseNewFuturesFragment,
                        ofUser = true,
                        isBuy = false, price = true
                    )
                    val sellBtnMaxOrderSize =
                        futuresViewModel.getMaxOrderSize(TradingType.SELL, sellPrice)
                    val currentProgress = progress / 100F
                    if (buyBtnMaxOrderSize > 0) {
                        val maxBuyAmount = DecimalUtil.beautifulDoubleDown(
                            buyBtnMaxOrderSize * currentProgress,
                            decimalScale
                        )
                        val requiredMargin = futuresViewModel.calcRequiredMargin(
                            futuresViewModel.getPosition()?.getContractsLong(
                                futuresViewModel.getCurrentSymbol()
                            ), buyPrice, maxBuyAmount.toDouble(), TradingType.BUY
                        )
                        // A negative margin from calcRequiredMargin is shown as "--" rather than
                        // as a number.
                        binding.mbtLong.setMargin(
                            if (requiredMargin < 0) "-- USDT"
                            else "${DecimalUtil.beautifulDouble(requiredMargin, 2)} USDT"
                        )
                        binding.tvCurrentLong.text = maxBuyAmount
                    } else {
                        binding.mbtLong.setMargin("-- USDT")
                        binding.tvCurrentLong.text = "--"
                    }
                    if (sellBtnMaxOrderSize > 0) {
                        val maxSellAmount = DecimalUtil.beautifulDoubleDown(
                            sellBtnMaxOrderSize * currentProgress, decimalScale
                        )
                        val requiredMargin = futuresViewModel.calcRequiredMargin(
                            futuresViewModel.getPosition()?.getContractsShort(
                                futuresViewModel.getCurrentSymbol()
                            ), sellPrice, maxSellAmount.toDouble(), TradingType.SELL
                        )
                        binding.mbtShort.setMargin(
                            if (requiredMargin < 0) "-- USDT"
                            else "${DecimalUtil.beautifulDouble(requiredMargin, 2)} USDT"
                        )
                        binding.tvCurrentShort.text = maxSellAmount
                    } else {
                        binding.mbtShort.setMargin("--")
                        binding.tvCurrentShort.text = "--"
                    }
                }
                UIUtils.makeVisibility(binding.llCurrentAmount)
            } else {
                UIUtils.makeInVisibility(binding.llCurrentAmount)
                binding.tvCurrentLong.text = "0"
                binding.tvCurrentShort.text = "0"
            }
        } else {
            // In base-quantity mode the typed amount is already the quantity, so it is echoed
            // unchanged to both sides.
            if (marketTradeType == MarketTradeType.AMOUNT) {
                if (binding.edAmount.text?.toString().isNullOrEmpty()) {
                    UIUtils.makeInVisibility(binding.llCurrentAmount)
                    binding.tvCurrentLong.text = "0"
                    binding.tvCurrentShort.text = "0"
                } else {
                    UIUtils.makeVisibility(binding.llCurrentAmount)
                    binding.tvCurrentLong.text = binding.edAmount.text?.toString()
                    binding.tvCurrentShort.text = binding.edAmount.text?.toString()
                }
            } else {
                var marginAmount = amount
                // Margin is turned into value by the current leverage before dividing by price:
                // 100 margin at 10x leverage is 1000, and at a buy price of 50000 that gives 0.02.
                if (marketTradeType == MarketTradeType.TRADE_MARGIN) {
                    marginAmount *= futuresViewModel.getCurrentLeverage()
                }
                val buyPrice = FuturesTradeHelper.getAdjustedPrice(
                    this@BaseNewFuturesFragment,
                    ofUser = true,
                    isBuy = true, price = true
                )
                val sellPrice = FuturesTradeHelper.getAdjustedPrice(
                    this@BaseNewFuturesFragment,
                    ofUser = true,
                    isBuy = false, price = true
                )
                // Any zero among value and the two prices hides the row, which also keeps
                // divideToPlainString from dividing by zero.
                if (marginAmount == 0.0 || buyPrice == 0.0 || sellPrice == 0.0) {
                    UIUtils.makeInVisibility(binding.llCurrentAmount)
                    "0".let {
                        binding.tvCurrentLong.text = it
                        binding.tvCurrentShort.text = it
                    }
                } else {
                    UIUtils.makeVisibility(binding.llCurrentAmount)
                    binding.tvCurrentLong.text =
                        divideToPlainString(marginAmount, buyPrice)
                    binding.tvCurrentShort.text =
                        divideToPlainString(marginAmount, sellPrice)
                }
            }

        }
    }

    /**
     * The orderType parameter shadows the field of the same name. Hedge mode as isHedgeMode
     * defines it hides both estimates, while the other modes show them only once the inputs each
     * order type needs are filled. Then, for each visible side, a copy of the held position is
     * built carrying the proposed order.
     */
    fun updateLiquidationPriceVisibility(orderType: TradingOrderType) {
        if (isHedgeMode()) {
            binding.layoutLongLiquidationPrice.isGone = true
            binding.layoutShortLiquidationPrice.isGone = true
            return
        }

        val priceInputNotNull =
            binding.xtlPrice.isVisible && !binding.xtlPrice.binding.edContent.text.isNullOrEmpty()
        val triggerInputNotNull =
            binding.xtlTriggerPrice.isVisible && !binding.xtlTriggerPrice.binding.edContent.text.isNullOrEmpty()
        // The amount counts as filled through either the amount field or the percentage label, but
        // only the one of the two that is visible.
        val amountInputNotNull =
            binding.layoutAmount.isVisible && ((!binding.edAmount.text.isNullOrEmpty() && binding.edAmount.isVisible) || (!binding.tvAmountProgress.text.isNullOrEmpty() && binding.tvAmountProgress.isVisible))
        when (orderType) {
            TradingOrderType.LIMIT -> {
                val isShow = priceInputNotNull && amountInputNotNull
                binding.layoutLongLiquidationPrice.isVisible = isShow
                binding.layoutShortLiquidationPrice.isVisible = isShow
            }
            TradingOrderType.MARKET -> {
                binding.layoutLongLiquidationPrice.isVisible = amountInputNotNull
                binding.layoutShortLiquidationPrice.isVisible = amountInputNotNull
            }
            // Conditional orders always need a trigger and an amount; the limit price is needed
            // only when the stop price type is LIMIT_STOP_PRICE.
            TradingOrderType.CONDITIONAL_ORDER_TYPE -> {
                val isShow =
                    (stopPriceType == StopPriceType.MARKET_STOP_PRICE || (stopPriceType == StopPriceType.LIMIT_STOP_PRICE && priceInputNotNull)) && triggerInputNotNull && amountInputNotNull
                binding.layoutLongLiquidationPrice.isVisible = isShow
                binding.layoutShortLiquidationPrice.isVisible = isShow
            }
            TradingOrderType.TRAILING_STOP -> {
                val isShow =
                    priceInputNotNull && amountInputNotNull

                binding.layoutLongLiquidationPrice.isVisible = isShow
                binding.layoutShortLiquidationPrice.isVisible = isShow
            }
            else -> {}
        }
        if (binding.layoutLongLiquidationPrice.isVisible || binding.layoutShortLiquidationPrice.isVisible) {
            // A missing margin mode is treated as MULTI, so it takes the separate-long-and-short
            // branch.
            val margin = futuresViewModel.marginMode.value?.v ?: FuturesMode.MULTI.v
            // Reaching HEDGE here means the buy tab is selected, since the other hedge case
            // returned above; these modes give a separate long and short position per symbol.
            if (margin == FuturesMode.MULTI.v || margin == FuturesMode.HEDGE.v) {
                futuresViewModel.getPosition()?.getContractsLong(futuresViewModel.getCurrentSymbol())?.let { contracts ->
                    contracts.copy().apply {
                        this.positionMode = margin
                        this.side = "LONG"
                        // The hypothetical size comes from the per-side quantity text written by
                        // updateAmountProgress, so that method must run first for the estimate to
                        // match the form.
                        this.position = binding.tvCurrentLong.text.toString()
                        this.markPrice =
                            FuturesTradeHelper.applyMakeUp(
                                this@BaseNewFuturesFragment, FuturesTradeHelper.getOrderPrice(
                                    this@BaseNewFuturesFragment, true, stopPriceType,
                                    contracts.marginTypeEnum.isIsolated
                                ), isBuy = true
                            ).toString()
                    }.also { currentLong ->
                        updateLongLiquidationEstimate(contracts, currentLong)
                    }
                }
                futuresViewModel.getPosition()?.getContractsShort(futuresViewModel.getCurrentSymbol())?.let { contracts ->
                    contracts.copy().apply {
                        this.positionMode = margin
                        this.side = "SHORT"
                        // Short sizes are stored negated: a quantity of "0.5" becomes "-0.5", and
                        // "0" stays "0" after stripping.
                        this.position = BigDecimalUtils.bigDecimal(binding.tvCurrentShort.text.toString()).negate().stripTrailingZeros().toPlainString()
                        this.markPrice =
                            FuturesTradeHelper.applyMakeUp(
                                this@BaseNewFuturesFragment,
                                FuturesTradeHelper.getOrderPrice(
                                    this@BaseNewFuturesFragment,
                                    false,
                                    stopPriceType,
                                    contracts.marginTypeEnum.isIsolated
                                ), isBuy = false
                            )
                                .toString()
                    }.also { currentShort ->
                        updateShortLiquidationEstimate(contracts, currentShort)
                    }
                }
            } else {

                // One-way mode has a single position per symbol; it is copied twice, once as a
                // long and once as a short, and both estimates are checked against that same held
                // position.
                futuresViewModel.getPosition()?.getContracts(futuresViewModel.getCurrentSymbol())?.run {
                    copy().apply {
                        this.side = "LONG"
                        this.position = binding.tvCurrentLong.text.toString()
                        this.markPrice =
                            FuturesTradeHelper.applyMakeUp(
                                this@BaseNewFuturesFragment,
                                FuturesTradeHelper.getOrderPrice(
                                    this@BaseNewFuturesFragment,
                                    true,
                                    stopPriceType,
                                    marginTypeEnum.isIsolated
                                ), isBuy = true
                            )
                                .toString()
                    }.also { currentLong ->
                        updateLongLiquidationEstimate(this, currentLong)
                    }

                    copy().apply {
                        this.side = "SHORT"
                        this.position = BigDecimalUtils.bigDecimal(binding.tvCurrentShort.text.toString()).negate().stripTrailingZeros().toPlainString()
                        this.markPrice =
                            FuturesTradeHelper.applyMakeUp(
                                this@BaseNewFuturesFragment,
                                FuturesTradeHelper.getOrderPrice(
                                    this@BaseNewFuturesFragment,
                                    false,
                                    stopPriceType,
                                    marginTypeEnum.isIsolated
                                ), isBuy = false
                            )
                                .toString()
                    }.also { currentShort ->
                        updateShortLiquidationEstimate(this, currentShort)
                    }

                }
            }
        }
    }

    /**
     * Returns early when no symbol is set or its product is unknown. The !! on marginMode throws
     * if the mode has no value yet. Every value is written as "number suffix", and the liquidation
     * estimates parse the part before the space, so that format has to be kept.
     */
    fun updateMaxOpenAmounts() {
        val symbol = futuresViewModel.symbolData.value?:return
        val productFutures = AppHelpers.getProductFutures(symbol)?:return
        val qtyScale = productFutures.lotSizeFilter.qtyScale
        if (futuresViewModel.marginMode.value!!.isOneWay) {

            if(binding.switchReduceOnly.isChecked){
                // Reduce-only in one-way mode shows what can be closed rather than opened; each
                // call gets the side's price with ofUser false and then with ofUser true.
                val maxExitLong = futuresViewModel.getClosableAmount(marketTradeType, TradingType.BUY, FuturesTradeHelper.getAdjustedPrice(this@BaseNewFuturesFragment, false, true, true),FuturesTradeHelper.getAdjustedPrice(this@BaseNewFuturesFragment, true, true, true))
                val maxExitShort = futuresViewModel.getClosableAmount(marketTradeType, TradingType.SELL, FuturesTradeHelper.getAdjustedPrice(this@BaseNewFuturesFragment, false, false, true),FuturesTradeHelper.getAdjustedPrice(this@BaseNewFuturesFragment, true, false, true))
                val suffix: String = if (marketTradeType == MarketTradeType.AMOUNT) {
                   futuresViewModel.baseCurrency
                } else {
                    "USDT"
                }
                binding.tvMaxLongTitle.text = resources.getString(R.string.app_futures_max_long_open)
                binding.tvMaxLongValue.text =String.format("%s %s", DecimalUtil.beautifulDouble(maxExitLong, qtyScale), suffix)
                binding.tvMaxShortTitle.text = resources.getString(R.string.app_futures_max_short_open)
                binding.tvMaxShortValue.text = String.format("%s %s", DecimalUtil.beautifulDouble(maxExitShort, qtyScale), suffix)
            }else{
                var s =
                    futuresViewModel
                        .formatMaxOrderAmount(
                            marketTradeType,
                            TradingType.BUY,
                            FuturesTradeHelper.getAdjustedPrice(this@BaseNewFuturesFragment,true, true, true),qtyScale
                        )
                binding.tvMaxLongTitle.text = resources.getString(R.string.app_futures_max_long_open)
                binding.tvMaxLongValue.text = s
                s =
                    futuresViewModel
                        .formatMaxOrderAmount(
                            marketTradeType,
                            TradingType.SELL,
                            FuturesTradeHelper.getAdjustedPrice(this@BaseNewFuturesFragment,true, false, true), qtyScale
                        )
                binding.tvMaxShortTitle.text = resources.getString(R.string.app_futures_max_short_open)
                binding.tvMaxShortValue.text = s
            }
        } else if (isHedgeMode()) {
            if (marketTradeType == MarketTradeType.AMOUNT) {
                binding.tvMaxShortTitle.text =
                    resources.getString(R.string.app_futures_max_long_close)
                binding.tvMaxShortValue.text =
                    String.format(
                        "%s %s", DecimalUtil.beautifulDouble(FuturesTradeHelper.getMaxCloseLongQty(this@BaseNewFuturesFragment), qtyScale),
                        futuresViewModel.baseCurrency
                    )
                binding.tvMaxLongTitle.text =
                    resources.getString(R.string.app_futures_max_short_close)
                binding.tvMaxLongValue.text =
                    String.format(
                        "%s %s", DecimalUtil.beautifulDouble(FuturesTradeHelper.getMaxCloseShortQty(this@BaseNewFuturesFragment), qtyScale),
                        futuresViewModel.baseCurrency
                    )
            } else {
                // Outside AMOUNT the close quantity is turned into value at price and shown to 2
                // decimals: 0.5 closable at 60000 gives 30000.
                val buyPrice = FuturesTradeHelper.getAdjustedPrice(this@BaseNewFuturesFragment,
                    true, isBuy = true, price = false)
                binding.tvMaxShortTitle.text =
                    resources.getString(R.string.app_futures_max_long_close)
                binding.tvMaxShortValue.text = String.format(
                    "%s %s", DecimalUtil.beautifulDouble(
                        FuturesTradeHelper.getMaxCloseLongQty(this@BaseNewFuturesFragment) * buyPrice,
                        2
                    ), "USDT"
                )
                val sellPrice = FuturesTradeHelper.getAdjustedPrice(this@BaseNewFuturesFragment,
                    true, isBuy = false, price = false)
                binding.tvMaxLongTitle.text =
                    resources.getString(R.string.app_futures_max_short_close)
                binding.tvMaxLongValue.text = String.format(
                    "%s %s", DecimalUtil.beautifulDouble(
                        FuturesTradeHelper.getMaxCloseShortQty(this@BaseNewFuturesFragment) * sellPrice,
                        2
                    ), "USDT"
                )
            }
        } else {
            // Multi mode, and hedge with buy selected, show the largest new order per side at the
            // user-adjusted price.
            binding.tvMaxLongTitle.text =
                resources.getString(R.string.app_futures_max_long_open)
            val buyText = futuresViewModel
                .formatMaxOrderAmount(
                    marketTradeType,
                    TradingType.BUY,
                    FuturesTradeHelper.getAdjustedPrice(this@BaseNewFuturesFragment,
                        true, isBuy = true, price = true)
                    , qtyScale
                ).toString()
            binding.tvMaxLongValue.text = buyText

            binding.tvMaxShortTitle.text =
                resources.getString(R.string.app_futures_max_short_open)
            val sellText = futuresViewModel
                .formatMaxOrderAmount(
                    marketTradeType,
                    TradingType.SELL,
                    FuturesTradeHelper.getAdjustedPrice(this@BaseNewFuturesFragment,
                        true, isBuy = false, price = true)
                    , qtyScale
                )
                .toString()

            binding.tvMaxShortValue.text = sellText
        }
    }

    /**
     * Open so subclasses can add or replace wiring; every FuturesClickListener, FuturesTextWatcher
     * and FuturesCheckedListener receives this fragment and an index, and the same index may
     * appear once per listener class.
     */
    open fun initView() {
        binding.tvTakeProfit.priceTypeListener =
            TpslPriceTypeListener(this@BaseNewFuturesFragment)
        binding.tvTakeProfit.priceListener =
            TpslPriceListener(this@BaseNewFuturesFragment)
        binding.tvStopLoss.priceTypeListener =
            TpslPriceTypeListener2(this@BaseNewFuturesFragment)
        binding.tvStopLoss.priceListener =
            TpslPriceListener2(this@BaseNewFuturesFragment)
        binding.viewTpSlSwitch.setOnClickListener(FuturesClickListener(this@BaseNewFuturesFragment, 0))
        binding.clOrderType.setOnClickListener(FuturesClickListener(this@BaseNewFuturesFragment, 5))
        binding.viewOrderTypeSwitch.setOnClickListener(FuturesClickListener(this@BaseNewFuturesFragment, 13))
        binding.ivTpLs.setOnClickListener(FuturesClickListener(this@BaseNewFuturesFragment, 14))
        binding.layoutOrderTypeName.setOnClickListener(FuturesClickListener(this@BaseNewFuturesFragment, 15))
        binding.tvAvailableTitle.setOnClickListener(FuturesClickListener(this@BaseNewFuturesFragment, 16))
        binding.tvReduceOnly.setOnClickListener(FuturesClickListener(this@BaseNewFuturesFragment, 17))
        binding.ckTradeButtons.binding.rbBuy.setOnClickListener(
            FuturesClickListener(this@BaseNewFuturesFragment, 6)
        )
        binding.ckTradeButtons.binding.rbSell.setOnClickListener(
            FuturesClickListener(this@BaseNewFuturesFragment, 7)
        )
        binding.ibTransferBtn.setOnClickListener(FuturesClickListener(this@BaseNewFuturesFragment, 8))
        // The prompt shown in place of the order buttons: log in, or read and accept the terms.
        binding.tvUnTradeAction.setOnClickListener { FuturesTradeHelper.checkTradeAccess(this@BaseNewFuturesFragment) }
        binding.seekBar.setOnClickListener(FuturesClickListener(this@BaseNewFuturesFragment, 9))
        if (UserSession.instance.isLoggedIn()) {
            // The seek-bar progress listener is attached only if the session is logged in when the
            // view is created; logging in later does not attach it until the view is created
            // again.
            binding.seekBar.setOnProgressChangedListener(SeekBarChangeListener(this@BaseNewFuturesFragment, 2))
        }
        binding.ckStopLoss.setOnClickListener(
            FuturesClickListener(this@BaseNewFuturesFragment, 10)
        )
        binding.ckStopLoss.setOnCheckedChangeListener(
            FuturesCheckedListener(this@BaseNewFuturesFragment, 1)
        )
        binding.xtlTriggerPrice.binding.tvPriceType.setOnClickListener(
            FuturesClickListener(this@BaseNewFuturesFragment, 11)
        )
        binding.xtlTriggerPrice.binding.edContent.addTextChangedListener(
            FuturesTextWatcher(this@BaseNewFuturesFragment, 0)
        )
        binding.xtlPrice.binding.tvPriceType.setOnClickListener(FuturesClickListener(this@BaseNewFuturesFragment, 12))
        binding.xtlPrice.binding.edContent.addTextChangedListener(FuturesTextWatcher(this@BaseNewFuturesFragment, 1))
        binding.tvAmountAsset.setOnClickListener(FuturesClickListener(this@BaseNewFuturesFragment, 1))
        binding.viewTifSwitch.setOnClickListener(FuturesClickListener(this@BaseNewFuturesFragment, 2))
        binding.switchReduceOnly.setOnCheckedChangeListener(FuturesCheckedListener(this@BaseNewFuturesFragment, 0))
        binding.tvAmountProgress.setOnClickListener(FuturesClickListener(this@BaseNewFuturesFragment, 3))
        binding.edAmount.addTextChangedListener(FuturesTextWatcher(this@BaseNewFuturesFragment, 2))
        // One listener instance serves both liquidation titles.
        val clickListener = FuturesClickListener(this@BaseNewFuturesFragment,4)
        binding.tvLongLiquidationPriceTitle.setOnClickListener(clickListener)
        binding.tvShortLiquidationPriceTitle.setOnClickListener(clickListener)
    }
    companion object{
        const val defaultIndex = 0
        /**
         * Reads the typed amount as a double and reruns the per-side calculation; it takes the
         * fragment as an argument, so callers outside the class can trigger it.
         */
        fun applyAmountInput(fragment: BaseNewFuturesFragment) {
            val progress =
                DecimalUtil.getSafeDouble(fragment.binding.edAmount.text?.toString())
            fragment.updateAmountProgress(progress)
        }
    }
}
