/*
 * Opens the checkout web view activity for a payment URL. The URL is trimmed and, unless it
 * already starts with "http", joined to the current H5 base URL. It is then passed on as the
 * "path" extra.
 */
package app.checkout

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.websocket.ApiHostProvider
import io.garvotix.exchange.home.ui.checkout.CheckoutWebViewActivity

object CheckoutLauncher {

    fun launch(fragmentActivity: FragmentActivity, checkoutUrl: String) {
        var url = checkoutUrl
        val intent = Intent(fragmentActivity, CheckoutWebViewActivity::class.java)

        // trim leading and trailing whitespace and control characters
        var start = 0
        // Skips characters with code 32 or less from the front, then from the back. For example, "
        // /pay\n" keeps "/pay", and an all-blank string becomes empty.
        var end = url.length - 1
        var started = false
        while (start <= end) {
            val ch = if (!started) url[start] else url[end]
            if (!started) {
                if (ch.code <= 32) { start++; continue }
                started = true
            } else {
                if (ch.code <= 32) { end--; continue }
                break
            }
        }
        url = url.subSequence(start, end + 1).toString()

        if (!url.startsWith("http")) {
            val apiHost = ApiHostProvider.getInstance().getCurrentH5WebUrl()
            if (apiHost.endsWith("/") && url.startsWith("/")) {
                url = url.substring(1)
            } else if (!ApiHostProvider.getInstance().getCurrentH5WebUrl().endsWith("/") && !url.startsWith("/")) {
                url = "/$url"
            }
            // Collapsing slash runs before the base is prepended keeps the "//" after the base's
            // scheme intact.
            if (url.contains("//")) {
                url = url.replace("//".toRegex(), "/")
            }
            url = ApiHostProvider.getInstance().getCurrentH5WebUrl() + url
        }

        intent.putExtra("path", url)
        intent.putExtra("title", "")
        intent.putExtra("isNeedShowDark", false)
        fragmentActivity.startActivity(intent)
    }
}
