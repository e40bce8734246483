/*
 * Shows a WebView that renders HTML from a digital-identity scan part and tells that scan part
 * when the page opens a new window. Setup is skipped in the layout editor. attach must run before
 * the notification can reach the scan part, because the reference stays null until then and the
 * call is dropped. saveState and restoreState pass WebView history through a Bundle.
 */
package com.ixrerex.sdk.views

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Message
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.annotation.UiThread
import com.ixrerex.core.interfaces.DigitalIdScanPartInterface
import com.ixrerex.core.util.DeviceUtil
import com.ixrerex.sdk.scanpart.IxrerexScanPart

@SuppressLint("SetJavaScriptEnabled")
class IxrerexDigitalIdentityView : FrameLayout {

    private val webView: WebView = WebView(context)
    private var digitalIdScanPart: DigitalIdScanPartInterface? = null

    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle)

    init {
        if (!isInEditMode) {
            // This setting is static, so it applies to every WebView in the process, not only this
            // one.
            WebView.setWebContentsDebuggingEnabled(DeviceUtil.isDebug(context))
            with(webView.settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
                // Without multiple-window support the WebView would not call onCreateWindow, so
                // the third-party notification would never fire.
                setSupportMultipleWindows(true)
            }
            webView.webChromeClient = DigitalIdChromeClient(this)
            // -1 is MATCH_PARENT for both width and height.
            addView(webView, LayoutParams(-1, -1))
        }
    }

    fun notifyThirdPartyVerificationStarted() {
        digitalIdScanPart?.thirdPartyVerificationStarted()
    }

    @UiThread
    fun attach(scanPart: IxrerexScanPart) {
        if (scanPart.scanPart !is DigitalIdScanPartInterface) {
            throw IllegalArgumentException("Wrong scan part provided!")
        }

        digitalIdScanPart = scanPart.scanPart as DigitalIdScanPartInterface
        digitalIdScanPart?.let {
            // baseUrl serves as the origin for relative links and scripts in the HTML.
            webView.loadDataWithBaseURL(it.baseUrl, it.getHtml(), "text/html", "UTF-8", null)
        }
    }

    fun saveState(outState: Bundle) {
        webView.saveState(outState)
    }

    fun restoreState(inState: Bundle) {
        webView.restoreState(inState)
    }

    inner class DigitalIdChromeClient(private val diView: IxrerexDigitalIdentityView) : WebChromeClient() {
        // New windows are handed a detached WebView; opening one marks the third-party verification as started
        override fun onCreateWindow(view: WebView, isDialog: Boolean, userGesture: Boolean, resultMsg: Message): Boolean {
            val webViewTransport = resultMsg.obj as WebView.WebViewTransport
            val webView = WebView(view.context)
            // The transport must be filled before sendToTarget so that the engine loads the new
            // window into this WebView.
            webViewTransport.webView = webView
            resultMsg.sendToTarget()
            diView.notifyThirdPartyVerificationStarted()
            // Returning true reports that a window was created.
            return true
        }
    }
}
