/*
 * Routes a web link to a native screen. openUrl parses the URL and continues only when
 * isTrustedHost accepts the host, either exactly, as a subdomain of a trustedHosts entry, or as a
 * subdomain of the API base host. It then trims the path and tests it against a fixed sequence of
 * patterns, and the first match launches its screen. Many routes first check the login state held
 * by UserSession or ask the product caches whether a coin or pair exists, and some read parameters
 * through parseQuery. False means a malformed URL, an untrusted host, no matching pattern, or an
 * unknown kline pair.
 */
package io.garvotix.exchange.main.webview

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import com.ascendex.exchange.R

import toast.ToastUtil

import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.account.ui.mine.kyc.KYCActivity
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity
import io.garvotix.exchange.account.ui.regist.SsoRegisterActivity
import io.garvotix.exchange.account.ui.regist.util.RegisterContent
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.balance.ui.future.model.TransferType
import io.garvotix.exchange.balance.ui.margin.PurchasePointCardActivity
import io.garvotix.exchange.balance.ui.transferfund.TransferFundActivity
import io.garvotix.exchange.balance.ui.wallet.DepositCoinActivity
import io.garvotix.exchange.balance.ui.wallet.WithdrawActivity
import io.garvotix.exchange.balance.ui.wallet.coinlist.CoinListActivity
import io.garvotix.exchange.base.ui.BaseActivity
import io.garvotix.exchange.base.ui.verify.TwoVerifyCheckDialogFragment
import io.garvotix.exchange.core.BMApplication
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.buysell.fund.AccountFundLauncher
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.dashboard.overview.adapter.MARKETS_SORT_TAG
import io.garvotix.exchange.dashboard.p2p.P2pNavigator
import io.garvotix.exchange.home.ui.card.AirDropActivity
import io.garvotix.exchange.home.ui.card.BoosterCardActivity
import io.garvotix.exchange.home.ui.ecology.BtmxEcologyActivity
import io.garvotix.exchange.home.ui.zalvara.ZalvaraActivity
import io.garvotix.exchange.home.ui.zalvara.ZalvaraDetailActivity
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.market.ui.plate.PlateDetailActivity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.library.core.language.LanguageUtil

import java.net.MalformedURLException
import java.net.URL
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

import app.websocket.ApiHostProvider
import app.auth.session.UserSession
import app.cache.ConfigCacheRegistry

// Opens native screens for links on trusted hosts; returns false when a link is not handled.
@Suppress("unused")
object UrlRouter {
    /**
     * Read on every call by isTrustedHost, first for an exact host match and then for subdomain
     * matches; its entries come from WebUrlInterceptor1, and because the set is mutable, anything
     * added at runtime widens which links are routed.
     */
    @JvmField
    val trustedHosts: HashSet<String> = WebUrlInterceptor1()

