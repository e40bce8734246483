/*
 * Wraps a CorrectWidthTextView as a Canvas callback that calls its drawText.
 */
package io.garvotix.exchange.widget

import android.graphics.Canvas

internal class CorrectWidthTextViewOnDraw1(private val textView: CorrectWidthTextView) :
    (Canvas) -> Unit {
    override fun invoke(canvas: Canvas) {
        textView.drawText(canvas)
    }
}
