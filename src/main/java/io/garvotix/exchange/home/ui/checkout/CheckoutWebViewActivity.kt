package io.garvotix.exchange.home.ui.checkout

import android.os.Bundle
import app.checkout.CheckoutWebViewClient
import com.checkout.android_sdk.PaymentForm
import io.garvotix.exchange.main.webview.BridgeWebViewActivity

/**
 * The card issuer's 3-D Secure page of a Checkout.com payment. Extras "path" (the page) and
 * "title". CheckoutWebViewClient watches for the success and failure return URLs and reports the
 * payment token to the listener registered before the launch, then closes the page.
 */
class CheckoutWebViewActivity : BridgeWebViewActivity() {

    companion object {
        /** Hears the 3-D Secure outcome; set by the screen that starts the payment. */
        @JvmStatic
        var m3DSecureListener: PaymentForm.On3DSFinished = NoListener

        /** The same listener, under the name the earn checkout uses. */
        var threeDSecureListener: PaymentForm.On3DSFinished
            get() = m3DSecureListener
            set(value) {
                m3DSecureListener = value
            }

        @JvmStatic
        fun set3DSecureListener(listener: PaymentForm.On3DSFinished?) {
            m3DSecureListener = listener ?: NoListener
        }
    }

    private object NoListener : PaymentForm.On3DSFinished {
        override fun onSuccess(token: String) {}
        override fun onError(errorMessage: String) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // BridgeWebViewActivity reads the page from "url".
        if (!intent.hasExtra("url")) {
            intent.putExtra("url", intent.getStringExtra("path"))
        }
        super.onCreate(savedInstanceState)
        if (!isFinishing) {
            binding.webView.webViewClient = CheckoutWebViewClient(this)
        }
    }
}
