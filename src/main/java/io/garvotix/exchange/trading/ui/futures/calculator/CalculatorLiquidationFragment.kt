/*
 * Provides the liquidation-price tab of the futures calculator. updateSymbolInfo shows the
 * selected symbol, clears the three inputs and sets their decimal limits. onViewCreated attaches
 * the click listeners and watches the open-price, balance and open-size fields. Whenever any of
 * those fields or the maximum leverage changes, checkInputs decides whether the calculate button
 * is enabled. It also shows or hides the upper-bound error tip.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import io.garvotix.exchange.balance.ui.future.FuturesToggleListener
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.room.AppHelpers
import com.ascendex.exchange.R
import io.garvotix.exchange.databinding.FmCalculatorLiquidationLayoutBinding
import io.garvotix.exchange.utils.CashierInputFilter
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.tradeinput.DecimalInputWatcher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.rx.binding.TextViewObservables

/**
 * 计算器——强平价格计算器
 */
class CalculatorLiquidationFragment : BaseCalculatorFragment() {

    /**
     * Assigned in onCreateView; any access before that throws, so the callbacks below must run
     * only after the view exists.
     */
    lateinit var binding: FmCalculatorLiquidationLayoutBinding

    override fun onMaxLeverageChanged(leverage: Int) {
        val leverageText = "${leverage}X"

        binding.inputLeverage.setMenuLeverageText(leverageText)
        val leverageUpperBoundText = calculatorViewModel.getUpperBoundText(leverage)
        binding.tvLeverageUpperBound.text = leverageUpperBoundText

        // A new leverage changes the maximum notional, so a position that passed before may now
        // exceed it; the button state is recomputed here.
        binding.mbtCalculator.isEnabled =
            checkInputs(binding.inputOpenPrice.getEdContent(),
                binding.inputBalanceAvailable.getEdContent(),
                binding.inputOpenSize.getEdContent())
    }

    override fun onInputsEnabledChanged(enabled: Boolean) {
        binding.ckTradeButtons.selectSide(enabled)
    }

    override fun updateSymbolInfo() {
        var symbol = calculatorViewModel.selectedSymbol.value
        // A null selected symbol leaves the whole view unchanged.
        symbol?.let {
            val productFutures = AppHelpers.getProductFutures(it)
            val displayName = productFutures?.displayName
            // Falls back to the raw symbol when the product is not found or has no display name.
            if (displayName != null) symbol = displayName
            binding.tvSymbol.text = symbol

            val baseAsset = productFutures?.baseAsset ?: ""
            binding.inputOpenSize.setMenuText(baseAsset)

            // Old values are cleared before the new scales are installed, so numbers typed for the
            // previous symbol do not carry over.
            binding.inputOpenPrice.setEdContent("")
            binding.inputBalanceAvailable.setEdContent("")
            binding.inputOpenSize.setEdContent("")

            // Price uses the symbol's priceScale and balance a fixed 2, while open size is limited
            // by a filter built from qtyScale.
            val priceInputWatcher = DecimalInputWatcher(20, priceScale)
            binding.inputOpenPrice.setTextWatcher(priceInputWatcher)
            val amountInputWatcher = DecimalInputWatcher(20, 2)
            binding.inputBalanceAvailable.setTextWatcher(amountInputWatcher)

            val filters = arrayOf<InputFilter>(
                CashierInputFilter(qtyScale)
            )
            binding.inputOpenSize.setFilters(filters)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FmCalculatorLiquidationLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.inputLeverage.setOnClickListener(LiquidationClickListener(this, 0))
        binding.ckTradeButtons.setOnCheckListener(FuturesToggleListener(this, 3))
        binding.tvSymbol.setOnClickListener(LiquidationClickListener(this, 1))
        binding.mbtCalculator.setOnClickListener(LiquidationClickListener(this, 2))

        // combineLatest emits only after each of the three fields has emitted once, then re-runs
        // checkInputs on every later change of any one of them.
        Observable.combineLatest(
            TextViewObservables.textChanges(binding.inputOpenPrice.getEditText()),
            TextViewObservables.textChanges(binding.inputBalanceAvailable.getEditText()),
            TextViewObservables.textChanges(binding.inputOpenSize.getEditText()),
            io.reactivex.functions.Function3<Any, Any, Any, Boolean> { openPrice, availableBalance, openSize ->
                checkInputs(openPrice.toString(), availableBalance.toString(), openSize.toString())
            }
        ).observeOn(AndroidSchedulers.mainThread()).subscribe { state ->
            binding.mbtCalculator.isEnabled = state
        }
    }

    /**
     * Returns whether all inputs are filled and the position value (price * size)
     * stays within the leverage upper bound; shows an error tip otherwise.
     */
    fun checkInputs(price: CharSequence, balance: CharSequence, openSize: CharSequence): Boolean {
        var state = false
        // Balance is left out here, so the upper-bound tip can show before a balance is entered;
        // balance only gates the final result.
        if (price.isNotEmpty() && openSize.isNotEmpty()) {
            state = true
        }

        val priceNumber = DecimalUtil.getSafeDouble(price.toString())
        val size = DecimalUtil.getSafeDouble(openSize.toString())
        // abs makes a negative size compare by its magnitude. For example, price 100 and size -3
        // give 300; with a max notional of 250 the tip shows and false is returned.
        val positionValue = DecimalUtil.mulForBigDecimal(priceNumber.toString(), size.toString())
            .abs()
        val leverageUpperBound = calculatorViewModel.getMaxPositionNotional()

        if (state && positionValue > leverageUpperBound) {
            val text = getString(R.string.app_futures_calculator_leverage_upper_bound_tip)
            binding.tvErrorTips.text = text
            UIUtils.makeVisibility(binding.tvErrorTips)

            // Replaces any earlier result so a stale liquidation price is not shown beside the
            // error.
            binding.tvLiquidationPrice.text = "-- USDT"

            return false
        } else {
            // Also runs when price or size is empty, so clearing a field hides the tip.
            UIUtils.makeGone(binding.tvErrorTips)
        }

        return state && balance.isNotEmpty()
    }

    companion object
}
