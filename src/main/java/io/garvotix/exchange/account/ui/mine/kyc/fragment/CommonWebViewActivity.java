/*
 * Generic in-app browser. getUrl supplies the page, from the "url" extra by default;
 * AuthCustomerServiceActivity overrides it to build its own. A WebChromeClient drives the progress
 * bar and the toolbar title. Back steps through the page history first, and onDestroy destroys the
 * WebView.
 */
package io.garvotix.exchange.account.ui.mine.kyc.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.garvotix.exchange.base.ui.BaseActivity;
import io.garvotix.exchange.databinding.ActivityCommonWebViewBinding;

/**
 * Shows a web page ("url" extra) inside the app. The page title becomes the screen title; Back
 * goes back in the page history before it closes the screen.
 */
public class CommonWebViewActivity extends BaseActivity {
    /**
     * One key used by both the static getIntent and getUrl, so they stay in step.
     */
    public static final String EXTRA_URL = "url";

    public ActivityCommonWebViewBinding binding;

    /**
     * This static overload takes a Context and a String, so it does not hide Activity.getIntent(),
     * which getUrl still calls.
     */
    public static Intent getIntent(Context context, String url) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    /**
     * The page to show; subclasses may choose their own.
     */
    protected String getUrl() {
        // Returns null when the extra is absent, and onCreate then closes the screen.
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCommonWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setTitle("");
        showBack();
        // JavaScript and DOM storage are on so script-driven pages can run and keep local state.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        // Setting any WebViewClient makes links load inside this WebView instead of going to an
        // outside browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
                // For example, 45 shows the bar and 100 hides it.
                binding.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // An empty title keeps the previous one, which starts as the blank set earlier.
                if (!TextUtils.isEmpty(title)) {
                    setTitle(title);
                }
            }
        });
        String url = getUrl();
        // A null or empty URL closes the screen at once; the return keeps loadUrl from running on
        // it.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        binding.webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // binding is null only if onCreate never got as far as inflating it.
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (binding != null) {
            // Destroying the WebView before super releases its resources along with the activity.
            binding.webView.destroy();
        }
        super.onDestroy();
    }
}
