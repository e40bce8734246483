/*
 * Every WebResourceRequest accessor is forwarded to the wrapped request, but getUrl also acts on
 * the owning activity, picking the client class from variant. Variant 0 casts the client to
 * BaseWebViewClient and any other value casts it to BridgeWebViewClient, so a client must pass the
 * variant matching its class or getUrl throws ClassCastException. The side effects run whenever
 * the URL is read, not once per request.
 */
package app.webview;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import java.util.Map;

/**
 * Wraps a {@link WebResourceRequest}; reading its URL finishes the activity on the
 * bank OTC page and syncs the user cookies once per activity.
 *
 * Intended for use with WebViewClient#shouldInterceptRequest()
 */
public final class RequestWrapper implements WebResourceRequest {

    public final WebViewClient client;
    public final WebResourceRequest request;
    /**
     * 0 for BaseWebViewClient, any other value for BridgeWebViewClient.
     */
    public final int variant;

    public RequestWrapper(final WebViewClient client, final WebResourceRequest request, final int variant) {
        this.variant = variant;
        this.client = client;
        this.request = request;
    }

    @Override
    public Uri getUrl() {
        switch (variant){
            case 0:
                // The URL string is rebuilt on each call, so every read repeats the OTC check and
                // may call finish again.
                String getUrl = request.getUrl().toString();
                if (getUrl.contains("https://exchange.example/en-us/otc/bank-otc")) {
                    ((BaseWebViewClient) client).activity.finish();
                }
                // The activity's cookieSynced flag limits syncing to the first URL read for that
                // activity; that URL is the one passed to syncCookies.
                if (!((BaseWebViewClient) client).activity.cookieSynced) {
                    WebAuthHelper.syncCookies(getUrl);
                    ((BaseWebViewClient) client).activity.cookieSynced = true;
                }
                // The original Uri is returned unchanged, so the default handler sees the real
                // address.
                return request.getUrl();
            default:
                getUrl = request.getUrl().toString();
                if (getUrl.contains("https://exchange.example/en-us/otc/bank-otc")) {
                    ((BridgeWebViewClient) client).activity.finish();
                }
                if (!((BridgeWebViewClient) client).activity.cookieSynced) {
                    WebAuthHelper.syncCookies(getUrl);
                    ((BridgeWebViewClient) client).activity.cookieSynced = true;
                }
                return request.getUrl();
        }
    }

    @Override
    public boolean isForMainFrame() {
        // Every branch returns the same delegated call, here and in the accessors that follow.
        switch (variant){
            case 0:
                return request.isForMainFrame();
            case 1:
                return request.isForMainFrame();
                default:
                    return request.isForMainFrame();
        }
    }

    @Override
    public boolean isRedirect() {
        return false;
    }

    @Override
    public boolean hasGesture() {
        switch (variant){
            case 0:
                return request.hasGesture();
            case 1:
                return request.hasGesture();
                default:
                    return request.hasGesture();
        }
    }

    @Override
    public String getMethod() {
        switch (variant){
            case 0:
                return request.getMethod();
            case 1:
                return request.getMethod();
                default:
                    return request.getMethod();
        }
    }

    @Override
    public Map<String, String> getRequestHeaders() {
        switch (variant){
            case 0:
                return request.getRequestHeaders();
            case 1:
                return request.getRequestHeaders();
                default:
                    return request.getRequestHeaders();
        }
    }
}
