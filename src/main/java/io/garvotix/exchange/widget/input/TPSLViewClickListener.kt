/*
 * Turns clicks on parts of a TPSLView into actions chosen by an action code, working through the
 * owner's binding, priceType and priceTypePopManager.
 */
package io.garvotix.exchange.widget.input

import android.view.View
import io.garvotix.exchange.utils.Utils

class TPSLViewClickListener(
    private val owner: TPSLView,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(owner) {
            // 0 focuses the input and opens the keyboard, anything else shows the price type popup
            when (action) {
                0 -> {
                    this@with.binding.acetPriceInput.requestFocus()
                    Utils.showKeyBoard(this@with.binding.acetPriceInput)
                }

                else -> {
                    // The selection is synced to the owner's current priceType before toggling, so
                    // the popup marks the active type when it opens.
                    priceTypePopManager.value.updateSelection(priceType)
                    // The clicked view is the popup anchor, with zero x and y offsets.
                    priceTypePopManager.value.togglePopup(v!!, 0, 0)
                }
            }
        }
    }
}
