/*
 * Builds styled text segment by segment into one SpannableStringBuilder, tracking where each
 * segment starts and ends. Extension functions install the result on a TextView or AppCompatButton
 * and enable link handling so that click spans respond.
 */
package io.garvotix.exchange.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton

class DslSpannableStringBuilderImpl() : DslSpannableStringBuilder {

    private val builder = SpannableStringBuilder()

    var isClickable = false

    /**
     * End offset of all text added so far; span ranges are correct only while every append goes
     * through addText.
     */
    var lastIndex = 0

    override fun addText(text: String, init: (DslSpanBuilder.() -> Unit)?) {
        // Example: after "Hi " lastIndex is 3, so adding "there" styles offsets 3 to 8.
        val start = lastIndex
        builder.append(text)
        lastIndex += text.length
        val b = DslSpanBuilderImpl()
        init?.invoke(b)
        b.onClickSpan?.also {
            builder.setSpan(it, start, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Set once any segment has a click handler, and never reset.
            isClickable = true
        }
        // Applied only when the segment's onClick asked for no underline.
        if (!b.useUnderLine) {
            builder.setSpan(
                NoUnderlineSpan(),
                start,
                lastIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        b.foregroundColorSpan?.also {
            builder.setSpan(it, start, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        b.sizeSpan?.also {
            builder.setSpan(it, start, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        b.styleSpan?.also {
            builder.setSpan(it, start, lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Returns the same builder instance, so later addText calls still change it.
     */
    fun build() = builder
}

fun TextView.buildSpannableString(init: DslSpannableStringBuilderImpl.() -> Unit) {
    val builder = DslSpannableStringBuilderImpl()
    init.invoke(builder)
    // LinkMovementMethod is needed for ClickableSpan segments to receive taps; it is set even when
    // no segment is clickable.
    movementMethod = LinkMovementMethod.getInstance()
    text = builder.build()
}

fun AppCompatButton.buildSpannableString(init: DslSpannableStringBuilderImpl.() -> Unit) {
    val builder = DslSpannableStringBuilderImpl()
    init.invoke(builder)
    movementMethod = LinkMovementMethod.getInstance()
    text = builder.build()
}
