/*
 * Bottom sheet for picking the futures calculator's contract. On view creation it reads the
 * checked symbol and wires the close button, the list and the search box. It then loads every
 * symbol from the futures product cache through SymbolListCallback, and search text goes through
 * the same callback with a different action. A tap writes the symbol to the activity's
 * CalculatorViewModel, which the calculator pages share, and dismisses the sheet.
 */
package io.garvotix.exchange.trading.ui.futures.calculator

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.ConfigCacheRegistry
import app.click.ClickHandler
import com.ascendex.exchange.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.garvotix.exchange.base.ui.BaseBottomSheetDialogFragment
import io.garvotix.exchange.databinding.DialogSelectSymbolBottomBinding

/**
 * Bottom sheet of the futures calculator listing every futures contract by its display name, with
 * a search box. "checkedSymbol" marks the current one; a tap makes the tapped contract the
 * calculator's selected symbol.
 */
class SelectSymbolBottomDialog : BaseBottomSheetDialogFragment() {

    /**
     * Set in onCreateView; onViewCreated and the callbacks depend on it already being set.
     */
    lateinit var binding: DialogSelectSymbolBottomBinding

    /** Every contract symbol; search filters a copy of it. */
    var symbolList: List<String>? = null

    var checkedSymbol: String? = null

    /**
     * Rows show the cache's display name, or the raw symbol when there is none. The check mark and
     * highlight are set visible or hidden on every bind, so recycled rows never carry a stale
     * mark.
     */
    val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_calculator_symbol_layout) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_content, ConfigCacheRegistry.getFuturesProductCache().getDisplayName(item) ?: item)
            val checked = item == checkedSymbol
            holder.setVisible(R.id.iv_check, checked)
            holder.setVisible(R.id.v_bg, checked)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSelectSymbolBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before the list is loaded below, so the first bind already marks the current
        // contract.
        checkedSymbol = arguments?.getString("checkedSymbol")
        binding.ivClose.setOnClickListener(ClickHandler(this, 28))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val symbol = adapter.getItem(position)
            // The item comes from the adapter's current list, which may be the filtered one, so
            // the position matches what is on screen. Using requireActivity reaches the same view
            // model instance that FuturesCalculatorActivity created.
            ViewModelProvider(requireActivity())[CalculatorViewModel::class.java].selectedSymbol.value = symbol
            dismiss()
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit with the whole text; a null Editable becomes an empty query.
                SymbolListCallback(this@SelectSymbolBottomDialog, 1).onSuccess(s?.toString() ?: "")
            }
        })
        val symbols = ConfigCacheRegistry.getFuturesProductCache().getProductList().map { it.symbol }
        SymbolListCallback(this, 0).onSuccess(symbols)
    }
}
