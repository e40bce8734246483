/*
 * Routes each home drawer entry to its screen: one HomeDrawMenuClickListener is made per entry,
 * and its fixed action index picks a branch in onClick. Most branches open an activity, web page
 * or Flutter route from the fragment's host activity and then call closeDrawer. Indexes 0, 11 and
 * 17 only call selectMainTab, and 19 and 20 open screens without closing the drawer. Some branches
 * first check the login state or a stored flag, so the same index can lead to different screens.
 */
package io.garvotix.exchange.dashboard.menu

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import flutter.BackgroundMode
import com.ascendex.exchange.R
import com.tencent.mmkv.MMKV
import io.garvotix.exchange.account.ui.login.SsoLoginActivity
import io.garvotix.exchange.account.ui.mine.chat.HelpCenterActivity
import io.garvotix.exchange.balance.entity.CoinNameBean
import io.garvotix.exchange.balance.ui.margin.PurchasePointCardActivity
import io.garvotix.exchange.core.configcache.WebLinks
import io.garvotix.exchange.core.flutter.MainFlutterActivity
import io.garvotix.exchange.dashboard.buysell.ActivityBuySellConvert
import io.garvotix.exchange.dashboard.earn.ui.DashBoardEarnActivity
import io.garvotix.exchange.dashboard.entity.QuickTradeType
import io.garvotix.exchange.dashboard.p2p.P2pActivity
import io.garvotix.exchange.home.ui.bank.BuyCoinWithBankCardActivity
import io.garvotix.exchange.home.ui.card.BoosterCardActivity
import io.garvotix.exchange.home.ui.ecology.BtmxEcologyActivity
import io.garvotix.exchange.home.ui.zalvara.ZalvaraActivity
import io.garvotix.exchange.main.MainActivity
import io.garvotix.exchange.main.webview.BridgeWebViewActivity
import io.garvotix.exchange.market.ui.etf.EtfMarketAssetActivity
import io.garvotix.exchange.market.ui.etf.about.EtfAboutActivity
import io.garvotix.exchange.market.ui.plate.PlateDetailActivity
import io.garvotix.exchange.trading.entitytype.ExchangeType
import io.garvotix.exchange.trading.entitytype.TradingType
import io.garvotix.exchange.trading.options.OptionsActivity
import io.garvotix.library.core.language.LanguageUtil
import app.websocket.ApiHostProvider
import app.auth.session.UserSession

