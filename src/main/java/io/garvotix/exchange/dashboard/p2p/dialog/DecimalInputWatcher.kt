/*
 * Normalises decimal input as it is typed by adding a leading zero or a decimal point, so the text
 * always reads as a decimal number.
 */
package io.garvotix.exchange.dashboard.p2p.dialog

import android.text.Editable
import search.clear.SimpleTextWatcher

class DecimalInputWatcher : SimpleTextWatcher() {
    override fun afterTextChanged(editable: Editable?) {
        val input = editable?.toString().orEmpty()
        // A lone "." becomes "0.".
        if (input.length == 1 && input == ".") {
            editable?.insert(0, "0")
        }

        // Inserting at index 1 turns "05" into "0.5" and "00" into "0.0".
        if (input.length > 1 && input.startsWith("0") && !input.contains(".")) {
            editable?.replace(1, 1, ".")
        }
    }

}
