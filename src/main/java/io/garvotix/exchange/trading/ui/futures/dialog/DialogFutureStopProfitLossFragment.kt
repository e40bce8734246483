/*
 * Shows a bottom dialog for setting take-profit and stop-loss orders on one futures position,
 * which is read from the "contract" argument. onCreate loads the contract and the product config.
 * onViewCreated then fills in the prices, the trigger types, any existing stop values and the
 * partial-size section. The companion check functions compare entered prices against the mark or
 * latest price and set or clear each input's error. formatStopPrice turns a percentage entry into
 * a tick-floored price, and updatePnlText builds the highlighted PnL estimate line.
 * updateConfirmButton reads the error and content state of the inputs and enables confirm only
 * when every active section is complete.
 */
package io.garvotix.exchange.trading.ui.futures.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ascendex.exchange.R
import io.garvotix.exchange.base.ui.BaseMaxHeightBottomDialogFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.databinding.FragmentFutureStopProfitLossDialogBinding
import io.garvotix.exchange.market.viewmodel.MarketAllViewModel
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType.LAST_PRICE
import io.garvotix.exchange.trading.entitytype.ConditionalOrderStopPriceType.MARK_PRICE
import io.garvotix.exchange.trading.entitytype.PositionModeType
import io.garvotix.exchange.trading.entitytype.StopPriceType
import io.garvotix.exchange.trading.entitytype.UsdtPorType
import io.garvotix.exchange.trading.ui.entity.Contracts
import io.garvotix.exchange.trading.ui.entity.FuturesAllPosition
import io.garvotix.exchange.trading.ui.entity.ProductFutures
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel
import io.garvotix.exchange.trading.ui.order.openorder.viewmodel.OpenOrderListViewModel
import io.garvotix.exchange.utils.BigDecimalUtils
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.SoftInputUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.tradeinput.DecimalInputWatcher
import app.cache.ConfigCacheRegistry
import app.popup2.PopMenuManager
import app.datetime.DensityUtils2
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Holds mutable per-dialog state: position mode, trigger types, stop order type, leverage and
 * side. The check and formatting methods all read this state. Most of it is filled in onCreate and
 * onViewCreated, so those must run before any check or PnL update.
 */
class DialogFutureStopProfitLossFragment : BaseMaxHeightBottomDialogFragment() {
    /**
     * This initial value is also captured as the first entry of stopPriceTypes when that list is
     * built. onViewCreated may switch it to LIMIT_STOP_PRICE when the existing take profit carries
     * a limit price.
     */
    var stopPriceType: StopPriceType = StopPriceType.MARKET_STOP_PRICE
    var positionModeType: PositionModeType = PositionModeType.ALL_POSITION
    var takeProfitPorType: UsdtPorType = UsdtPorType.USDT
    /**
     * Copies takeProfitPorType's value once, at construction; after that the two fields change
     * independently.
     */
    var stopLossPorType: UsdtPorType = takeProfitPorType
    /**
     * formatStopPrice divides a percentage entry by this value. It stays 1.0 until onViewCreated
     * parses contracts.leverage.
     */
    private var leverage: Double = 1.0

    /**
     * Read lazily from the "traderId" argument on first access, and null when that argument is
     * absent.
     */
    val traderId: String? by lazy {
        arguments?.getString("traderId")
    }

    /**
     * Both trigger-price menus share this list, so take profit and stop loss offer the same two
     * choices in the same order.
     */
    private val triggerPriceTypes = arrayListOf(
        ConditionalOrderStopPriceType.MARK_PRICE,
        ConditionalOrderStopPriceType.LAST_PRICE
    )

    /**
     * Built on first access because requireContext() needs the fragment to be attached. Each menu
     * gets its own StopProfitLossCallback, built from this fragment and a number that differs from
     * menu to menu.
     */
    val takeProfitTriggerPriceTypeMenuManger: PopMenuManager by lazy {
        PopMenuManager(triggerPriceTypes).apply {
            createPriceTypePop(
                requireContext(),
                StopProfitLossCallback(this@DialogFutureStopProfitLossFragment, 4),
                208f
            )
        }
    }

    /**
     * Same construction as the take-profit trigger menu, but with a different callback number, and
     * lazy for the same attachment reason.
     */
    val stopLossTriggerPriceTypeMenuManger: PopMenuManager by lazy {
        PopMenuManager(triggerPriceTypes).apply {
            createPriceTypePop(
                requireContext(),
                StopProfitLossCallback(this@DialogFutureStopProfitLossFragment, 1),
                208f
            )
        }
    }

    /**
     * Captures stopPriceType's value at construction (MARKET_STOP_PRICE), so later assignments to
     * stopPriceType do not change this list.
     */
    private val stopPriceTypes = arrayListOf(stopPriceType, StopPriceType.LIMIT_STOP_PRICE)

    val takeProfitTradingTypeMenuManger: PopMenuManager by lazy {
        PopMenuManager(stopPriceTypes).apply {
            createMarkPop(
                requireContext(),
                StopProfitLossCallback(this@DialogFutureStopProfitLossFragment, 3)
            )
        }
    }

    /**
     * The profit and loss type menus share this list. Its first item is takeProfitPorType's value
     * at construction, so a later change to that field does not update the list.
     */
    private val porTypes = arrayListOf(takeProfitPorType, UsdtPorType.POR)

    val takeProfitTypePopManger: PopMenuManager by lazy {
        PopMenuManager(porTypes).apply {
            createMarkPop(
                requireContext(),
                StopProfitLossCallback(this@DialogFutureStopProfitLossFragment, 5)
            )
        }
    }

    val stopLossTypePopManger: PopMenuManager by lazy {
        PopMenuManager(porTypes).apply {
            createMarkPop(
                requireContext(),
                StopProfitLossCallback(this@DialogFutureStopProfitLossFragment, 2)
            )
        }
    }

