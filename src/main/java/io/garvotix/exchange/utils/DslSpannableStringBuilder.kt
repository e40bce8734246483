package io.garvotix.exchange.utils

/**
 * Appends text segments, each optionally styled through a DslSpanBuilder receiver block.
 */
interface DslSpannableStringBuilder {
    fun addText(text: String, init: (DslSpanBuilder.() -> Unit)? = null)
}
