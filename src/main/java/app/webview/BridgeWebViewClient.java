package app.webview;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.garvotix.exchange.main.webview.UrlRouter;

public class BridgeWebViewClient extends WebViewClient {

    /**
     * Activity this client serves; RequestWrapper reads and sets its cookieSynced flag and may
     * finish it.
     */
    public final BridgeWebViewActivity activity;

    public BridgeWebViewClient(BridgeWebViewActivity bridgeWebViewActivity) {
        activity = bridgeWebViewActivity;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Variant 1 must stay paired with this class, since RequestWrapper casts the client to
        // BridgeWebViewClient for every variant other than 0.
        if (request != null && request.getUrl() != null) {
            return super.shouldInterceptRequest(view, new RequestWrapper(this, request, 1));
        } else {
            return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Substring test, so the OTC address embedded in a longer URL also closes the screen; true
        // means the page is never loaded.
        if (url.contains("https://exchange.example/en-us/otc/bank-otc")) {
            activity.finish();
            return true;
        }

        // Only intents whose own scheme is http or https with a non-empty browser_fallback_url are
        // handled here; other intent links continue to the router below.
        if (url.startsWith("intent://")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    if ("https".equals(intent.getScheme()) || "http".equals(intent.getScheme())) {
                        String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                        if (!TextUtils.isEmpty(fallbackUrl)) {
                            view.loadUrl(fallbackUrl);
                            return true;
                        }
                    }
                }
            } catch (Exception ignore) {
                // If parseUri throws, false is returned and the router is skipped.
                return false;
            }
        }

        // The router's return value tells the web view whether it should skip loading the URL.
        return UrlRouter.openUrl(activity, url);
    }
}