    /**
     * The first entry is fixed at construction as positionModeType's initial value, ALL_POSITION.
     */
    private val positionModeTypes = arrayListOf(positionModeType, PositionModeType.PART_POSITION)

    val postionModePopManger: PopMenuManager by lazy {
        PopMenuManager(positionModeTypes).apply {
            createMarkPop(
                requireContext(),
                StopProfitLossCallback(this@DialogFutureStopProfitLossFragment, 0)
            )
        }
    }

    /**
     * Assigned only in onViewCreated, and only when productFutures is non-null. It limits the
     * take-profit and stop-loss inputs to the product's price scale.
     */
    private lateinit var decimalInputTextWatcher: DecimalInputWatcher

    var isFollowOrder: Boolean = false
    /**
     * Set to true only in full stop mode when there is neither a positive take profit nor a
     * positive stop loss, that is, when both boxes were checked as defaults.
     */
    var defaultStopsSet = false
    /**
     * Computed in onViewCreated only when the partial-size section is shown. applyPositionMode
     * falls back to "0" while this is still null.
     */
    var availableSize: String? = null
    /**
     * Copied from contracts.isShort in onViewCreated. Every direction-dependent comparison and the
     * sign choice in formatStopPrice read it.
     */
    private var isShort = false
    lateinit var contracts: Contracts
    /**
     * Null when the futures config has no product for the symbol. Callers then fall back to a
     * price scale of 2 and a tick size of 0.01.
     */
    private var productFutures: ProductFutures? = null

    /**
     * Assigned in onViewCreated before the inputs are prefilled. The check and PnL methods read
     * these fields, and reading a lateinit field before it is assigned throws.
     */
    lateinit var takeProfitTriggerPriceType: ConditionalOrderStopPriceType
    lateinit var stopLossTriggerPriceType: ConditionalOrderStopPriceType

    lateinit var binding: FragmentFutureStopProfitLossDialogBinding
    /**
     * Only inflates the layout and attaches listeners; values are filled in later by
     * onViewCreated. Each listener object is built from this fragment plus a number that differs
     * between the widgets it is attached to.
     */
    override fun createContentView(inflater: LayoutInflater): View {
        binding = FragmentFutureStopProfitLossDialogBinding.inflate(inflater)
        binding.cbTakeProfit.setOnCheckedChangeListener(StopProfitLossCheckListener(this, 0))
        binding.cbStopLoss.setOnCheckedChangeListener(StopProfitLossCheckListener(this, 1))
        binding.tvTpPriceType.setOnClickListener(KeyboardHideClickListener(this, 0))

        binding.tvSlPriceType.setOnClickListener(KeyboardHideClickListener(this, 1))

        binding.xTakeProfitInput.setMenuClickListener(KeyboardHideClickListener(this, 2))

        binding.xStopLossInput.setMenuClickListener(KeyboardHideClickListener(this, 3))
        binding.xTakeProfitPriceMode.setMenuClickListener(KeyboardHideClickListener(this, 4))
        binding.xPartPositionInput.setMenuClickListener(KeyboardHideClickListener(this, 5))

        binding.xTakeProfitInput.setOnAfterTextChangeListener(StopProfitLossCallback(this, 3))
        binding.xStopLossInput.setOnAfterTextChangeListener(StopProfitLossCallback(this, 0))
        // Soft input handling is attached only to the stop-loss input and the partial-size input.
        SoftInputUtil().attachSoftInput(
            binding.xStopLossInput,
            SoftInputScrollListener(this, 0)
        )
        binding.xTakeProfitPriceMode.setOnAfterTextChangeListener(
            StopProfitLossCallback(
                this, 1
            )
        )
        binding.xPartPositionInput.setOnAfterTextChangeListener(StopProfitLossCallback(this, 2))
        SoftInputUtil().attachSoftInput(
            binding.xPartPositionInput,
            SoftInputScrollListener(
                this, 1
            )
        )
        // The seekbar gets a slider listener built the same way as the other listeners, from this
        // fragment and a number.
        binding.seekbarDepositAmount.setOnSeekBarChangeListener(SliderChangeListener(this, 1))
        return binding.root
    }

    /**
     * Shows both bottom buttons with cancel and confirm labels. The dismiss and confirm behaviour
     * lives in the two handler objects passed last.
     */
    override fun getBottomConfig(): DialogBottomConfig {
        return DialogBottomConfig(
            true,
            true,
            getString(R.string.app_cancel),
            getString(R.string.app_confirm),
            FutureStopProfitBottomDismiss(this),
            FutureStopProfitBottomConfirm(this)
        )
    }

    /**
     * Builds the header with a centred title and a cancel text action on the right.
     */
    override fun getTopConfig(): DialogTopConfig {
        return DialogTopConfig(
            middleAction = HeaderActionConfig(
                title = getString(R.string.app_future_take_profit_stop_loss_title)
            ),
            rightAction = HeaderActionConfig(
                title = getString(R.string.app_cancel),
                textAction = FutureStopProfitTopDismiss(this)
            ),
        )
    }

    /**
     * These instance wrappers forward to the companion functions, passing this fragment as the
     * first argument.
     */
    fun checkTakeProfitInput(content: String, formatPrice: Boolean) = Companion.checkTakeProfitInput(this, content, formatPrice)

    fun checkStopLossInput(content: String, formatPrice: Boolean) = Companion.checkStopLossInput(this, content, formatPrice)

    fun checkTakeProfitLimitPrice(content: String) = Companion.checkTakeProfitLimitPrice(this, content)

