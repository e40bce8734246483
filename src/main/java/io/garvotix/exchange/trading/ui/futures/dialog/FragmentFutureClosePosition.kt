/*
 * Shows a close-position form for one futures contract inside a parent
 * DialogVpClosePositionFragment and turns the entered price and size into a reduce-only order.
 * onAttach reads the contract and market flag from the arguments and loads the price and quantity
 * scales, which onCreateView then uses when it builds the binding and input filters. onViewCreated
 * fills in defaults, and onClick checks the input against getAvailableCloseQty before handing a
 * FuturesOrderBuilder to the shared FuturesViewModel. isStateValid is called at several points and
 * dismisses the parent dialog when the position data it needs has gone. updateProfitLoss is static
 * and works on an instance's binding, so it can run only after onCreateView.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsTracker
import app.click.ClickHandler
import app.loadstate.LoadResult
import toast.ToastUtil
import com.ascendex.exchange.R
import com.google.android.material.button.MaterialButton
import io.garvotix.exchange.databinding.FutureDialogClosePositionBinding
import io.garvotix.exchange.kline.ui.klinebeta.CallbackDispatcher
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.trading.ralvovo.followdetail.FollowOrderDetailActivity
import io.garvotix.exchange.trading.ralvovo.trader.order.TraderOrderListViewModel
import io.garvotix.exchange.trading.ralvovo.viewmodel.RalvoVoViewModel
import io.garvotix.exchange.trading.entitytype.TradingOrderType
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.ProductFutures
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.help.FuturesOrderBuilder
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel
import io.garvotix.exchange.utils.CashierInputFilter
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.utils.Utils
import io.garvotix.exchange.widget.ExchangePercentClosePositionLayout
import io.garvotix.exchange.widget.tradeinput.DecimalInputWatcher
import io.garvotix.exchange.widget.x_widget.XCloseOrderInputLayout
import java.math.BigDecimal
import kotlin.math.abs

/**
 * Each view model is scoped to the host activity, so this fragment reads and writes the same
 * instances as the other screens in that activity.
 */
class FragmentFutureClosePosition : Fragment(), View.OnClickListener {
    lateinit var binding: FutureDialogClosePositionBinding
    /**
     * Fetched under the "FUTURES" key, so this is a separate instance from any
     * OpenOrderListViewModel fetched with the default key.
     */
    private val openOrderListViewModel: OpenOrderListViewModel by lazy {
        ViewModelProvider(
            requireActivity()
        ).get("FUTURES", OpenOrderListViewModel::class.java)
    }

    private val traderOrderListViewModel: TraderOrderListViewModel by lazy {
        ViewModelProvider(requireActivity()).get(TraderOrderListViewModel::class.java)
    }

