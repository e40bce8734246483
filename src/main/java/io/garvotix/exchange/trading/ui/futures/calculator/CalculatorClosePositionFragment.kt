/*
 * Close-position calculator tab. It wires the side toggle, symbol picker and calculate button, and
 * enables the button only while open price, proceeds and size are all non-empty. Each symbol
 * change delivered by the base class shows the product's display name and base asset, clears the
 * three inputs and reinstalls input limits built from the symbol's scales.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.room.AppHelpers
import io.garvotix.exchange.balance.ui.future.FuturesToggleListener
import io.garvotix.exchange.databinding.FmCalculatorClosePositionLayoutBinding
import io.garvotix.exchange.utils.CashierInputFilter
import io.garvotix.exchange.widget.tradeinput.DecimalInputWatcher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.rx.binding.TextViewObservables

class CalculatorClosePositionFragment : BaseCalculatorFragment() {

    lateinit var binding: FmCalculatorClosePositionLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FmCalculatorClosePositionLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super must run first because it sets viewModel; its symbol observer may call
        // updateSymbolInfo, which relies on binding already set in onCreateView.
        super.onViewCreated(view, savedInstanceState)
        
        binding.ckTradeButtons.setOnCheckListener(FuturesToggleListener(this, 2))
        binding.tvSymbol.setOnClickListener { showSymbolDialog() }
        binding.mbtCalculator.setOnClickListener(CalculatorClickListener(this, 1))
        
        val priceChanges = TextViewObservables.textChanges(binding.inputOpenPrice.getEditText())
        val proceedsChanges = TextViewObservables.textChanges(binding.inputProceeds.getEditText())
        val sizeChanges = TextViewObservables.textChanges(binding.inputOpenSize.getEditText())
        
        // combineLatest re-evaluates whenever any field changes, using the latest text of the
        // other two.
        Observable.combineLatest(priceChanges, proceedsChanges, sizeChanges,
            io.reactivex.functions.Function3<Any, Any, Any, Boolean> { price, proceeds, size ->
                price.toString().isNotEmpty() && proceeds.toString().isNotEmpty() && size.toString().isNotEmpty()
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { enable ->
                binding.mbtCalculator.isEnabled = enable
            }
    }

    override fun updateSymbolInfo() {
        val symbol = getCalculatorViewModel().selectedSymbol.value
        if (symbol != null) {
            val productFutures = AppHelpers.getProductFutures(symbol)
            // Falls back to the raw symbol when the product cache has no entry.
            val displayName = productFutures?.displayName ?: symbol
            binding.tvSymbol.text = displayName
            
            // An empty base asset leaves the size field's unit label blank.
            val baseAsset = productFutures?.baseAsset ?: ""
            binding.inputOpenSize.setMenuText(baseAsset)
            
            // Clears values typed for the previous symbol, which may not fit the new symbol's
            // scales.
            binding.inputOpenPrice.setEdContent("")
            binding.inputProceeds.setEdContent("")
            binding.inputOpenSize.setEdContent("")
            
            // Price precision follows the symbol's priceScale, while proceeds are fixed at 2
            // decimals.
            binding.inputOpenPrice.setTextWatcher(DecimalInputWatcher(20, priceScale))
            binding.inputProceeds.setTextWatcher(DecimalInputWatcher(20, 2))
            // Size precision is limited through a filter built from qtyScale rather than a
            // watcher.
            binding.inputOpenSize.setFilters(arrayOf<InputFilter>(CashierInputFilter(qtyScale)))
        }
    }
    
    override fun onInputsEnabledChanged(enabled: Boolean) {
        // The shared flag from the view model selects the toggle's side.
        binding.ckTradeButtons.selectSide(enabled)
    }

    companion object {
        fun newInstance(): CalculatorClosePositionFragment {
            return CalculatorClosePositionFragment()
        }
    }
}