    /**
     * Confirm is enabled only when no section is incomplete. A field fails when its error is
     * shown, or, when no error is shown, when its content is empty.
     */
    fun updateConfirmButton() {
        // The stop loss only counts while its box is checked.
        val stopLossError = if (binding.cbStopLoss.isChecked) {
            if (binding.xStopLossInput.isErrorHidden()) {
                binding.xStopLossInput.edContent.isEmpty()
            } else {
                true
            }
        } else {
            false
        }

        // Partial mode requires a close size, so an empty partial input blocks confirm.
        val otherPositionError =
            if (positionModeType.isPartPosition) binding.xPartPositionInput.edContent.isEmpty() else false

        // Computed whether or not the take-profit box is checked, but used below only when it is.
        val takeProfitError = if (binding.xTakeProfitInput.isErrorHidden()) {
            binding.xTakeProfitInput.edContent.isEmpty()
        } else {
            true
        }

        // The limit price only matters while the take-profit price mode is in stop-limit mode.
        val takeProfitLimitError = if (binding.xTakeProfitPriceMode.isStopLimitMode) {
            if (binding.xTakeProfitPriceMode.isErrorHidden()) {
                binding.xTakeProfitPriceMode.edContent.isEmpty()
            } else {
                true
            }
        } else {
            false
        }

        // Example: take profit is checked with an error shown and stop loss is unchecked.
        // takeProfitError is true, so incomplete is true and confirm is disabled.
        val incomplete = (binding.cbTakeProfit.isChecked && (takeProfitError || takeProfitLimitError)) ||
                stopLossError || otherPositionError

        baseBinding.mBtnConfirm.isEnabled = !incomplete
    }

