@file:JvmName("DslSpannableStringBuilderImplKt")

package io.garvotix.exchange.utils

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton

fun TextView.buildSpannableString(init: DslSpannableStringBuilderImpl.() -> Unit) {
    val buider = DslSpannableStringBuilderImpl()
    init.invoke(buider)
    // ClickableSpan only receives taps with LinkMovementMethod. It is set even when no segment is
    // clickable.
    movementMethod = LinkMovementMethod.getInstance()
    text = buider.build()
}

fun AppCompatButton.buildSpannableString(init: DslSpannableStringBuilderImpl.() -> Unit) {
    val buider = DslSpannableStringBuilderImpl()
    init.invoke(buider)
    movementMethod = LinkMovementMethod.getInstance()
    text = buider.build()
}
