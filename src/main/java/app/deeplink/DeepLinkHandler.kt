/*
 * Routes a JSON payload to a screen, with the "p" field choosing the page. The other fields carry
 * the symbol, product or URL, each with a fixed default. With no activity or no page, the home tab
 * opens. Staking, defi and fiat send a logged-out user to login instead. A page value that matches
 * no branch leaves the app where it is.
 */
package app.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import app.auth.session.UserSession
import app.balance.observer.BorrowCallback
import app.cache.ConfigCacheRegistry
import io.garvotix.exchange.account.ui.login.LoginNavigator
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.dashboard.buysell.fund.AccountFundLauncher
import io.garvotix.exchange.home.ui.defi.DeFiProductDetailActivity
import io.garvotix.exchange.home.ui.staking.AllStakingDetailActivity
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity
import io.garvotix.exchange.main.MainNavigator
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.reactivex.Observable
import org.json.JSONObject

object DeepLinkHandler {

    fun route(activity: Activity?, json: JSONObject) {
        if (activity == null) {
            // No activity to start from: the home tab opens from the application.
            MainNavigator.openTab(BMApplication.getInstance(), 0)
            return
        }

        // optString returns "" for a missing key, so a payload without "p" takes the next branch.
        val page = json.optString("p")
        if (TextUtils.isEmpty(page)) {
            MainNavigator.openTab(activity, 0)
            return
        }

        when {
            page == "kline" -> {
                // The chart page reads its pair from "symbol", while the trade pages below use
                // "s".
                val coinName = json.optString("symbol", "BTC/USDT")
                KLineNewActivity.start(activity, coinName, ExchangeType.CASH)
            }
            TextUtils.equals(page, "cash") -> {
                val coinName = json.optString("s", "BTC/USDT")
                // Cash and margin differ only in the ExchangeType; both open the trade screen on
                // the buy side.
                val coinNameBean = CoinNameBean(coinName, TradingType.BUY, ExchangeType.CASH)
                MainNavigator.openTradeWithCoin(activity, coinNameBean)
            }
            TextUtils.equals(page, "margin") -> {
                val coinName = json.optString("s", "BTC/USDT")
                val coinNameBean = CoinNameBean(coinName, TradingType.BUY, ExchangeType.MARGIN)
                MainNavigator.openTradeWithCoin(activity, coinNameBean)
            }
            TextUtils.equals(page, "futures") -> {
                val coinName = json.optString("s", "BTC-PERP")
                ConfigCacheRegistry.getInstance()
                val productCache = ConfigCacheRegistry.getFuturesProductCache()
                val product = productCache.getProductFutures(coinName)
                // A contract missing from the list reaches the callback's failure, which opens BTC-PERP.
                val observable = Observable.fromCallable { product }
                // The product is looked up before the Observable exists; fromCallable only hands
                // that result to BorrowCallback.
                observable.subscribe(BorrowCallback(2, activity, coinName))
            }
            TextUtils.equals(page, "web") -> {
                val url = json.optString("url")
                val openExternal = json.optString("o", "0")
                // Only "1" opens an external app; any other value, including the default "0",
                // loads the URL in the in-app bridge web view.
                if (openExternal == "1") {
                    // Starting the view intent can throw, for example when no app handles the URI.
                    // The error is then printed and nothing opens.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    BridgeWebViewActivity.start(activity, url, "", false)
                }
            }
            TextUtils.equals(page, "staking") -> {
                if (!UserSession.instance.isLoggedIn) {
                    LoginNavigator.startLogin(activity)
                    // Returning makes the login screen the only navigation for this link.
                    return
                }
                val coinName = json.optString("s", "ORN")
                AllStakingDetailActivity.start(activity, coinName)
            }
        }

        // The when above has no else, so every page also reaches this chain. The page names don't
        // overlap, so at most one branch across both parts runs.
        if (TextUtils.equals(page, "defi")) {
            if (!UserSession.instance.isLoggedIn) {
                LoginNavigator.startLogin(activity)
                return
            }
            val productName = json.optString("s", "HARD-USDX")
            DeFiProductDetailActivity.start(activity, productName)
        } else if (TextUtils.equals(page, "market")) {
            MainNavigator.openTab(activity, 1)
        } else if (TextUtils.equals(page, "balance")) {
            MainNavigator.openTab(activity, 4)
        } else if (TextUtils.equals(page, "invite")) {
            // Invite only fetches user info, and only when the activity is a BaseActivity;
            // otherwise nothing happens.
            if (activity is BaseActivity) {
                BMApplication.getInstance()
                BMApplication.fetchUserInfo(activity)
            }
        } else if (TextUtils.equals(page, "ralvovo")) {
            MainNavigator.openFutures(activity)
        } else if (TextUtils.equals(page, "fiat")) {
            if (UserSession.instance.isLoggedIn) {
                AccountFundLauncher.start(activity, "0")
            } else {
                // Logged-out fiat links open login with mode -1 rather than the plain startLogin
                // used for staking and defi.
                LoginNavigator.startLoginWithMode(activity, -1)
            }
        }
    }
}
