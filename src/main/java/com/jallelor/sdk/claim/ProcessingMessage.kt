package com.jallelor.sdk.claim

import android.content.Context
import java.util.Locale

/**
 * The text shown while the server processes a scan: the claim's own processing text when it has
 * one, else "Processing", followed by the progress as a percentage in the claim's locale.
 */
internal fun processingMessage(context: Context, locale: String?, progress: Double, processingText: String?): String {
    val resolvedLocale = locale?.let { Locale.forLanguageTag(it) } ?: context.resources.configuration.locales[0]
    val percent = (progress.coerceIn(0.0, 1.0) * 100).toInt()
    val text = processingText?.takeIf { it.isNotBlank() } ?: "Processing"
    return String.format(resolvedLocale, "%s %d%%", text, percent)
}
