/*
 * Limits decimal text input to at most decimalDigits digits after the first '.' or ','. Returning
 * null keeps the typed text and returning "" drops it.
 */
package io.garvotix.exchange.utils.filter

import android.text.InputFilter
import android.text.Spanned

class DecimalDigitsInputFilter constructor(private val decimalDigits: Int) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        var dotPos = -1
        val len = dest.length
        for (i in 0 until len) {
            val c = dest[i]
            if (c == '.' || c == ',') {
                dotPos = i
                break
            }
        }
        if (source == "." && dstart == 0 && dend == 0) {
            return ""
        }
        if (dotPos >= 0) {
            // protects against many dots
            if (source == "." || source == ",") {
                return ""
            }
            // if the text is entered before the dot
            if (dend <= dotPos) {
                return null
            }
            // The value len - dotPos counts the separator itself. With decimalDigits 2, "1.5"
            // gives 3 - 1 = 2, so input is accepted. "1.55" gives 3, so input is rejected.
            return if (len - dotPos <= decimalDigits) {
                null
            } else ""
        }
        return null
    }
}
