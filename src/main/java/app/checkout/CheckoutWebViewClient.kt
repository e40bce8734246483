/*
 * Ends the checkout web view when a finished page's URL contains the success or failure marker
 * URL. It reports the payment token to the static m3DSecureListener on CheckoutWebViewActivity,
 * then finishes the activity.
 */
package app.checkout

import android.net.Uri
import android.webkit.WebView
import app.webview.BridgeWebViewClient
import io.garvotix.exchange.home.ui.checkout.CheckoutWebViewActivity

class CheckoutWebViewClient(val checkoutActivity: CheckoutWebViewActivity) : BridgeWebViewClient(checkoutActivity) {

    override fun onPageFinished(webView: WebView, url: String) {
        if (url.contains("https://httpstat.us/200?q=Success")) {
            val listener = CheckoutWebViewActivity.m3DSecureListener
            val uri = Uri.parse(url)
            // "cko-payment-token" wins and "cko-session-id" is the fallback; the listener gets
            // null if neither is present.
            var chargeId = uri.getQueryParameter("cko-payment-token")
            if (chargeId == null) {
                chargeId = uri.getQueryParameter("cko-session-id")
            }
            listener.onSuccess(chargeId)
            checkoutActivity.finish()
            // Returning here keeps the failure check from also running.
            return
        }

        if (url.contains("https://httpstat.us/200?q=Failure")) {
            val listener = CheckoutWebViewActivity.m3DSecureListener
            val uri = Uri.parse(url)
            var chargeId = uri.getQueryParameter("cko-payment-token")
            if (chargeId == null) {
                chargeId = uri.getQueryParameter("cko-session-id")
            }
            listener.onError(chargeId)
            checkoutActivity.finish()
        }
    }
}