/** Handles clicks on the home drawer menu entries; [action] is the index of the clicked entry. */
class HomeDrawMenuClickListener(
    @JvmField val fragment: HomeDrawFragment,
    @JvmField val action: Int
) : View.OnClickListener {
    /**
     * The index is fixed when the listener is built, so a click only runs the one branch for that
     * index; any index outside 0..22, such as 23 or -1, falls through to the options screen.
     */
    override fun onClick(v: View) {
        // The branches use requireContext, requireActivity or getHostActivity as their source of
        // context, so a click after the fragment is detached may throw from the require calls.
        when (action) {
            // Switching a main tab does not call closeDrawer here, unlike most other entries.
            0 -> fragment.selectMainTab(0)
            1 -> {
                // A logged-in user goes to wallet subpage 0, and anyone else is sent to login with
                // 0; closeDrawer runs in both cases.
                if (UserSession.instance.isLoggedIn) {
                    MainActivity.openWalletSubPage(fragment.requireContext(), 0)
                } else {
                    SsoLoginActivity.openLogin(
                        fragment.requireActivity(),
                        0
                    )
                }
                fragment.closeDrawer()
            }
            2 -> {
                ZalvaraActivity.start(fragment.getHostActivity())
                fragment.closeDrawer()
            }
            3 -> {
                WebLinks.openLuckyDrop(fragment.getHostActivity())
                fragment.closeDrawer()
            }
            4 -> {
                // The Flutter screen opens on the "welfare_center" route, and
                // destroy_engine_with_activity is set to true in the same intent.
                val backgroundMode = BackgroundMode.background
                fragment.startActivity(
                    Intent(
                        fragment.requireContext(),
                        MainFlutterActivity::class.java
                    )
                        .putExtra("route", "welfare_center")
                        .putExtra("background_mode", backgroundMode)
                        .putExtra("destroy_engine_with_activity", true)
                )
                fragment.closeDrawer()
            }
            5 -> {
                // The coin name here is null with FUTURES, while entry 16 passes an empty string
                // with no exchange type and entry 22 passes an empty string with MARGIN.
                MainActivity.openTradeWithCoin(
                    fragment.requireActivity(), CoinNameBean(
                        null, TradingType.BUY, ExchangeType.FUTURES
                    )
                )
                fragment.closeDrawer()
            }
            6 -> {
                WebLinks.openFuturesBonusTasks(fragment.requireActivity())
                fragment.closeDrawer()
            }
            7 -> {
                // Chinese locales use the string resource, and every other locale gets the literal
                // "Inscription"; the second start argument is always null.
                val inscription = if (LanguageUtil.isChinese()) {
                    fragment.getString(R.string.app_inscription)
                } else {
                    "Inscription"
                }
                PlateDetailActivity.launcher.start(
                    fragment.requireActivity(),
                    null,
                    inscription
                )
                fragment.closeDrawer()
            }
            8 -> {
                // The URL is built by joining baseUrl, the language code and
                // "/kits/futures-partner" with no separator between the first two; for a code "en"
                // the result is baseUrl + "en/kits/futures-partner". The title is an empty string.
                BridgeWebViewActivity.start(
                    fragment.requireActivity(),
                    ApiHostProvider.getInstance().baseUrl + LanguageUtil.getLanguageCode() + "/kits/futures-partner",
                    "",
                    false
                )
                fragment.closeDrawer()
            }
            9 -> {
                PurchasePointCardActivity.start(fragment.getHostActivity())
                fragment.closeDrawer()
            }
            10 -> {
                BoosterCardActivity.start(fragment.getHostActivity())
                // The analytics event is logged after the activity start call, and then the drawer
                // is closed.
                AnalyticsTracker.logSimpleEvent("理财倍增卡点击")
                fragment.closeDrawer()
            }
            11 -> fragment.selectMainTab(1)
            12 -> {
                val activity = fragment.getHostActivity()
                activity.startActivity(
                    Intent(
                        activity,
                        HelpCenterActivity::class.java
                    )
                )
                fragment.closeDrawer()
            }
            13 -> {
                // The flag "isFirst_etf" defaults to true, so the first click shows the ETF about
                // screen and stores false; every later click opens the ETF market asset screen
                // instead. The !! throws if defaultMMKV returns null.
                if (MMKV.defaultMMKV()!!.decodeBool("isFirst_etf", true)) {
                    fragment.startActivity(
                        Intent(
                            fragment.getHostActivity(),
                            EtfAboutActivity::class.java
                        )
                    )
                    MMKV.defaultMMKV()!!.encode("isFirst_etf", false)
                } else {
                    fragment.startActivity(
                        Intent(
                            fragment.getHostActivity(),
                            EtfMarketAssetActivity::class.java
                        )
                    )
                }
                fragment.closeDrawer()

            }
            14 -> {
                val activity = fragment.getHostActivity()
                activity.startActivity(
                    Intent(
                        activity,
                        BtmxEcologyActivity::class.java
                    )
                )
                AnalyticsTracker.logSimpleEvent("BTMX生态")
                fragment.closeDrawer()
            }
            // This entry opens nothing and only closes the drawer.
            15 -> {
                fragment.closeDrawer()
            }
            16 -> {
                MainActivity.openTradeWithCoin(
                    fragment.requireActivity(),
                    CoinNameBean("", TradingType.BUY)
                )
                fragment.closeDrawer()
            }
            17 -> {
                fragment.selectMainTab(3)
            }
            18 -> {
                val context = fragment.requireContext()
                val intent = Intent(context, DashBoardEarnActivity::class.java)
                // goAssetPage is set to false, and the activity is started from the fragment's
                // context rather than from the fragment.
                intent.putExtra("goAssetPage", false)
                context.startActivity(intent)
                fragment.closeDrawer()
            }
            19 -> {
                // A guest is sent to the bank-card login flow, and a logged-in user goes straight
                // to the bank-card purchase screen; neither path calls closeDrawer.
                if (!UserSession.instance.isLoggedIn) {
                    SsoLoginActivity.openLoginForBankCard(fragment.requireActivity())
                } else {
                    val activity = fragment.requireActivity()
                    activity.startActivity(
                        Intent(
                            activity,
                            BuyCoinWithBankCardActivity::class.java
                        )
                    )
                }

            }
            20 -> {
                P2pActivity.openBuyTab(fragment.requireActivity())
            }
            21 -> {
                // The host activity is cast to AppCompatActivity, which throws ClassCastException
                // if the host is of another type. The third argument is an empty string.
                ActivityBuySellConvert.launch(
                    fragment.getHostActivity() as AppCompatActivity,
                    QuickTradeType.SWAP,
                    ""
                )
                fragment.closeDrawer()
            }
            22 -> {
                MainActivity.openTradeWithCoin(
                    fragment.requireActivity(),
                    CoinNameBean("", TradingType.BUY, ExchangeType.MARGIN)
                )
                fragment.closeDrawer()
            }
            else -> {
                OptionsActivity.launcher.start(fragment.requireContext(), -1, false)
                fragment.closeDrawer()
            }
        }
    }
}