    /**
     * Only MalformedURLException from parsing is caught and turned into false; any other exception
     * raised while matching or launching a screen reaches the caller.
     */
    @JvmStatic
    fun openUrl(activity: AppCompatActivity, url: String): Boolean {
        try {
            val parsedUrl = URL(url)
            val host: String? = parsedUrl.host
            var path: String? = parsedUrl.path
            val query: String? = parsedUrl.query
            // An untrusted host skips all routing and ends at the final return false, leaving the
            // link to the caller.
            if (isTrustedHost(url, host)) {
                // Removes one leading and one trailing slash, so "/markets/" becomes "markets"; an
                // empty path stays empty and falls into the home-tab branch.
                if (path != null) {
                    if (path.startsWith("/")) path = path.substring(1)
                    if (path.endsWith("/")) path = path.substring(0, path.length - 1)
                }
                val hostname = parsedUrl.host
                val getQuery = parsedUrl.query
                // Branches are tried top to bottom and the first match wins. Most use endsWith, so
                // a language prefix does not matter: "/en/markets" opens tab 1. Order matters for
                // the contains checks: "zalvara/a/earn" reaches the zalvara branch before the earn
                // branch. All tests are case-sensitive, so "defi" does not match "DeFi" and ends
                // in the else branch.
                when {
                    path == null || TextUtils.isEmpty(path) || isSupportedLanguage(path) ||
                        path.endsWith("global-digital-asset-platform") -> MainActivity.openTab(
                        activity, 0)

                    path.endsWith("markets") -> MainActivity.openTab(activity, 1)

                    path.endsWith("point") -> PurchasePointCardActivity.start(activity)
                    path.endsWith("DeFi") -> MainActivity.openEarnDashboard(activity, false)
                    path.endsWith("staking") -> MainActivity.openEarnDashboard(activity, false)
                    // Matched but does nothing; openUrl still returns true, so the caller treats
                    // the link as handled.
                    path.endsWith("rewards/task-rewards") -> Unit
                    // "zalvara/abc/def" becomes "abc/def" and opens the detail screen with
                    // "abc" and "def". A single segment or nothing after the slash opens the
                    // zalvara list.
                    path.contains("zalvara/") -> {
                        val strTemps: String =
                            path.replace("zalvara/", "")
                        if (!TextUtils.isEmpty(strTemps)) {
                            // Segments after the second are ignored, so "zalvara/a/b/c" opens the
                            // detail with "a" and "b". Every "zalvara/" in the path is removed,
                            // not only the first.
                            val arr: Array<String> =
                                strTemps.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
                            if (arr.size > 1) {
                                ZalvaraDetailActivity.start(activity, arr[0], arr[1])
                            } else {
                                ZalvaraActivity.start(activity)
                            }
                        } else {
                            ZalvaraActivity.start(activity)
                        }
                    }
                    path.endsWith("platform-token") || path.endsWith("asd-nativetoken/overview") -> {
                        activity.startActivity(
                            Intent(
                                activity,
                                BtmxEcologyActivity::class.java
                            )
                        )
                    }
                    path.endsWith("ralvovo/entry") -> {
                        MainActivity.openFutures(activity)
                    }
                    path.endsWith("account-overview") -> MainActivity.openWalletSubPage(activity, 0)
                    path.endsWith("earn") -> MainActivity.openEarnDashboard(activity, false)
                    // Login-gated routes open their screen only when UserSession reports a login.
                    // Otherwise they start SsoLoginActivity for a result, and each request code
                    // passed in this method (300 to 310) differs from the others.
                    path.endsWith("account/security/kyc") -> {
                        if (UserSession.getInstance().isLoggedIn) {
                            KYCActivity.open(activity)
                        } else {
                            SsoLoginActivity.launchForResult(activity, 303)
                        }
                    }
                    path.endsWith("account/security") -> {
                        if (UserSession.getInstance().isLoggedIn) {
                            activity.startActivity(
                                Intent(
                                    activity,
                                    SafeCenterActivity::class.java
                                )
                            )
                        } else {
                            SsoLoginActivity.launchForResult(
                                activity,
                                304
                            )
                        }
                    }
                    path.endsWith("account/invite") -> {
                        if (UserSession.getInstance().isLoggedIn) {
                            // The activity is cast to BaseActivity, so this route needs the
                            // caller's activity to be one; any other type throws
                            // ClassCastException, which is not caught here.
                            BMApplication.getInstance()
                            BMApplication.fetchUserInfo(activity as BaseActivity)
                        } else {
                            SsoLoginActivity.launchForResult(
                                activity,
                                305
                            )
                        }
                    }
                    path.endsWith("airdrop") -> {
                        activity.startActivity(
                            Intent(
                                activity,
                                AirDropActivity::class.java
                            )
                        )
                    }
                    path.endsWith("asdcard") -> BoosterCardActivity.start(activity)
                    path.endsWith("account/assets/cash") -> {
                        if (UserSession.getInstance().isLoggedIn) {
                            MainActivity.openWalletSubPage(activity, 0)
                        } else {
                            SsoLoginActivity.launchForResult(
                                activity,
                                300
                            )
                        }
                    }
                    path.endsWith("account/assets/margin") -> {
                        if (UserSession.getInstance().isLoggedIn) {
                            MainActivity.openWalletSubPage(activity, 1)
                        } else {
                            SsoLoginActivity.launchForResult(
                                activity,
                                301
                            )
                        }
                    }
                    path.endsWith("account/assets/futures") -> {
                        if (UserSession.getInstance().isLoggedIn) {
                            MainActivity.openWalletSubPage(activity, 2)
                        } else {
                            SsoLoginActivity.launchForResult(
                                activity,
                                310
                            )
                        }
                    }
                    path.endsWith("login") -> {
                        if (UserSession.getInstance().isLoggedIn) {
                            // An existing session only shows a toast, and the branch still counts
                            // as handled.
                            ToastUtil.show(activity.resources.getString(R.string.app_already_login))
                        } else {
                            SsoLoginActivity.launch(activity)
                        }
                    }
                    path.endsWith("bank-otc") -> {
                        if (UserSession.getInstance().isLoggedIn) {
                            AccountFundLauncher.start(activity, "0")
                        } else {
                            SsoLoginActivity.launchForResult(activity, 302)
                        }
                    }
                    path.endsWith("register") || path.endsWith("beginner-reward") -> {
                        if (UserSession.getInstance().isLoggedIn) {
                            ToastUtil.show(activity.resources.getString(R.string.app_already_login))
                        } else {
                            // Pairs are split on "&", so "inviteCode=AB12&src=x" yields "AB12";
                            // without that key the register screen receives null.
                            val getParams = parseQuery(query, false)
                            val inviteCode = getParams["inviteCode"]
                            SsoRegisterActivity.start(
                                activity,
                                RegisterContent.RegisterType.EMAIL_REGISTER,
                                inviteCode
                            )
                        }
                    }
                    path.contains("assets/assets-transfer") -> {
                        if (UserSession.getInstance().isLoggedIn) {
                            val getParams = parseQuery(query, false)
                            // The transfer type is matched case-insensitively against
                            // TransferType.typeName. A missing or unknown value falls back to
                            // CASH_TO_MARGIN, and a missing or empty asset falls back to USDT. For
                            // example, "?transferType=xyz" alone opens USDT with CASH_TO_MARGIN.
                            val getPostTransferType = getParams["transferType"]
                            var getPostTransferCoin = getParams["asset"]
                            if (TextUtils.isEmpty(getPostTransferCoin)) {
                                getPostTransferCoin = "USDT"
                            }
                            if (getPostTransferType != null) {
                                val type =
                                    TransferType.values().firstOrNull { it.typeName.equals(getPostTransferType, ignoreCase = true) }
                                TransferFundActivity.start(
                                    activity,
                                    getPostTransferCoin,
                                    type ?: TransferType.CASH_TO_MARGIN
                                )
                            } else {
                                TransferFundActivity.start(
                                    activity,
                                    getPostTransferCoin,
                                    TransferType.CASH_TO_MARGIN
                                )
                            }
                        } else {
                            SsoLoginActivity.launchForResult(
                                activity,
                                306
                            )
                        }
                    }
                    path.contains("assets/assets-recharge") -> {
                        // The coin is the last path segment, so "assets/assets-recharge/btc" gives
                        // "btc". It is kept only when the product cache knows the asset; otherwise
                        // the symbol is empty and the coin list opens instead of the deposit
                        // screen.
                        val coinName =
                            if (!path.endsWith("aassets-recharge")) path.substring(path.lastIndexOf("/") + 1) else ""
                        val symbol = if (ConfigCacheRegistry.getProductCache()
                            .isKnownAsset(coinName)
                        ) coinName else ""
                        // Sub-users only see a toast. A logged-out user gets the login screen with
                        // request code 307 and the symbol in a Bundle under "symbol", so the
                        // chosen coin is passed on to login.
                        if (UserSession.getInstance().isLoggedIn) {
                            if (UserSession.getInstance().isSubuser) {
                                ToastUtil.show(activity.resources.getString(R.string.app_subaccoount_operation_not_supported))
                            } else {
                                if (TextUtils.isEmpty(symbol)) {
                                    CoinListActivity.start(
                                        activity,
                                        CoinListActivity.FromPage.FROM_DEPOSIT,
                                        null
                                    )
                                } else DepositCoinActivity.start(
                                    activity,
                                    symbol.uppercase(Locale.getDefault())
                                )
                            }
                        } else {
                            val extras: Bundle = Bundle().apply {
                                putString("symbol", symbol)
                            }
                            SsoLoginActivity.launchForResultWithBundle(
                                activity,
                                307,
                                extras
                            )
                        }
                    }
                    path.contains("assets/assets-withdraw") -> {
                        // Uses the same coin extraction as the deposit route: the last segment,
                        // kept only if the product cache knows it.
                        val coinName =
                            if (!path.endsWith("aassets-withdraw")) path.substring(path.lastIndexOf("/") + 1) else ""
                        val withdrawCoinName = if (ConfigCacheRegistry.getProductCache()
                            .isKnownAsset(coinName)
                        ) coinName else ""
                        if (UserSession.getInstance().isLoggedIn) {
                            if (UserSession.getInstance().isSubuser) {
                                ToastUtil.show(activity.resources.getString(R.string.app_subaccoount_operation_not_supported))
                            } else {
                                // When needsTwoFactorVerification() returns true, the coin list or
                                // the withdraw screen opens directly. When it returns false, only
                                // TwoVerifyCheckDialogFragment is shown.
                                if (UserSession.getInstance().needsTwoFactorVerification()) {
                                    if (TextUtils.isEmpty(withdrawCoinName)) {
                                        CoinListActivity.start(
                                            activity,
                                            CoinListActivity.FromPage.FROM_WITH_DRAW,
                                            null
                                        )
                                    } else WithdrawActivity.start(
                                        activity,
                                        withdrawCoinName.uppercase(Locale.getDefault()),
                                        ""
                                    )
                                } else {
                                    TwoVerifyCheckDialogFragment.newInstance(activity.getString(R.string.app_verify_dialog_withdraw))
                                        .show(
                                            activity.supportFragmentManager,
                                            "TwoVerifyCheckDialogFragment"
                                        )
                                }
                            }
                        } else {
                            // When logged out, the coin goes to the login screen under "symbol"
                            // with request code 308, as in the deposit route.
                            val extras: Bundle = Bundle().apply {
                                putString("symbol", withdrawCoinName)
                            }
                            SsoLoginActivity.launchForResultWithBundle(
                                activity,
                                308,
                                extras
                            )
                        }
                    }
                    path.contains("qtw") -> {
                        // Takes the segment at index 1 wherever "qtw" appears: "qtw/eth" gives
                        // "ETH", and a path without a slash passes an empty coin.
                        val coin: String? = if (path.contains("/")) {
                            path.split("/").dropLastWhile { it.isEmpty() }[1]
                        } else {
                            null
                        }
                        ActivityBuySellConvert.launch(activity,
                            QuickTradeType.BUY,
                            coin?.uppercase(Locale.getDefault()) ?: "",
                            "",
                            "",
                            "")
                    }
                    path.contains("qew") -> {
                        // Unlike the qtw route, values are not uppercased. "qew/btc-usdt" passes
                        // "btc" and "usdt", "qew/btc" passes "btc" and an empty second value, and
                        // "qew" alone passes only empty values.
                        if (path.contains("/")) {
                            val pair = path.split("/").dropLastWhile { it.isEmpty() }[1]
                            if (pair.contains("-")) {
                                ActivityBuySellConvert.launch(activity,
                                    QuickTradeType.EARN,
                                    pair.split("-").dropLastWhile { it.isEmpty() }[0],
                                    pair.split("-").dropLastWhile { it.isEmpty() }[1],
                                    "",
                                    "")
                            } else {
                                ActivityBuySellConvert.launch(activity,
                                    QuickTradeType.EARN,
                                    path.split("/").dropLastWhile { it.isEmpty() }[1],
                                    "",
                                    "",
                                    "")
                            }
                        } else {
                            ActivityBuySellConvert.launch(activity, QuickTradeType.EARN, "", "", "", "")
                        }
                    }
                    path.contains("cashtrade-spottrading/") -> {
                        // The route prefix counts as the first element, so
                        // "cashtrade-spottrading/usdt/btc" has three elements and its kline form
                        // has four.
                        val array = path.split("/").dropLastWhile { it.isEmpty() }
                        var size = array.size
                        if (path.endsWith("kline")) {
                            // The kline form reverses the two segments before "kline":
                            // "cashtrade-spottrading/usdt/btc/kline" becomes "BTC/USDT". An
                            // unknown product returns false rather than opening a default.
                            val kLineCurrent = (array[size - 2] + "/" + array[size - 3]).uppercase(Locale.getDefault())
                            if (!ConfigCacheRegistry.getProductCache()
                                .containsSymbol(kLineCurrent)
                            ) return false
                            KLineNewActivity.start(activity,
                                kLineCurrent,
                                ExchangeType.CASH)
                        } else {
                            // Here the last two segments are reversed:
                            // "cashtrade-spottrading/usdt/btc" becomes "BTC/USDT". An unknown
                            // product opens BTC/USDT instead of returning false.
                            val tradeCurrent = (array[size - 1] + "/" + array[size - 2]).uppercase(Locale.getDefault())
                            if (ConfigCacheRegistry.getProductCache().containsSymbol(tradeCurrent)
                            ) {
                                MainActivity.openTradeWithCoin(activity,
                                    CoinNameBean(tradeCurrent,
                                        TradingType.BUY,
                                        ExchangeType.CASH))
                            } else {
                                MainActivity.openTradeWithCoin(activity,
                                    CoinNameBean("BTC/USDT", TradingType.BUY, ExchangeType.CASH))
                            }
                        }
                    }
                    path.contains("margin-trading/") -> {
                        val array = path.split("/").dropLastWhile { it.isEmpty() }
                        var size = array.size
                        // Segments are handled as in the cash route but for margin:
                        // "margin-trading/usdt/eth/kline" opens the ETH/USDT margin kline, and an
                        // unknown pair returns false.
                        if (path.endsWith("kline")) {
                            val kLineCurrent = (array[size - 2] + "/" + array[size - 3]).uppercase(Locale.getDefault())
                            if (!ConfigCacheRegistry.getProductCache()
                                .containsSymbol(kLineCurrent)
                            ) return false
                            KLineNewActivity.start(activity,
                                kLineCurrent,
                                ExchangeType.MARGIN)
                        } else {
                            // Without kline, an unknown pair falls back to BTC/USDT on the margin
                            // trade screen instead of returning false.
                            val tradeCurrent = (array[size - 1] + "/" + array[size - 2]).uppercase(Locale.getDefault())
                            if (ConfigCacheRegistry.getProductCache().containsSymbol(tradeCurrent)
                            ) {
                                MainActivity.openTradeWithCoin(activity,
                                    CoinNameBean(tradeCurrent,
                                        TradingType.BUY,
                                        ExchangeType.MARGIN))
                            } else {
                                MainActivity.openTradeWithCoin(activity,
                                    CoinNameBean("BTC/USDT", TradingType.BUY, ExchangeType.MARGIN))
                            }
                        }
                    }
                    path.contains("futures-perpetualcontract-trading/") -> {
                        val array = path.split("/").dropLastWhile { it.isEmpty() }
                        val size = array.size
                        // Only the last segment is used, uppercased with Locale.ROOT rather than
                        // the default locale used by the other routes.
                        // "futures-perpetualcontract-trading/eth-perp" looks up ETH-PERP and falls
                        // back to BTC-PERP when the futures cache returns null.
                        val futuresCurrent = array[size - 1]
                        val product = ConfigCacheRegistry.getFuturesProductCache()
                            .getProductFutures(futuresCurrent.uppercase(Locale.ROOT))
                        if (product != null) {
                            MainActivity.openTradeWithCoin(activity,
                                CoinNameBean(futuresCurrent.uppercase(Locale.ROOT),
                                    TradingType.BUY,
                                    ExchangeType.FUTURES))
                        } else {
                            MainActivity.openTradeWithCoin(activity,
                                CoinNameBean("BTC-PERP", TradingType.BUY, ExchangeType.FUTURES))
                        }
                    }
                    path.contains("plate") -> {
                        // With splitNoSplit true the query is not split on "&": "assetZone=abc"
                        // gives "abc", while "assetZone=abc&x=1" splits on "=" into three parts
                        // and gives "abc&x". An empty id or the literal "plate" opens the markets
                        // list with the PLATE sort tag instead.
                        val getParams = parseQuery(query, true)
                        val plateId = getParams["assetZone"]
                        if (!TextUtils.isEmpty(plateId) && plateId != "plate") {
                            PlateDetailActivity.start(activity, null, plateId!!)
                        } else {
                            val extras: Bundle = Bundle().apply {
                                putSerializable("tag", MARKETS_SORT_TAG.PLATE)
                            }
                            MainActivity.openMarket(activity, extras)
                        }
                    }
                    path.contains("p2p") -> {
                        // Only a path ending in "p2p/sell" opens the sell side; every other path
                        // containing "p2p" opens buy.
                        if (path.endsWith("p2p/sell")) {
                            P2pNavigator.openP2pTab(activity, "SELL")
                        } else {
                            P2pNavigator.openP2pTab(activity, "BUY")
                        }
                    }
                    else -> return false
                }
                // Reached after any matched branch, including the no-op and toast-only ones.
                return true
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun parseQuery(query: String?, splitNoSplit: Boolean): HashMap<String, String> {
        val parameters = HashMap<String, String>()
        if (!TextUtils.isEmpty(query) && query!!.contains("=")) {
            if (query.contains("&") && !splitNoSplit) {
                for (item in query.split("&")) {
                    if (item.contains("=")) {
                        val keyValue: List<String> = item.split("=")
                        parameters[keyValue[0]] = keyValue[1]
                    }
                }
            } else if (query.contains("=")) {
                val keyValue: List<String> = query.split("=")
                parameters[keyValue[0]] = keyValue[1]
            }
        }
        return parameters
    }

    // A bare language code as path means the home page in that language.
    @JvmStatic
    fun isSupportedLanguage(path: String?): Boolean {
        // Matching is exact and case-sensitive: "ja" is accepted, "JA" only if
        // LanguageUtil.localeMap has that key, and "en/markets" never.
        var isOk = TextUtils.equals(path, "zh-cn") || TextUtils.equals(path,
            "zh-tw") || TextUtils
            .equals(path, "ja") || TextUtils.equals(path, "hi")
        if (!isOk) {
            isOk =
                LanguageUtil.localeMap.containsKey(path) || TextUtils.equals(path, "zh-cn")
                    || TextUtils
                    .equals(path, "zh-tw")
        }
        return isOk
    }

    @JvmStatic
    fun isTrustedHost(url: String, host: String?): Boolean {
        // Checks run from narrowest to widest: exact membership in trustedHosts, then a subdomain
        // of any entry, then a subdomain of the API base host.
        if (trustedHosts.contains(host)) {
            return true
        }
        if (TextUtils.equals("GooglePlay", "sample_test") && host!!.contains("sampleexchange")) {
            return true
        }
        for (trustedHost in trustedHosts) {
            if (isSameOrSubdomain(host!!, trustedHost)) {
                return true
            }
        }
        // Every "m." in the base host is removed before comparing, so a base host of
        // "m.example.com" admits "example.com" and "api.example.com". A malformed base URL is
        // rethrown as RuntimeException, which openUrl's MalformedURLException catch does not
        // handle.
        val baseUrl: String = ApiHostProvider.getInstance().baseUrl
        try {
            val baseDomain: String = URL(baseUrl).host.replace("m.", "")
            if (isSameOrSubdomain(host, baseDomain)) {
                return true
            }
        } catch (e: MalformedURLException) {
            throw RuntimeException(e)
        }
        return false
    }

    private fun isSameOrSubdomain(host: String?, domain: String?): Boolean {
        // Comparison is case-insensitive. The suffix always starts with a dot, so for
        // "example.com" the host "api.example.com" matches and "badexample.com" does not; a domain
        // given as ".example.com" also matches "example.com" itself. A null or empty side returns
        // false.
        if (host.isNullOrEmpty() || domain.isNullOrEmpty()) return false
        val h = host.lowercase(Locale.ROOT)
        val d = domain.lowercase(Locale.ROOT)
        val suffix = if (d.startsWith(".")) d else ".$d"
        return h == d.removePrefix(".") || h.endsWith(suffix)
    }
}
