package io.garvotix.exchange.kline.dialog

import android.text.Editable
import android.text.TextWatcher
import io.garvotix.exchange.utils.DecimalUtil
import quickorder.refreshAmountDisplay
import quickorder.updateAmountProgress
import quickorder.updateEstimatedCosts
import quickorder.updateMaxQuantityLabels

/**
 * Text watcher of the quick-order dialog. Type 0 watches the limit price: a new price changes the
 * maximum quantities, the amounts derived from a percentage and whether the percentage bar can be
 * used. Type 1 watches the amount: the sizes and costs of both sides follow the typed amount.
 */
class QuickCreateOrderTextWatcher(
    private val fragment: QuickCreateOrderDialogFragment,
    private val type: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (type) {
            0 -> {
                fragment.updateProgressState(false)
                fragment.updateMaxQuantityLabels()
                fragment.refreshAmountDisplay()
            }
            else -> fragment.updateAmountProgress(DecimalUtil.getSafeDouble(s?.toString()))
        }
        fragment.updateEstimatedCosts()
    }
}
