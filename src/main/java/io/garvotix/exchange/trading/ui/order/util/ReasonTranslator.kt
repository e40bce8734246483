/*
 * Looks up a reason code's message for the locale's language, falling back to the US language
 * table, and then to the code itself.
 */
package io.garvotix.exchange.trading.ui.order.util

import java.util.Locale

object ReasonTranslator {

    @JvmStatic
    fun translate(code: String, locale: Locale): String {
        return if (messages.value.containsKey(locale.language)) {
            messages.value[locale.language]?.get(code) ?: code
        } else {
            messages.value[Locale.US.language]?.get(code) ?: code
        }
    }

    private val messages = lazy(SocketRejectedReasonHelperMap)

}
