/*
 * Collects the spans chosen for a single text segment. DslSpannableStringBuilderImpl reads these
 * fields after the init block runs and applies each one that is non-null.
 */
package io.garvotix.exchange.utils

import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

class DslSpanBuilderImpl() : DslSpanBuilder {

    var onClickSpan: ClickableSpan? = null
    /**
     * Stays true unless onClick is called with false; when false, addText adds a NoUnderlineSpan
     * over the segment.
     */
    var useUnderLine: Boolean = true

    var sizeSpan: AbsoluteSizeSpan? = null
    var foregroundColorSpan: ForegroundColorSpan? = null
    var styleSpan: StyleSpan? = null
    var isBold = false

    /**
     * A later call replaces the earlier click handler and underline choice.
     */
    override fun onClick(useUnderline: Boolean, onClick: (View) -> Unit) {
        onClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.invoke(widget)
            }
        }
        useUnderLine = useUnderline
    }

    override fun setColor(color: Int) {
        foregroundColorSpan = ForegroundColorSpan(color)
    }

    override fun setSize(size: Int) {
        sizeSpan = AbsoluteSizeSpan(size)
    }

    override fun setBold() {
        styleSpan = StyleSpan(Typeface.BOLD)
    }
}
