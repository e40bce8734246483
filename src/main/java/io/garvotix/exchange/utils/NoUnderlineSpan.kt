/*
 * Span that draws text in the paint's link color without an underline.
 */
package io.garvotix.exchange.utils

import android.text.TextPaint
import android.text.style.UnderlineSpan

class NoUnderlineSpan: UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