    private lateinit var contract: Contracts
    private val ralvoVoViewModel: RalvoVoViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RalvoVoViewModel::class.java)
    }

    val futuresViewModel: FuturesViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
        ).get(FuturesViewModel::class.java)
    }

    /**
     * MainActivity needs a current position and FollowOrderDetailActivity needs a non-empty
     * follower order list. Any other host always passes. A failed check dismisses the parent
     * dialog as a side effect, so calling this twice can ask for dismissal twice.
     */
    fun isStateValid(): Boolean {
        if (requireActivity() is MainActivity) {
            if (futuresViewModel.getPosition() == null) {
                dismiss()
                return false
            }
        }
        if (requireActivity() is FollowOrderDetailActivity) {
            // A null LiveData value or null data both count as empty here.
            val orders = (ralvoVoViewModel.followerOrdersByTrader.value as LoadResult<*>?)?.data as List<*>?
            if (orders.isNullOrEmpty()) {
                dismiss()
                return false
            }
        }
        return true
    }

    private var isMarket = false
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast is not nullable, so a missing "contract" argument throws here rather than
        // later.
        contract = arguments?.getSerializable("contract") as Contracts
        isMarket = arguments?.getBoolean("isMarket") ?: false
        // productFutures is read with !! straight away, so a symbol that has no futures config
        // fails during attach. This runs before onCreateView, which needs both scales for its
        // input filter and watcher.
        productFutures = androidx.room.AppHelpers.getFuturesConfig().getProductFutures(contract.symbol)
        priceScale = productFutures!!.priceFilter.priceScale
        qtyScale = productFutures!!.lotSizeFilter.qtyScale
    }

    /**
     * Stays 0 until onAttach sets it.
     */
    private var priceScale: Int = 0
    var qtyScale: Int = 0
    private var productFutures: ProductFutures? = null

    /**
     * Takes the absolute position size and subtracts the quantity already set aside by
     * maxPartialQty. For partial contracts it also subtracts the remaining quantity of open
     * orders. For example, a position of -5 with 1.5 set aside and 0.5 still open gives 5 - 1.5 -
     * 0.5 = 3.0. The subtraction uses BigDecimal, which avoids binary rounding noise, and the
     * result can be zero or negative.
     */
    fun getAvailableCloseQty(): Double {
        val setPartialQty = contract.maxPartialQty()
        val openPartialQty = if (contract.isPartial) openOrderListViewModel.getRemainingQty(contract) else 0.0
        return BigDecimal.valueOf(
            abs(
                contract.posDouble
            )
        )
            .subtract(BigDecimal.valueOf(setPartialQty))
            .subtract(BigDecimal.valueOf(openPartialQty))
            .toDouble()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_confirm) {
            val price = binding.xClosePriceInput.getEdContent()
            val qty = binding.xCloseSizeInput.getEdContent()
            if (isMarket) {
                dismiss()
                AnalyticsTracker.logEventWithBundle(io.flutter.embedding.android.ScreenHelpers.bundleWith("type", "market"), "平仓按钮点击")
            } else {
                AnalyticsTracker.logEventWithBundle(io.flutter.embedding.android.ScreenHelpers.bundleWith("type", "limit"), "平仓按钮点击")
                if (TextUtils.isEmpty(price)) {
                    ToastUtil.showToast(v.context.getString(R.string.app_futures_input_price))
                    return
                }
                if (TextUtils.isEmpty(qty)) {
                    ToastUtil.showToast(v.context.getString(R.string.app_futures_input_amount))
                    return
                }
                if (isStateValid() && qty.toDouble() > getAvailableCloseQty()) {
                    ToastUtil.showToast(v.context.getString(R.string.app_futures_postion_input_error))
                    return
                }
                dismiss()
            }
            // This runs after dismiss(), so the checks below work on state that can change while
            // the dialog closes. A failed isStateValid stops the order silently.
            Utils.hideKeyBoard(requireActivity())
            val isMarketT = isMarket
            if (!isStateValid()) return
            val tradingOrderType = if (isMarketT) TradingOrderType.MARKET else TradingOrderType.LIMIT
            // The safe conversions are used from here on. For a market close the price field's
            // content is still passed into the builder.
            val safePrice = DecimalUtil.getSafeDouble(price)
            val safeAmount = DecimalUtil.getSafeDouble(qty)
            // A second size check, this time on the absolute value. It covers market closes, which
            // skip the limit-only check above.
            if (abs(safeAmount) > getAvailableCloseQty()) {
                ToastUtil.showToast(
                    resources.getString(R.string.futures_close_error_larger_than_position_size)
                )
                return
            }
            val orderType = tradingOrderType
            // reduceOnly is always true, so the order can only shrink the position. The last price
            // and the default price are copied from the view model at the moment of the click.
            val futuresBuilder = FuturesOrderBuilder(requireContext(), contract.symbol).apply {
                this.lastPrice = DecimalUtil.getSafeDouble(futuresViewModel.getLastPrice())
                this.price = safePrice
                this.amount = safeAmount
                this.tradingOrderType = orderType
                this.reduceOnly = true
                this.markPrice = DecimalUtil.getSafeDouble(futuresViewModel.defaultPrice)
            }

            // The order side is always opposite to the position: long positions sell and short
            // ones buy. Multi positions also send their positionId. Hedge and net positions are
            // matched by mode alone.
            if (contract.isMulti) {
                if (contract.isLong) {
                    futuresBuilder.side = "sell"
                    futuresBuilder.positionMode = "multil"
                } else {
                    futuresBuilder.side = "buy"
                    futuresBuilder.positionMode = "multis"
                }
                futuresBuilder.positionId = contract.positionId
            } else if (contract.isHedge) {
                if (contract.isLong) {
                    futuresBuilder.side = "sell"
                    futuresBuilder.positionMode = "hedgel"
                } else {
                    futuresBuilder.side = "buy"
                    futuresBuilder.positionMode = "hedges"
                }
            } else {
                futuresBuilder.side = if (contract.isLong) "sell" else "buy"
                futuresBuilder.positionMode = "net"
            }
            // Either the contract's own flag or an "isRalvoVo" argument set to true marks the
            // order as a RalvoVo order.
            futuresBuilder.isRalvoVo = contract.isFollowOrder || arguments?.getBoolean("isRalvoVo") == true
            // Nothing is placed when validate() returns false. Any feedback for that case comes
            // from the builder, not from this method.
            if (futuresBuilder.validate()) {
                futuresViewModel.placeOrder(futuresBuilder.buildRequestBody())
            }
        }
    }

    companion object {

        @JvmStatic
        fun updateProfitLoss(futureClosePosition: FragmentFutureClosePosition, avgOpenPrice: String?) {
            var markPrice = futureClosePosition.contract.markPrice
            if (!futureClosePosition.isMarket) {
                markPrice = futureClosePosition.binding.xClosePriceInput.getEdContent()
                if (TextUtils.isEmpty(markPrice)) return
            }
            if (!futureClosePosition.isStateValid() || TextUtils.isEmpty(markPrice) || TextUtils.isEmpty(avgOpenPrice)) return
            val profit =
                if (!futureClosePosition.contract.isShort) {
                    DecimalUtil.subtract(markPrice, futureClosePosition.contract.avgOpenPrice)
                        .multiply(DecimalUtil.getSafeBigDecimal(avgOpenPrice))
                } else {
                    DecimalUtil.subtract(futureClosePosition.contract.avgOpenPrice, markPrice)
                        .multiply(DecimalUtil.getSafeBigDecimal(avgOpenPrice))
                }
            // Zero counts as a profit. The amount always shows as a positive value with two
            // decimals.
            if (profit.toDouble() >= 0) {
                futureClosePosition.binding.tvExpected.text = futureClosePosition.getString(R.string.app_futures_expected_profit)
            } else {
                futureClosePosition.binding.tvExpected.text = futureClosePosition.getString(R.string.app_futures_expected_loss)
            }
            futureClosePosition.binding.tvProfitAndLoss.text =
                DecimalUtil.beautifulDoubleDown(profit.abs().toDouble(), 2)
        }
    }

    /**
     * The binding is assembled by hand. Each required child is looked up by ID, and a layout
     * without it throws a NullPointerException that names the missing resource.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.future_dialog_close_position, container, false)
        val rgPercentLayout = ViewBindings.findChildViewById<ExchangePercentClosePositionLayout>(view, R.id.rg_percent_layout) ?: run {
            val missingId = R.id.rg_percent_layout
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val tvCancel = ViewBindings.findChildViewById<MaterialButton>(view, R.id.tv_cancel) ?: run {
            val missingId = R.id.tv_cancel
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val tvConfirm = ViewBindings.findChildViewById<MaterialButton>(view, R.id.tv_confirm) ?: run {
            val missingId = R.id.tv_confirm
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val tvErrorHint = ViewBindings.findChildViewById<TextView>(view, R.id.tv_error_hint) ?: run {
            val missingId = R.id.tv_error_hint
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val tvExpected = ViewBindings.findChildViewById<TextView>(view, R.id.tv_expected) ?: run {
            val missingId = R.id.tv_expected
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val tvProfitAndLoss = ViewBindings.findChildViewById<TextView>(view, R.id.tv_profit_and_loss) ?: run {
            val missingId = R.id.tv_profit_and_loss
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root view must be a LinearLayout, or this cast throws.
        binding = FutureDialogClosePositionBinding(
            view as LinearLayout, rgPercentLayout, tvCancel, tvConfirm, tvErrorHint, tvExpected, tvProfitAndLoss,
            ViewBindings.findChildViewById<XCloseOrderInputLayout>(view, R.id.x_close_price_input) ?: run {
                val missingId = R.id.x_close_price_input
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }, ViewBindings.findChildViewById<XCloseOrderInputLayout>(view, R.id.x_close_size_input) ?: run {
                val missingId = R.id.x_close_size_input
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        )
        binding.tvConfirm.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(ClickHandler(this, 29))
        // Size input gets a CashierInputFilter at qtyScale, and the price gets a
        // DecimalInputWatcher at priceScale, so both scales must already be set by onAttach.
        binding.xCloseSizeInput.setFilters(arrayOf<InputFilter>(CashierInputFilter(qtyScale)))
        binding.xClosePriceInput.binding.edContent.addTextChangedListener(DecimalInputWatcher(priceScale))
        // Size input always gets the watcher built with 0, whatever the order type.
        binding.xCloseSizeInput.binding.edContent.addTextChangedListener(ClosePositionTextWatcher(0, this))
        binding.rgPercentLayout.setmOnItemPercentClickListener(CallbackDispatcher(this, 16))
        if (!isMarket) {
            // A limit close recalculates the expected result when the price changes too
            binding.xClosePriceInput.binding.edContent.addTextChangedListener(ClosePositionTextWatcher(1, this))
        }
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each successful change result reloads the futures position with 700L and false. The
        // observer is bound to the view lifecycle, so it stops when the view is destroyed.
        futuresViewModel.changeResult.observe(
            viewLifecycleOwner, Observer<LoadResult<*>> { changeResult ->
                if (changeResult.isSuccess) {
                    futuresViewModel.loadFuturesPosition(
                        700L,
                        false
                    )
                }
            })

        // Returns before any defaults are filled in if the position data has gone, and in that
        // case the dialog is already being dismissed.
        if (!isStateValid()) return

        // The hint shows the available quantity at qtyScale. When nothing is left to close, the
        // error hint appears and confirm is disabled. The parent dialog is handed to a runnable
        // posted to the view, so it runs after this method returns.
        binding.xCloseSizeInput.setHintText(DecimalUtil.beautifulDoubleDown(getAvailableCloseQty(), qtyScale))
        if (getAvailableCloseQty() <= 0) {
            UIUtils.makeVisibility(binding.tvErrorHint)
            // The parent fragment is cast without a check, so the fragment must be hosted by
            // DialogVpClosePositionFragment.
            val dailog = requireParentFragment() as DialogVpClosePositionFragment
            view.post(DeferredActionRunnable(0, view, dailog))
            binding.tvConfirm.isEnabled = false
        }
        binding.xClosePriceInput.setIsMarketInput(isMarket)
        productFutures?.let {
            binding.xCloseSizeInput.binding.tvCrypto.text = it.baseAsset
            binding.xClosePriceInput.binding.tvCrypto.text = it.quoteAsset
            binding.xCloseSizeInput.setCryptoLogoUrl(androidx.room.AppHelpers.getSpotConfig().getAssetLogoUrl(it.baseAsset))
            binding.xClosePriceInput.setCryptoLogoUrl(androidx.room.AppHelpers.getSpotConfig().getAssetLogoUrl(it.quoteAsset))
        }
        // A limit close starts with the contract's markPrice in the price field, which also fires
        // the price watcher. A market close acts as if the 100% button were pressed, so it
        // defaults to the full position.
        if (!isMarket) {
            binding.xClosePriceInput.setEdContent(contract.markPrice)
        } else {
            binding.rgPercentLayout.onClick(binding.rgPercentLayout.button100)
        }
    }

    /**
     * This needs a parent fragment of type DialogVpClosePositionFragment. A null parent throws
     * through the !! operator.
     */
    fun dismiss() {
        (parentFragment as DialogVpClosePositionFragment?)!!.dismiss()
    }


}
