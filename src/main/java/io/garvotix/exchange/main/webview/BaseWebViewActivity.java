package io.garvotix.exchange.main.webview;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.webview.WebAuthHelper;
import io.garvotix.exchange.base.ui.BaseActivity;

/**
 * Base of the screens that show a web page. The signed-in user's cookies are put on the page's
 * domain once, on the first request the page makes (cookieSynced records that).
 */
public class BaseWebViewActivity extends BaseActivity {

    public boolean cookieSynced;

    /**
     * Turns on what the exchange's pages need: JavaScript, DOM storage and wide viewports.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Loads the url after putting the session cookies on its domain.
     */
    public void loadPage(WebView webView, String url) {
        WebAuthHelper.syncCookies(url);
        cookieSynced = true;
        webView.loadUrl(url);
    }
}
