package io.garvotix.exchange.main.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelProvider;

import com.ascendex.exchange.R;
import com.bumptech.glide.Glide;

import org.json.JSONObject;

import app.auth.session.UserSession;
import app.datetime.FileUtils;
import app.observer.ResultObserver;
import app.webview.BridgeWebViewClient;
import app.webview.JsBridge;
import app.webview.NavClickListener;
import app.webview.WebAuthHelper;
import io.garvotix.exchange.databinding.ActivityBridgeWebViewBinding;
import io.garvotix.exchange.main.viewmodel.HomeInitViewModel;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import toast.ToastUtils;
import wendu.dsbridge.CompletionHandler;

/**
 * A web page of the exchange with a title bar and the JavaScript bridge (JsBridge), through
 * which the page opens native screens, asks for the login, checks for an app update and saves
 * images. Links to the exchange's own pages open native screens instead (UrlRouter).
 */
public class BridgeWebViewActivity extends BaseWebViewActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_APP_MODE = "appMode";

    public ActivityBridgeWebViewBinding binding;

    /**
     * Runs the update check the page asks for; its result shows the update dialog.
     */
    public HomeInitViewModel appUpdater;

    /**
     * The page's pending login request: answered with the session once the user is back signed
     * in, or, after a logout, signed in again.
     */
    public CompletionHandler loginCallback;

    private String url;

    /**
     * Opens url under the given title; an empty title takes the page's own. With appMode the page
     * is loaded in its in-app form, which carries the language and app version in its path.
     */
    public static void start(Context context, String url, String title, boolean appMode) {
        Intent intent = new Intent(context, BridgeWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_APP_MODE, appMode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBridgeWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        url = getIntent().getStringExtra(EXTRA_URL);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        boolean appMode = getIntent().getBooleanExtra(EXTRA_APP_MODE, false);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        if (appMode) {
            url = WebAuthHelper.buildAppUrl(url);
        }
        binding.titleText.setText(title == null ? "" : title);
        binding.ivBack.setOnClickListener(new NavClickListener(this, 0));
        binding.ivMenu.setOnClickListener(new NavClickListener(this, 1));

        appUpdater = new ViewModelProvider(this).get(HomeInitViewModel.class);
        // Any kind ResultObserver has no own branch for shows the update dialog.
        appUpdater.getAppUpdate().observe(this, new ResultObserver(this, 99));

        WebView webView = binding.webView;
        setupWebView(webView);
        webView.addJavascriptInterface(new JsBridge(this), "AppBridge");
        webView.setWebViewClient(new BridgeWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
                binding.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A title given by the caller stays; otherwise the page's own is shown.
                if (TextUtils.isEmpty(binding.titleText.getText()) && !TextUtils.isEmpty(pageTitle)) {
                    binding.titleText.setText(pageTitle);
                }
            }
        });
        loadPage(webView, url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Answers the page's login request once a session exists again.
        if (loginCallback != null && UserSession.instance.isLoggedIn()) {
            loginCallback.complete(WebAuthHelper.buildAuthJson());
            loginCallback = null;
            WebAuthHelper.syncCookies(url);
            binding.webView.reload();
        }
    }

    /**
     * Gives a web view made for this screen the same settings, JavaScript bridge and link handling
     * as the page's own, so a page shown in it reaches the app the same way.
     */
    public void attachWebView(WebView webView) {
        setupWebView(webView);
        webView.addJavascriptInterface(new JsBridge(this), "AppBridge");
        webView.setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * The title bar's menu: shares the page's link.
     */
    public void onMenuClick() {
        String current = binding.webView.getUrl();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(current) ? url : current);
        startActivity(Intent.createChooser(send, binding.titleText.getText()));
    }

    @Override
    public void onBackPressed() {
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (binding != null) {
            binding.webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Saves the image the page names into the gallery and tells the page whether it worked. msg is
     * the bridge payload: JSON with a "url" (or "imgUrl") that is either a web address or a
     * base64 data URL, or the address alone.
     */
    public static void downloadImage(BridgeWebViewActivity activity, Object msg, CompletionHandler callback) {
        String source = msg == null ? "" : msg.toString();
        try {
            JSONObject json = new JSONObject(source);
            source = json.optString("url", json.optString("imgUrl", ""));
        } catch (Exception ignored) {
            // A payload that is not JSON is the address itself.
        }
        if (TextUtils.isEmpty(source)) {
            if (callback != null) callback.complete(false);
            return;
        }
        final String imageSource = source;
        Observable.fromCallable(() -> {
                    Bitmap bitmap;
                    if (imageSource.startsWith("data:image")) {
                        byte[] bytes = Base64.decode(imageSource.substring(imageSource.indexOf(',') + 1), Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    } else {
                        bitmap = Glide.with(activity).asBitmap().load(imageSource).submit().get();
                    }
                    Uri uri = FileUtils.saveBitmapToGallery(activity, bitmap);
                    return uri != null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> {
                    ToastUtils.showShort(activity.getString(saved ? R.string.core_image_saved : R.string.core_image_save_failed));
                    if (callback != null) callback.complete(saved);
                }, error -> {
                    ToastUtils.showShort(activity.getString(R.string.core_image_save_failed));
                    if (callback != null) callback.complete(false);
                });
    }
}
