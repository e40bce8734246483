/*
 * Runs a futures calculator screen that takes an open price, close price and open size, and
 * enables the calculate button only when all three are filled and the open notional stays within
 * the limit from the shared calculatorViewModel. Three text streams feed validateInputs, which
 * also shows or hides the limit error and resets the result fields to "--". The hook overrides
 * refresh the leverage label, the symbol and the input scales from the view model. Every hook
 * reads binding, so none may run before onCreateView assigns it.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.room.AppHelpers

import com.ascendex.exchange.R

import io.garvotix.exchange.balance.ui.future.FuturesToggleListener
import io.garvotix.exchange.dashboard.buysell.card.ValidatorFunction3
import io.garvotix.exchange.databinding.FmCalculatorRewardLayoutBinding
import io.garvotix.exchange.trading.ralvovo.trader.profit.CallbackConsumer
import io.garvotix.exchange.utils.CashierInputFilter
import io.garvotix.exchange.utils.DecimalUtil
import io.garvotix.exchange.utils.UIUtils
import io.garvotix.exchange.widget.tradeinput.DecimalInputWatcher
import app.rx.binding.TextViewObservables
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class CalculatorRewardFragment : BaseCalculatorFragment() {

    /**
     * Assigned only in onCreateView; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FmCalculatorRewardLayoutBinding

    override fun onMaxLeverageChanged(maxLeverage: Int) {
        // For maxLeverage 20 the menu shows "20X".
        binding.inputLeverage.setMenuLeverageText("${maxLeverage}X")
        binding.tvLeverageUpperBound.text = calculatorViewModel.getUpperBoundText(maxLeverage)
        binding.mbtCalculator.apply {
            // Validation runs again because the limit depends on leverage. getMaxPositionNotional
            // reads the view model's leverage value, not maxLeverage.
            isEnabled = validateInputs(
                binding.inputOpenPrice.getEdContent(),
                binding.inputClosePrice.getEdContent(),
                binding.inputOpenSize.getEdContent()
            )
        }
    }

    override fun onInputsEnabledChanged(enabled: Boolean) {
        binding.ckTradeButtons.selectSide(enabled)
    }

    override fun updateSymbolInfo() {
        // With no symbol selected, nothing is updated.
        calculatorViewModel.selectedSymbol.value?.let {
            val futuresProduct = AppHelpers.getProductFutures(it)
            // Falls back to the raw symbol when no product is found, and to an empty size unit.
            binding.tvSymbol.text = futuresProduct?.displayName ?: it
            binding.inputOpenSize.setMenuText(futuresProduct?.baseAsset ?: "")
            // Text typed for the previous symbol is cleared before the new price and quantity
            // scales are applied.
            binding.inputOpenPrice.setEdContent("")
            binding.inputClosePrice.setEdContent("")
            binding.inputOpenSize.setEdContent("")
            //set filter
            binding.inputOpenPrice.setTextWatcher(DecimalInputWatcher(20, priceScale))
            binding.inputClosePrice.setTextWatcher(DecimalInputWatcher(20, priceScale))
            binding.inputOpenSize.setFilters(arrayOf<InputFilter>(CashierInputFilter(qtyScale)))
        }
    }

    // Inputs are valid when all are filled and the position notional stays within the leverage's upper bound.
    fun validateInputs(
        openPrice: CharSequence,
        closePrice: CharSequence,
        openSize: CharSequence
    ): Boolean {
        // The close price is left out here, so the notional limit is checked and its error shown
        // before a close price is typed. The return still requires it.
        var enable = openPrice.isNotEmpty() && openSize.isNotEmpty()
        val price1 = DecimalUtil.getSafeDouble(openPrice.toString())
        val size = DecimalUtil.getSafeDouble(openSize.toString())
        // For price 30000 and size 2 the notional is 60000. abs() stops a minus sign from getting
        // past the limit.
        val notional = DecimalUtil.mulForBigDecimal(price1.toString(), size.toString()).abs()
        // A notional equal to the bound passes. A limit of ZERO (no symbol, no tiers, or leverage
        // above every tier) rejects any nonzero notional.
        if (enable && notional > calculatorViewModel.getMaxPositionNotional()) {
            binding.tvErrorTips.text = getString(R.string.app_futures_calculator_leverage_upper_bound_tip)
            UIUtils.makeVisibility(binding.tvErrorTips)
            // Stale results are replaced by placeholders whenever the limit is exceeded.
            binding.tvFuturesAssets.text = "-- USDT"
            binding.tvReward.text = "-- USDT"
            binding.tvResponseRate.text = "-- %"
            enable = false
        }else{
            // The error is also hidden when a required field is empty.
            UIUtils.makeGone(binding.tvErrorTips)
        }
        return enable && closePrice.isNotEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FmCalculatorRewardLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ckTradeButtons.setOnCheckListener(FuturesToggleListener(this, 4))
        binding.inputLeverage.setOnClickListener(RewardClickListener(this, 0))
        binding.tvSymbol.setOnClickListener(RewardClickListener(this, 1))
        binding.mbtCalculator.setOnClickListener(RewardClickListener(this, 2))
        val obs0 = TextViewObservables.textChanges(binding.inputOpenPrice.getEditText())
        val obs1 = TextViewObservables.textChanges(binding.inputClosePrice.getEditText())
        val obs2 = TextViewObservables.textChanges(binding.inputOpenSize.getEditText())
        // combineLatest re-runs validateInputs with the latest text of all three fields whenever
        // any one of them changes.
        val obs3 = Observable.combineLatest(
            obs0,
            obs1,
            obs2,
            ValidatorFunction3({ t1: Any, t2: Any, t3: Any ->
                validateInputs(t1.toString(), t2.toString(), t3.toString())
            }, 4)
        )
        // The button is enabled only when the emitted value is exactly true.
        obs3.observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackConsumer(17, { enabled: Any? ->
                binding.mbtCalculator.isEnabled = enabled == true
            }))
    }

    companion object {
        fun newInstance() = CalculatorRewardFragment()
    }
}