    companion object {
        /** The dialog for [contract]; see DialogFutureStopProfitLossFactory. */
        @JvmStatic
        fun newInstance(contract: Contracts, isFollowOrder: Boolean, traderId: String?): DialogFutureStopProfitLossFragment =
            DialogFutureStopProfitLossFactory.newInstance(contract, isFollowOrder, traderId)

        /**
         * Validates the take-profit trigger price and sets or clears the input's error. When
         * formatPrice is true, content is first turned into a price by formatStopPrice. A long
         * take profit must not be below the reference price, and a short one must not be above it.
         * takeProfitTriggerPriceType chooses whether the reference is the mark price or the latest
         * price.
         */
        fun checkTakeProfitInput(
            fragment: DialogFutureStopProfitLossFragment,
            content: String,
            formatPrice: Boolean
        ) {
            var profitPriceError = ""

            val inputPriceDisplay =
                if (formatPrice) fragment.formatStopPrice(content, false) else content
            // A non-positive value ends the check. A negative value shows an error with an empty
            // message, while zero clears the error.
            if (fragment.binding.cbTakeProfit.isChecked && (DecimalUtil.getSafeDouble(inputPriceDisplay) <= 0)) {
                if (DecimalUtil.getSafeDouble(inputPriceDisplay) < 0) {
                    fragment.binding.xTakeProfitInput.setInputErrorVisible("")
                } else {
                    fragment.binding.xTakeProfitInput.setInputErrorDisable()
                }
                return
            }
            if (fragment.binding.cbTakeProfit.isChecked.not()) {
                fragment.binding.xTakeProfitInput.setInputErrorDisable()
                return
            }
            // A value equal to the contract's existing take-profit price is accepted without
            // comparing it against current prices.
            if (TextUtils.equals(
                    inputPriceDisplay,
                    fragment.contracts.takeProfitPrice
                )
            ) {
                fragment.binding.xTakeProfitInput.setInputErrorDisable()
                return
            }
            if (fragment.isShort) {
                when (fragment.takeProfitTriggerPriceType.isMarkPriceType) {
                    // Example, short with a mark trigger: the mark is 100 and the input is 105.
                    // Since 105 > 100, the should-less-than message names the mark price.
                    true -> if (DecimalUtil.getSafeDouble(inputPriceDisplay) > DecimalUtil.getSafeDouble(fragment.getMarkPrice2())) {
                        profitPriceError =
                            fragment.getString(R.string.app_balance_future_mark_price)
                    }

                    // The latest-price comparison runs only when the mark price string is
                    // non-empty. getLatestPrice itself falls back to the mark price when no ticker
                    // entity exists.
                    false -> if (!TextUtils.isEmpty(fragment.getMarkPrice2()) && DecimalUtil.getSafeDouble(inputPriceDisplay) > DecimalUtil.getSafeDouble(fragment.getLatestPrice())) {
                        profitPriceError =
                            fragment.getString(R.string.app_balance_future_last_price)
                    }
                }

                if (profitPriceError.isNotEmpty()) {
                    val error = String.format(
                        fragment.getString(R.string.app_balance_future_should_less_than),
                        fragment.getString(R.string.futures_take_profit_hint),
                        profitPriceError
                    )
                    fragment.binding.xTakeProfitInput.setInputErrorVisible(error)
                } else {
                    fragment.binding.xTakeProfitInput.setInputErrorDisable()
                }
            } else {
                // For a long position the take profit must not be below the reference. Example:
                // with a last-price trigger, a latest price of 50 and an input of 48, the
                // last-price message is set.
                when (fragment.takeProfitTriggerPriceType.isMarkPriceType) {
                    true -> if (DecimalUtil.getSafeDouble(inputPriceDisplay) < DecimalUtil.getSafeDouble(fragment.getMarkPrice2())) {
                        profitPriceError =
                            fragment.getString(R.string.app_balance_future_mark_price)
                    }

                    false -> if (!TextUtils.isEmpty(fragment.getMarkPrice2()) && DecimalUtil.getSafeDouble(inputPriceDisplay) < DecimalUtil.getSafeDouble(fragment.getLatestPrice())) {
                        profitPriceError =
                            fragment.getString(R.string.app_balance_future_last_price)
                    }
                }

                if (profitPriceError.isNotEmpty()) {
                    val error = String.format(
                        fragment.getString(R.string.app_balance_future_should_more_than),
                        fragment.getString(R.string.futures_take_profit_hint),
                        profitPriceError
                    )
                    fragment.binding.xTakeProfitInput.setInputErrorVisible(error)
                } else {
                    fragment.binding.xTakeProfitInput.setInputErrorDisable()
                }
            }
        }

        /**
         * Mirrors checkTakeProfitInput with the directions reversed: a long stop loss must not be
         * above the reference price, and a short one must not be below it. formatStopPrice is
         * called with isStop true, so a percentage entry is applied as a loss.
         */
        fun checkStopLossInput(
            fragment: DialogFutureStopProfitLossFragment,
            content: String,
            formatPrice: Boolean
        ) {
            val inputPriceDisplay =
                if (formatPrice) fragment.formatStopPrice(content, true) else content
            var stopPriceError = ""
            if (fragment.binding.cbStopLoss.isChecked && (DecimalUtil.getSafeDouble(inputPriceDisplay) <= 0)) {
                if (DecimalUtil.getSafeDouble(inputPriceDisplay) < 0) {
                    fragment.binding.xStopLossInput.setInputErrorVisible("")
                } else {
                    fragment.binding.xStopLossInput.setInputErrorDisable()
                }

                return
            }

            if (fragment.binding.cbStopLoss.isChecked.not()) {
                fragment.binding.xStopLossInput.setInputErrorDisable()
                return
            }
            // A price equal to contracts.stopLossPrice is treated as unchanged and clears the
            // error without further checks.
            if (TextUtils.equals(inputPriceDisplay, fragment.contracts.stopLossPrice)) {
                fragment.binding.xStopLossInput.setInputErrorDisable()
            } else {
                if (fragment.isShort) {
                    when (fragment.stopLossTriggerPriceType.isMarkPriceType) {
                        // Example, short with a mark trigger: the mark is 100 and the input is 95.
                        // Since 95 is below 100, the error says the stop loss should be more than
                        // the mark price.
                        true -> if (DecimalUtil.getSafeDouble(inputPriceDisplay) < DecimalUtil.getSafeDouble(fragment.getMarkPrice2())) {
                            stopPriceError =
                                fragment.getString(R.string.app_balance_future_mark_price)
                        }

                        false -> if (!TextUtils.isEmpty(fragment.getMarkPrice2()) && DecimalUtil.getSafeDouble(inputPriceDisplay) < DecimalUtil.getSafeDouble(fragment.getLatestPrice())) {
                            stopPriceError =
                                fragment.getString(R.string.app_balance_future_last_price)
                        }
                    }

                    if (stopPriceError.isNotEmpty()) {
                        val error = String.format(
                            fragment.getString(R.string.app_balance_future_should_more_than),
                            fragment.getString(R.string.futures_stop_loss_hint),
                            stopPriceError
                        )
                        fragment.binding.xStopLossInput.setInputErrorVisible(error)
                    } else {
                        fragment.binding.xStopLossInput.setInputErrorDisable()
                    }
                } else {
                    // For a long stop loss, example: the mark is 100 and the input is 102. Since
                    // 102 is above 100, it gets the should-less-than message.
                    when (fragment.stopLossTriggerPriceType.isMarkPriceType) {
                        true -> if (DecimalUtil.getSafeDouble(inputPriceDisplay) > DecimalUtil.getSafeDouble(fragment.getMarkPrice2())) {
                            stopPriceError =
                                fragment.getString(R.string.app_balance_future_mark_price)
                        }

                        false -> if (!TextUtils.isEmpty(fragment.getMarkPrice2()) && DecimalUtil.getSafeDouble(inputPriceDisplay) > DecimalUtil.getSafeDouble(fragment.getLatestPrice())) {
                            stopPriceError =
                                fragment.getString(R.string.app_balance_future_last_price)
                        }
                    }

                    if (stopPriceError.isNotEmpty()) {
                        val error = String.format(
                            fragment.getString(R.string.app_balance_future_should_less_than),
                            fragment.getString(R.string.futures_stop_loss_hint),
                            stopPriceError
                        )
                        fragment.binding.xStopLossInput.setInputErrorVisible(error)
                    } else {
                        fragment.binding.xStopLossInput.setInputErrorDisable()
                    }
                }
            }
        }

        /**
         * Validates the take-profit limit price, first against the take-profit trigger price and
         * then against the reference price. The trigger comparison takes precedence, so only one
         * message is ever shown.
         */
        fun checkTakeProfitLimitPrice(fragment: DialogFutureStopProfitLossFragment, content: String) {
            var hint = ""
            // The trigger price is read back from the take-profit input. It goes through
            // formatStopPrice when isClearOnChange is true and is used as typed otherwise.
            val stop =
                if (fragment.binding.xTakeProfitInput.isClearOnChange) fragment.formatStopPrice(fragment.binding.xTakeProfitInput.edContent, false) else fragment.binding.xTakeProfitInput.edContent
            if (fragment.binding.cbTakeProfit.isChecked && (DecimalUtil.getSafeDouble(content) <= 0)) {
                if (DecimalUtil.getSafeDouble(content) < 0) {
                    fragment.binding.xTakeProfitPriceMode.setInputErrorVisible("")
                } else {
                    fragment.binding.xTakeProfitPriceMode.setInputErrorDisable()
                }

                return
            }
            if (fragment.binding.cbTakeProfit.isChecked.not()) {
                fragment.binding.xTakeProfitPriceMode.setInputErrorDisable()
                return
            }
            // A limit price equal to the existing contracts.takeProfitLimitPx is accepted
            // unchanged.
            if (TextUtils.equals(content, fragment.contracts.takeProfitLimitPx)) {
                fragment.binding.xTakeProfitPriceMode.setInputErrorDisable()
            } else {
                if (fragment.isShort) {
                    // For a short, the limit must not exceed the trigger. Example: a trigger of 90
                    // and a limit of 92 produce an error that names the trigger price.
                    if (DecimalUtil.getSafeDouble(content) > DecimalUtil.getSafeDouble(stop)) {
                        hint = fragment.getString(R.string.app_trade_trigger_price2).lowercase()
                    } else {
                        when (fragment.takeProfitTriggerPriceType.isMarkPriceType) {
                            true -> if (DecimalUtil.getSafeDouble(content) > DecimalUtil.getSafeDouble(fragment.getMarkPrice2())) hint =
                                fragment.getString(R.string.app_balance_future_mark_price)

                            false -> if (!TextUtils.isEmpty(fragment.getMarkPrice2()) && DecimalUtil.getSafeDouble(content) > DecimalUtil.getSafeDouble(fragment.getLatestPrice())) hint =
                                fragment.getString(R.string.app_balance_future_last_price)
                        }
                    }

                    if (hint.isEmpty()) {
                        fragment.binding.xTakeProfitPriceMode.setInputErrorDisable()
                    } else {
                    val error = String.format(
                        fragment.getString(R.string.app_balance_future_should_less_than),
                        fragment.getString(R.string.futures_price_stop_limit),
                        hint
                    )
                        fragment.binding.xTakeProfitPriceMode.setInputErrorVisible(error)
                    }
                } else {
                    // For a long, the limit must not be below the trigger. Example: a trigger of
                    // 110 and a limit of 108 report the trigger price. Only a limit at or above
                    // 110 goes on to the reference-price test.
                    if (DecimalUtil.getSafeDouble(content) < DecimalUtil.getSafeDouble(stop)) {
                        hint = fragment.getString(R.string.app_trade_trigger_price2).lowercase()
                    } else {
                        when (fragment.takeProfitTriggerPriceType.isMarkPriceType) {
                            true -> if (DecimalUtil.getSafeDouble(content) < DecimalUtil.getSafeDouble(fragment.getMarkPrice2())) hint =
                                fragment.getString(R.string.app_balance_future_mark_price)

                            false -> if (!TextUtils.isEmpty(fragment.getMarkPrice2()) && DecimalUtil.getSafeDouble(content) < DecimalUtil.getSafeDouble(fragment.getLatestPrice())) hint =
                                fragment.getString(R.string.app_balance_future_last_price)
                        }
                    }

                    if (hint.isEmpty()) {
                        fragment.binding.xTakeProfitPriceMode.setInputErrorDisable()
                    } else {
                    val error = String.format(
                        fragment.getString(R.string.app_balance_future_should_more_than),
                        fragment.getString(R.string.futures_price_stop_limit),
                        hint
                    )
                        fragment.binding.xTakeProfitPriceMode.setInputErrorVisible(error)
                    }
                }
            }
        }
    }

