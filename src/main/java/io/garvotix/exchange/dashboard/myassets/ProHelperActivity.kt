package io.garvotix.exchange.dashboard.myassets

import io.garvotix.exchange.main.webview.CustomWebViewActivity

/**
 * A help page shown full screen; extra [EXTRA_URL] is the page's address.
 */
class ProHelperActivity : CustomWebViewActivity() {

    companion object {
        /** The extra CustomWebViewActivity loads its page from. */
        const val EXTRA_URL = "url"
    }
}
