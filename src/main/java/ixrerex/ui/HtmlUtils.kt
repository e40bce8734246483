package ixrerex.ui

import androidx.core.text.HtmlCompat

object HtmlUtils {

    /**
     * Creates a [Spanned] containing styling information as provided by the given [html]
     * String, or an empty string if [html] is null.
     */
    fun fromHtml(html: String?): CharSequence {
        // A null input gives a plain empty string, not a Spanned.
        return html?.let {
            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } ?: ""
    }
}