    /**
     * Dismisses the dialog when the account has no positions. Otherwise it shows this symbol's
     * position mark price and the latest price, formatted to the product price scale or to 2
     * decimals. getContracts must return an entry for the symbol, because the !! throws on null.
     */
    fun bindPosition(position: FuturesAllPosition) {
        if (!position.hasPos()) {
            dismiss()
            return
        }
        val currentPos = position.getContracts(contracts.symbol)
        binding.tvMarkPrice.text = currentPos!!.markPrice.run {
            DecimalUtil.formatMarginValue(this, productFutures?.priceScale ?: 2, "USDT")
        }
        binding.tvLastPrice.text = getLatestPrice().run {
            DecimalUtil.formatMarginValue(this, productFutures?.priceScale ?: 2, "USDT")
        }
    }

    /**
     * Returns the market ticker's c field for the symbol when a ticker entity exists, and the
     * contract's mark price otherwise.
     */
    fun getLatestPrice(): String {
        val entity = MarketAllViewModel.getEntity(contracts.symbol)
        return if (entity == null) getMarkPrice2() else entity.c
    }

    /**
     * Hides the soft keyboard for a focused EditText before the dialog closes, while its window
     * token is still attached. The dialog must exist, because dialog!! throws otherwise.
     */
    override fun dismiss() {
        val v = dialog!!.currentFocus
        if (v is EditText) {
            val imm = requireContext().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
        super.dismiss()
    }

    /**
     * Returns the mark price stored on the contract argument. bindPosition shows the position's
     * mark price but does not update this value.
     */
    fun getMarkPrice2(): String {
        return contracts.markPrice
    }

    // Turns a percentage input into a price based on the average open price, floored to the tick size.
    fun formatStopPrice(amount: String, isStop: Boolean): String {
        // Empty input is returned unchanged, which lets updatePnlText show "--". The percentage is
        // scaled by 1 / leverage, so at leverage 5 an entry of 10 means a 2% price move.
        if (amount.isEmpty()) {
            return amount
        }
        // Example: an entry of 10 at leverage 5 gives 10 * 0.2 / 100 = 0.02.
        val pricePercentage = DecimalUtil.getSafeDouble(amount) * (1 / leverage) / 100
        // Falls back to a tick of 0.01 when no product config is loaded.
        val tickSizeFormat =
            BigDecimal((if (productFutures == null) "0.01" else productFutures!!.tickSize)!!)
        var price: BigDecimal
        // Take profit moves the price in the position's favour and stop loss moves it against the
        // position. So long take profit and short stop loss use (1 + p), while long stop loss and
        // short take profit use (1 - p).
        if (!isStop) {
            if (!isShort) {
                price = DecimalUtil.mulForBigDecimal(
                    contracts.avgOpenPrice,
                    "" + (1 + pricePercentage)
                )
                // Subtracting the remainder floors a positive price to a tick multiple. Example:
                // an average of 100.3 times 1.02 gives 102.306. With a tick of 0.01 the remainder
                // is 0.006, leaving 102.300.
                price = price.subtract(price.remainder(tickSizeFormat))
            } else {
                price = DecimalUtil.mulForBigDecimal(
                    contracts.avgOpenPrice,
                    "" + (1 - pricePercentage)
                )
                price = price.subtract(price.remainder(tickSizeFormat))
            }
        } else {
            if (isShort) {
                price = DecimalUtil.mulForBigDecimal(
                    contracts.avgOpenPrice,
                    "" + (1 + pricePercentage)
                )
                price = price.subtract(price.remainder(tickSizeFormat))
            } else {
                price = DecimalUtil.mulForBigDecimal(
                    contracts.avgOpenPrice,
                    "" + (1 - pricePercentage)
                )
                price = price.subtract(price.remainder(tickSizeFormat))
            }
        }
        // A large stop percentage can push the factor below zero. Example: a long stop with an
        // entry of 600 at leverage 1 gives 1 - 6 = -5, so the price is clamped to 0.
        if (price < BigDecimal.ZERO) {
            price = BigDecimal.ZERO
        }

        // Trailing zeros are dropped, so 102.300 is returned as "102.3".
        return price.stripTrailingZeros().toPlainString()
    }

    /**
     * Writes the PnL estimate sentence for a take-profit or stop-loss row into payloadTextView and
     * makes it visible. content is the trigger entry, converted through formatStopPrice when
     * needFormat is true. For a take profit in stop-limit mode, the PnL is computed from the limit
     * price instead.
     */
    fun updatePnlText(
        payloadTextView: TextView,
        content: String,
        needFormat: Boolean,
        isStopLoss: Boolean
    ) {
        var textContent = content
        textContent = if (needFormat) formatStopPrice(textContent, isStopLoss) else textContent

        var limitPrice = binding.xTakeProfitPriceMode.edContent

        // A take profit with a limit price estimates the PnL from the limit price.
        val pnlPrice = if (!isStopLoss && binding.xTakeProfitPriceMode.isStopLimitMode) {
            limitPrice
        } else {
            textContent
        }

        // When the price is empty, "--" is shown in place of a PnL amount.
        val finalPrice = if (pnlPrice.isEmpty()) {
            "--"
        } else {
            // Whole-position mode uses the contract's position value. Partial mode uses the typed
            // close size, or 0 when it is empty.
            var positionSize = contracts.position
            if (positionModeType.isPartPosition) {
                val partSize = binding.xPartPositionInput.edContent
                positionSize = if (partSize.isEmpty()) "0" else partSize
                // The typed size is negated for shorts, so that size times (price - avg) yields a
                // gain when the price falls. Example: size 3, average 100 and price 90 give -3 *
                // -10 = 30.
                if (isShort) {
                    positionSize = BigDecimalUtils.bigDecimal(positionSize)
                        .multiply(BigDecimal("-1"))
                        .stripTrailingZeros()
                        .toPlainString()
                }
            }

            // Example, long: size 2, average 100 and price 110 give a gain of 10 and a PnL of 20.
            // The result is rounded half-up to two decimals and printed as "20".
            val gain = DecimalUtil.getSafeDouble(pnlPrice) - DecimalUtil.getSafeDouble(contracts.avgOpenPrice)
            BigDecimal.valueOf(DecimalUtil.getSafeDouble(positionSize) * gain)
                .setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros()
                .toPlainString()
        }

        val finalStopPrice = if (textContent.isEmpty()) "--" else textContent

        // There are three message formats: take profit with a limit, plain take profit, and stop
        // loss. Each one names the lowercased trigger type and the stop price.
        val pnlText = if (!isStopLoss) {
            if (binding.xTakeProfitPriceMode.isStopLimitMode) {
                String.format(
                    resources.getString(R.string.app_futures_take_profit_pnl_limit_tips),
                    takeProfitTriggerPriceType.getDisplayName(requireContext()).lowercase(),
                    finalStopPrice,
                    limitPrice.ifEmpty { "--" },
                    finalPrice
                )
            } else {
                String.format(
                    resources.getString(R.string.app_futures_take_profit_pnl_tips),
                    takeProfitTriggerPriceType.getDisplayName(requireContext()).lowercase(),
                    finalStopPrice,
                    finalPrice
                )
            }
        } else {
            String.format(
                resources.getString(R.string.app_futures_stop_loss_pnl_tips),
                stopLossTriggerPriceType.getDisplayName(requireContext()).lowercase(),
                finalStopPrice,
                finalPrice
            )
        }

        val pnsSpannableText = SpannableString(pnlText).apply {
            // The stop price is coloured and bolded at its first occurrence in the message.
            val firstIndex = pnlText.indexOf(finalStopPrice, 0)
            if (firstIndex != -1) {
                setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.x_text_color_1, null)),
                    firstIndex,
                    firstIndex + finalStopPrice.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    firstIndex,
                    firstIndex + finalStopPrice.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            if (limitPrice.isNullOrEmpty().not()) {
                // When the stop price text contains the limit text, the search starts after the
                // stop price so the same characters are not styled twice. Otherwise the first
                // occurrence of the limit text is styled.
                val secondIndex =
                    if (finalStopPrice.contains(limitPrice!!)) pnlText.indexOf(
                        limitPrice,
                        firstIndex + finalStopPrice.length
                    ) else pnlText.indexOf(limitPrice, 0)
                if (secondIndex != -1) {
                    setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.x_text_color_1, null)),
                        secondIndex,
                        secondIndex + limitPrice.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        secondIndex,
                        secondIndex + limitPrice.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // The PnL amount is located with lastIndexOf. It is coloured green when it parses to
            // zero or more and red otherwise.
            val thirdIndex = pnlText.lastIndexOf(finalPrice)
            if (thirdIndex != -1) {
                val color = if (DecimalUtil.getSafeDouble(finalPrice) >= 0) {
                    resources.getColor(R.color.theme_green, null)
                } else {
                    resources.getColor(R.color.theme_red, null)
                }
                setSpan(
                    ForegroundColorSpan(color),
                    thirdIndex,
                    thirdIndex + finalPrice.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    thirdIndex,
                    thirdIndex + finalPrice.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        payloadTextView.text = pnsSpannableText
        payloadTextView.visibility = View.VISIBLE
    }

    /**
     * Stores the mode, and shows the close-size title, close size, leverage view and seekbar only
     * in partial mode. Entering partial mode overwrites the partial input with availableSize, or
     * "0" when it is null. The confirm state is then recomputed, because otherPositionError
     * depends on the mode.
     */
    fun applyPositionMode(currentMode: PositionModeType) {
        positionModeType = currentMode
        binding.xPartPositionInput.setMenuText(currentMode.getDisplayName(requireContext()))
        binding.xPartPositionInput.setPositionMode (currentMode.isAllPosition)
        if (currentMode.isAllPosition) {
            UIUtils.makeGone(binding.tvCloseSizeTitle)
            UIUtils.makeGone( binding.tvCloseSize)
            UIUtils.makeGone( binding.leverageView)
            UIUtils.makeGone(binding.seekbarDepositAmount)
            binding.tvPositionModeSwitch.text = getString(R.string.app_futures_all_position_switch_warn)
        } else {
            UIUtils.makeVisibility(binding.tvCloseSizeTitle)
            UIUtils.makeVisibility(binding.tvCloseSize)
            UIUtils.makeVisibility(binding.leverageView)
            UIUtils.makeVisibility( binding.seekbarDepositAmount)
            binding.tvPositionModeSwitch.text = getString(R.string.app_futures_partial_position_switch_warn)
            binding.xPartPositionInput.edContent = availableSize ?: "0"
        }

        updateConfirmButton()
    }

    /**
     * Scoped to the hosting activity, so position data loaded elsewhere in that activity is the
     * same instance seen here.
     */
    val futuresViewModel: FuturesViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)
    }

    /**
     * Fetched from the activity under the "FUTURES" key, so it is the same instance as any other
     * request for that key within the activity.
     */
    private val openOrderListViewModel: OpenOrderListViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            "FUTURES",
            OpenOrderListViewModel::class.java
        )
    }

    /**
     * Reads the contract argument; the cast throws if "contract" is missing. contracts must be set
     * here before any other method reads it. productFutures is then looked up by the contract's
     * symbol.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contracts = arguments?.getSerializable("contract") as Contracts
        productFutures =
            androidx.room.AppHelpers.getFuturesConfig().getProductFutures(contracts.symbol)
        isFollowOrder = (arguments?.getBoolean("isFollowOrder") ?: false)

    }

    /**
     * Fills the whole dialog from contracts: current prices, input watchers, title, trigger types,
     * existing stop values and the position-size section. It relies on onCreate having already set
     * contracts and productFutures.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A position already held by the view model is bound immediately; otherwise a refresh is
        // started.
        val currentPos = futuresViewModel.getPosition()
        if (currentPos == null) {
            // Without positions yet they are requested, and the observer below binds each
            // successful result.
            futuresViewModel.refreshPosition(isFollowOrder)
            futuresViewModel.positionResult.observe(viewLifecycleOwner, Observer {
                if (it.isSuccess() && it.data != null) {
                    bindPosition(it.data)
                }
            })
        } else {
            bindPosition(currentPos)
        }

        // Parsed here, so formatStopPrice uses leverage 1.0 if it is called before this point.
        leverage = DecimalUtil.getSafeDouble(contracts.leverage)
        // The price inputs follow the product's price scale and the partial-size input follows the
        // base asset's scale. Without a product config, no watchers are added.
        productFutures?.let {
            decimalInputTextWatcher = DecimalInputWatcher(it.priceScale)
            binding.xTakeProfitInput.addTextWatcher(decimalInputTextWatcher)
            binding.xStopLossInput.addTextWatcher(decimalInputTextWatcher)
            binding.xPartPositionInput.addTextWatcher(
                DecimalInputWatcher(
                    ConfigCacheRegistry.getProductCache().getAssetScale(it.baseAsset)
                )
            )
        }
        var baseAsset = productFutures?.displayName ?: contracts.symbol
        var perpName = getString(R.string.app_futures_perp)
        // The title combines the display name or symbol, the perpetual label, the lowercased long
        // or short word, and the real leverage followed by X.
        val title = baseAsset + " " + perpName + ". " + (if (contracts.isLong) BMApplication.getInstance().getString(
            R.string.app_share_more
        ) else BMApplication.getInstance().getString(
            R.string.app_share_short
        )).lowercase() + " " + contracts.realLeverage + "X"
        binding.tvSymbol.text = title
        binding.tvAvgPriceTitle.text =
            getString(R.string.app_futures_avg_price) + "\uff1a"
        binding.tvMarkPriceTitle.text =
            getString(R.string.app_trade_mark_price) + "\uff1a"
        binding.tvLastPriceTitle.text =
            getString(R.string.app_trade_last_price) + "\uff1a"
        binding.tvAvgPrice.text = contracts.avgOpenPrice.run {
            DecimalUtil.formatMarginValue(this, productFutures?.priceScale ?: 2, "USDT")
        }
        // isShort and both trigger types are set before the inputs are prefilled below, because
        // the check methods read them.
        isShort = contracts.isShort
        // Any trigger value other than LAST_PRICE's nameValue, including null, selects the mark
        // price.
        takeProfitTriggerPriceType =
            if (TextUtils.equals(
                    contracts.takeProfitTrigger,
                    LAST_PRICE.nameValue
                )
            ) LAST_PRICE else MARK_PRICE


        if (takeProfitTriggerPriceType == LAST_PRICE) {
            binding.tvTpPriceType.text =
                getString(R.string.app_trade_last_price)
        } else {
            binding.tvTpPriceType.text =
                getString(R.string.app_trade_mark_price)
        }

        stopLossTriggerPriceType =
            if (TextUtils.equals(
                    contracts.stopLossTrigger,
                    LAST_PRICE.nameValue
                )
            ) LAST_PRICE else MARK_PRICE


        if (stopLossTriggerPriceType == LAST_PRICE) {
            binding.tvSlPriceType.text =
                getString(R.string.app_trade_last_price)
        } else {
            binding.tvSlPriceType.text =
                getString(R.string.app_trade_mark_price)
        }

        // In full stop mode, existing take-profit and stop-loss prices above zero are loaded and
        // their boxes are checked. If neither exists, both boxes start checked and defaultStopsSet
        // records that.
        if (contracts.isFullStopMode) {
            val takeProfitValid = !TextUtils.isEmpty(contracts.takeProfitPrice) &&
                    contracts.takeProfitPrice!!.toDouble() > 0
            val stopLossValid = !TextUtils.isEmpty(contracts.stopLossPrice) &&
                    contracts.stopLossPrice!!.toDouble() > 0

            if (takeProfitValid || stopLossValid) {
                binding.cbTakeProfit.isChecked = takeProfitValid
                binding.xTakeProfitInput.edContent = if (takeProfitValid) {
                    contracts.takeProfitPrice!!
                } else {
                    ""
                }

                binding.cbStopLoss.isChecked = stopLossValid
                binding.xStopLossInput.edContent = if (stopLossValid) {
                    contracts.stopLossPrice!!
                } else {
                    ""
                }

                // The limit price comes from the first posStopInfoList entry. A non-empty value
                // sets stopPriceType to limit, switches the take-profit input to stop-limit mode
                // and fills it in.
                if (takeProfitValid) {
                    if (contracts.isTakeProfitStopLossVisible) {
                        val stopLimitPx =
                            contracts.posStopInfoList!![0].takeProfitLimitPx
                        val showLimitPrice = !(stopLimitPx == null || stopLimitPx.isEmpty())
                        stopPriceType = if (showLimitPrice) {
                            StopPriceType.LIMIT_STOP_PRICE
                        } else {
                            StopPriceType.MARKET_STOP_PRICE
                        }

                        binding.xTakeProfitPriceMode.setTakeProfitPriceMode(showLimitPrice)

                        if (showLimitPrice) {
                            binding.xTakeProfitPriceMode.edContent = stopLimitPx!!
                        }
                    }
                }
            } else {
                binding.cbTakeProfit.isChecked = true
                binding.cbStopLoss.isChecked = true
                defaultStopsSet = true
            }
        } else {
            // Outside full stop mode, both boxes start checked and no existing prices are loaded.
            binding.cbTakeProfit.isChecked = true
            binding.cbStopLoss.isChecked = true
        }

        // Full stop mode starts in whole-position mode and every other mode starts in partial
        // mode. The branch below can still force whole-position mode.
        positionModeType = if(contracts.isFullStopMode) PositionModeType.ALL_POSITION else PositionModeType.PART_POSITION

        // Because && binds tighter than ||, the partial section is hidden for follow orders and
        // for positions that are neither multi nor hedge. In that case the root gets a fixed 542dp
        // height and availableSize stays null.
        if (!contracts.isMulti && !contracts.isHedge || isFollowOrder) {
            UIUtils.makeGone(binding.xPartPositionInput)
            UIUtils.makeGone( binding.seekbarDepositAmount)
            UIUtils.makeGone(binding.layoutPositionSizeInfo)
            binding.root.layoutParams.height = DensityUtils2.dpToPx(542f)
            val allPositionText = getString(R.string.app_futures_all_position)
            binding.xPartPositionInput.setMenuText(allPositionText)
            binding.xPartPositionInput.setPositionMode(true)
            positionModeType = PositionModeType.ALL_POSITION
        } else {
            UIUtils.makeVisibility(binding.xPartPositionInput)
            UIUtils.makeVisibility( binding.seekbarDepositAmount)
            UIUtils.makeVisibility(binding.layoutPositionSizeInfo)
            // Showing the partial section needs the taller 660dp root.
            binding.root.layoutParams.height = DensityUtils2.dpToPx(660f)
            binding.leverageView.reset()

            // Sums the partial quantities already covered by existing stop entries.
            var partialSize = 0.0
            contracts.posStopInfoList?.forEach {
                partialSize += DecimalUtil.getSafeDouble(it.partialQty)
            }

            val pendingCloseSize = openOrderListViewModel.getRemainingQty(contracts)
            // The available close size is |position| minus the partial stop quantities minus the
            // remaining pending close quantity, kept at 10 decimals and clamped at zero. Example:
            // a position of -5, partials of 1.5 and 1 pending give 2.5.
            var bgAvaliableSize = BigDecimal(contracts.position).abs().subtract(
                BigDecimal(partialSize)
            ).subtract(
                BigDecimal(pendingCloseSize)
            )
                .setScale(10, RoundingMode.HALF_UP)
            bgAvaliableSize =
                if (bgAvaliableSize > BigDecimal.ZERO) bgAvaliableSize else BigDecimal.ZERO

            availableSize = bgAvaliableSize.stripTrailingZeros().toPlainString()
            binding.tvCloseSize.text =
                availableSize + " " + productFutures?.baseAsset
            // The position size is shown unsigned, followed by the base asset.
            binding.tvPositionSize.text = BigDecimal(contracts.position).abs()
                .stripTrailingZeros().toPlainString() + " " + productFutures?.baseAsset

            // applyPositionMode runs only in this branch, after availableSize is known, because
            // partial mode prefills the input with it.
            applyPositionMode(positionModeType)
        }
    }
}
