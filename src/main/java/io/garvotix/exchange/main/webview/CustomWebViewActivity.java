package io.garvotix.exchange.main.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import app.webview.BaseWebViewClient;

/**
 * A web page shown full screen with no title bar, e.g. the deposit guides of the overview. Links
 * to the exchange's own pages open native screens; back goes back in the page's history first.
 */
public class CustomWebViewActivity extends BaseWebViewActivity {

    private static final String EXTRA_URL = "url";

    private WebView webView;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CustomWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        setupWebView(webView);
        webView.setWebViewClient(new BaseWebViewClient(this));
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            loadPage(webView, url);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
