/*
 * Exposes native actions to page JavaScript in a BridgeWebViewActivity; each method takes the
 * page's message, mostly a JSON string, plus a callback for a reply. Handlers parse the fields
 * they need with JSONObject, check UserSession where an account is required, start another screen,
 * and usually finish the current activity. JavascriptInterface methods run off the UI thread, so
 * the title and permission paths post their work to the title bar view. Callbacks are answered
 * directly only by getUserAuth; login and logout store theirs on the activity as loginCallback.
 */
package app.webview;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.core.content.ContextCompat;
import androidx.room.DispatchRunnable;

import dispatch.UiActionTask;

import io.garvotix.exchange.account.ui.login.LoginNavigator;
import io.garvotix.exchange.account.ui.mine.community.JoinCommunityActivity;
import io.garvotix.exchange.account.ui.mine.kyc.KycNavigator;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.balance.ui.future.model.TransferType;
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity;
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity;
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.main.MainNavigator;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.entitytype.TradingType;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.session.UserSession;
import wendu.dsbridge.CompletionHandler;

/**
 * 和前端交互的桥
 */
public final class JsBridge {

    /**
     * All navigation and finish calls target this activity.
     */
    public final BridgeWebViewActivity activity;

    public JsBridge(BridgeWebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void openTrade(Object msg, CompletionHandler jsCallback) {
        if (msg != null) {
            try {
                // A message that is not valid JSON throws JSONException, which is printed and
                // ignored, so nothing opens.
                JSONObject jsonObject = new JSONObject(msg.toString());
                String symbol = jsonObject.optString("symbol");
                if (!TextUtils.isEmpty(symbol)) {
                    // getString throws when tradeType is missing, so a message with a symbol but
                    // no tradeType opens nothing.
                    ExchangeType exchangeType = ExchangeType.getExchangeTypeByAc(jsonObject.getString("tradeType"));
                    // The symbol is upper-cased, e.g. btc_usdt becomes BTC_USDT, and the trade
                    // screen opens on the buy side.
                    CoinNameBean bean = new CoinNameBean(symbol.toUpperCase(), TradingType.BUY, exchangeType);
                    MainActivity.openTradeWithCoin(activity, bean);
                    activity.finish();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @JavascriptInterface
    public void openKyc(Object msg, CompletionHandler jsCallback) {
        // Opens the KYC flow unconditionally; msg is ignored.
        KycNavigator.start(activity);
        activity.finish();
    }

    @JavascriptInterface
    public void goToAppLogin(Object msg, CompletionHandler jsCallback) {
        // Only a non-empty message starts login, and only when no user is logged in; a logged-in
        // session gets no reply.
        if (!TextUtils.isEmpty(msg.toString())) {
            if (!UserSession.instance.isLoggedIn()) {
                // Callback is stored on the activity before login starts.
                activity.loginCallback = jsCallback;
                LoginNavigator.start(activity);
            }
        }
    }

    @JavascriptInterface
    public void goToCommunity(Object msg, CompletionHandler jsCallback) {
        // Community screen replaces this one.
        activity.startActivity(new Intent(activity, JoinCommunityActivity.class));
        activity.finish();
    }


    @JavascriptInterface
    public void getUserAuth(Object msg, CompletionHandler jsCallback) {
        // Reply is the JSON from WebAuthHelper.buildAuthJson, with code 0 when logged in and -1
        // otherwise.
        String callbackJson = WebAuthHelper.buildAuthJson();
        jsCallback.complete(callbackJson);

    }

    /**
     * Takes no callback, so the page cannot await a reply.
     */
    @JavascriptInterface
    public void setupTitle(Object msg) {
        if (msg != null) {
            try {
                JSONObject jsonObject = new JSONObject(msg.toString());
                String title = jsonObject.optString("title");
                if (!TextUtils.isEmpty(title)) {
                    // Posting to the title bar view runs the task on the UI thread, as view work
                    // requires; an empty or missing title does nothing.
                    activity.binding.titleBar.post(new UiActionTask(19, this, title));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void updateApp(Object msg, CompletionHandler jsCallback) {
        // Starts an update check through the activity's appUpdater with false as its argument.
        activity.appUpdater.checkUpdate(false);
    }

    @JavascriptInterface
    public void appDownloadImg(Object msg, CompletionHandler jsCallback) {
        // Both storage read and write permissions must already be granted for the download to
        // start directly.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            BridgeWebViewActivity.downloadImage(activity, msg, jsCallback);
        } else {
            // Without both permissions the message and callback are posted to the UI thread
            // instead of downloading here.
            activity.binding.titleBar.post(new DispatchRunnable(this, msg, 10, jsCallback));
        }
    }

    @JavascriptInterface
    public void appLogout(Object msg, CompletionHandler jsCallback) {
        msg.toString();

        // Callback is kept before logging out so the activity holds it while the login screen
        // runs.
        activity.loginCallback = jsCallback;
        UserSession.instance.logout();
        LoginNavigator.start(activity);
    }

    @JavascriptInterface
    public void openBalanceHome(Object msg, CompletionHandler jsCallback) {
        msg.toString();
        // Opens the wallet at sub-page 0 and closes this screen.
        MainNavigator.openWalletSubPage(activity, 0);
        activity.finish();

    }

    @JavascriptInterface
    public void openTransfer(Object msg, CompletionHandler jsCallback) {
        msg.toString();
        // A logged-out user returns here without navigating and without finishing the activity.
        if (!UserSession.instance.isLoggedIn()) {

            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());
            String assetCode = jsonObject.optString("assetCode");
            String transferFrom = jsonObject.optString("transferFrom");
            String transferTo = jsonObject.optString("transferTo");
            // From transferFrom spot and transferTo future this builds spot_to_future; missing
            // fields give empty strings, e.g. _to_.
            String matchType = transferFrom + "_to_" + transferTo;
            TransferType targetType = null;
            for (TransferType type : TransferType.values()) {
                // Picks the first TransferType, in declaration order, whose name contains _to_
                // and, ignoring case, appears inside the built string.
                if (matchType.toLowerCase().contains(type.getTypeName().toLowerCase()) && type.getTypeName().toLowerCase().contains("_to_")) {
                    targetType = type;
                    break;
                }
            }
            // No matching type means no screen opens, yet the activity is still finished below.
            if (targetType != null) {
                TransferFundActivity.start(activity, assetCode, targetType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after success, no match or a JSON error alike.
        activity.finish();
    }

    @JavascriptInterface
    public void openDepositWithDraw(Object msg, CompletionHandler jsCallback) {
        msg.toString();
        if (!UserSession.instance.isLoggedIn()) {

            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg.toString());
            // A missing isDeposit reads as false, so the withdraw screen opens.
            boolean isDeposit = jsonObject.optBoolean("isDeposit");
            String assetCode = jsonObject.optString("assetCode");
            if (isDeposit) {
                DepositCoinActivity.start(activity, assetCode);
            } else {
                String assetName = jsonObject.optString("assetName");
                // An absent assetName is passed as an empty string.
                WithdrawActivity.start(activity, assetCode, TextUtils.isEmpty(assetName) ? "" : assetName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.finish();
    }

    @JavascriptInterface
    public void openNewWindow(Object msg, CompletionHandler jsCallback) {
        if (msg != null) {
            try {
                JSONObject jsonObject = new JSONObject(msg.toString());
                String url = jsonObject.optString("url");
                boolean isTarget = jsonObject.optBoolean("isTarget");
                // Both a non-empty url and isTarget true are required; this activity stays open
                // beneath the new one.
                if (!TextUtils.isEmpty(url) && isTarget) {
                    BridgeWebViewActivity.start(activity, url, "", false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
