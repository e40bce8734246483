/*
 * Shared base for the calculator tabs. It binds to the activity-scoped CalculatorViewModel, so
 * tabs in one activity share the selected symbol, leverage and enable flag. A symbol change loads
 * that product's price and quantity scales, has the subclass refresh through updateSymbolInfo,
 * then writes the cached leverage, which in turn reaches onMaxLeverageChanged.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.cache.ConfigCacheRegistry
import io.garvotix.exchange.base.ui.BaseFragment
import io.garvotix.exchange.trading.ui.futures.viewmodel.FuturesViewModel

abstract class BaseCalculatorFragment : BaseFragment() {

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: CalculatorViewModel
    /**
     * Defaults stay in use until the first symbol arrives, and are restored when a product has no
     * entry.
     */
    var priceScale = 2
    var qtyScale = 4

    fun getCalculatorViewModel(): CalculatorViewModel = viewModel

    /** The same view model, under the name the calculator fragments and listeners use. */
    val calculatorViewModel: CalculatorViewModel
        /**
         * The JvmName avoids a JVM signature clash with getCalculatorViewModel(), which this
         * getter would otherwise also compile to.
         */
        @JvmName("calculatorViewModelProperty") get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(CalculatorViewModel::class.java)
        val futuresViewModel = ViewModelProvider(requireActivity()).get(FuturesViewModel::class.java)

        val initialSymbol = getCalculatorViewModel().selectedSymbol.value

        getCalculatorViewModel().selectedSymbol.observe(viewLifecycleOwner) { symbol ->
            val productFutures = ConfigCacheRegistry.getFuturesProductCache().getProductFutures(symbol)
            priceScale = productFutures?.priceScale ?: 2
            qtyScale = productFutures?.qtyScale ?: 4
            // Runs after both scales are updated, so subclasses build their input limits from the
            // new symbol's values.
            updateSymbolInfo()
            
            // Sync leverage for this symbol
            val leverage = ConfigCacheRegistry.getFuturesProductCache().getLeverage(symbol)
            // Setting this value triggers the leverage observer below, so each symbol change also
            // reaches onMaxLeverageChanged.
            getCalculatorViewModel().leverage.value = leverage
        }

        getCalculatorViewModel().leverage.observe(viewLifecycleOwner) { lever ->
            lever ?: return@observe
            onMaxLeverageChanged(lever)
        }

        getCalculatorViewModel().flag.observe(viewLifecycleOwner) { enable ->
            enable ?: return@observe
            onInputsEnabledChanged(enable)
        }
    }

    abstract fun updateSymbolInfo()
    abstract fun onInputsEnabledChanged(enabled: Boolean)
    open fun onMaxLeverageChanged(maxLeverage: Int) {}

    fun showSymbolDialog() {
        // With no symbol selected yet, the dialog opens with BTCUSDT marked as checked.
        val symbol = getCalculatorViewModel().selectedSymbol.value ?: "BTCUSDT"

        val bundle = Bundle()
        bundle.putString("checkedSymbol", symbol)
        val dialog = SelectSymbolBottomDialog()
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "calculator_symbol_dialog")
    }
}
