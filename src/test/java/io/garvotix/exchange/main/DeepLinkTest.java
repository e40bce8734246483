package io.garvotix.exchange.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jiguang.privates.push.api.NotificationMessage;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity;
import io.garvotix.exchange.core.push.MyJPushReceiver;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.garvotix.exchange.main.webview.UrlRouter;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import io.garvotix.exchange.trading.ui.cash.PageCashFragment;
import io.garvotix.exchange.trading.ui.futures.HomeFuturesFragment;
import io.garvotix.exchange.trading.ui.leverage.PageMarginFragment;
import testsupport.AppTest;

/**
 * Links into the app: a tapped notification opens the screen its payload names from the screen in
 * front (a screen that needs an account sends a guest to log in), and a web link to the app opens
 * the page it carries in the in-app browser, and one to a spot or margin pair or a futures contract
 * shows that pair on the trade page.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest extends AppTest {

    /** Taps a notification whose custom payload is the given JSON; answers the screen then opened. */
    private static Intent tap(String payload) throws Exception {
        Activity front = open(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        Bundle extras = new Bundle();
        extras.putString("payload", new org.json.JSONObject().put("payload", payload).toString());
        new MyJPushReceiver().onNotificationClicked(RuntimeEnvironment.getApplication(),
                new NotificationMessage("1", "Price alert", "ETH/USDT", extras));
        waitFor("the linked screen", () -> shadowOf(front).peekNextStartedActivity() != null);
        return shadowOf(front).getNextStartedActivity();
    }

    @Test
    public void notificationOpensTheNamedPair() throws Exception {
        Intent opened = tap("{\"p\":\"kline\",\"symbol\":\"eth/usdt\"}");
        assertEquals(KLineNewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("ETH/USDT", opened.getStringExtra("symbol"));
    }

    @Test
    public void guestIsSentToLogInForAnAccountScreen() throws Exception {
        Intent opened = tap("{\"p\":\"staking\",\"s\":\"ETH\"}");
        assertEquals(SsoLoginActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void notificationForAnUnlistedContractOpensBtcPerpFutures() throws Exception {
        Intent opened = tap("{\"p\":\"futures\",\"s\":\"DOGE-PERP\"}");
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        CoinNameBean coin = opened.getParcelableExtra("main_coin");
        assertEquals("BTC-PERP", coin.getCoinName());
        assertEquals(ExchangeType.FUTURES, coin.getExchangeType());
    }

    @Test
    public void webLinkOpensItsPageInTheApp() {
        // The system hands the app's links to the launcher, which passes them to the main screen.
        Context app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://openPage?url=https://www.example.com/en/support"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);
        SplashActivity splash = open(SplashActivity.class, link.setClassName(app, handler.activityInfo.name));
        waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = open(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        waitFor("the page", () -> shadowOf(main).peekNextStartedActivity() != null
                && BridgeWebViewActivity.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
        assertEquals("https://www.example.com/en/support", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void webLinksToASpotOrMarginPairShowThatPairOnTheTradePage() {
        logIn();
        SettingsActivity front = open(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        assertTrue(UrlRouter.openUrl(front, server.server().url() + "en/cashtrade-spottrading/usdt/eth"));
        Intent trade = shadowOf(front).getNextStartedActivity();
        CoinNameBean coin = trade.getParcelableExtra("main_coin");
        assertEquals("ETH/USDT", coin.getCoinName());
        assertEquals(ExchangeType.CASH, coin.getExchangeType());
        MainActivity spot = open(MainActivity.class, trade);
        waitFor("ETH/USDT on the spot page", () -> "ETH/USDT".equals(pairShown(spot, PageCashFragment.class)));

        // A link followed from the trade page to a margin pair.
        MainActivity margin = follow(spot, "en/margin-trading/usdt/sol");
        waitFor("SOL/USDT on the margin page", () -> "SOL/USDT".equals(pairShown(margin, PageMarginFragment.class)));
    }

    @Test
    public void aWebLinkToAFuturesContractShowsItOnTheTradePage() {
        logIn();
        SettingsActivity front = open(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        MainActivity futures = follow(front, "en/futures-perpetualcontract-trading/eth-perp");
        waitFor("ETH-PERP on the futures page", () -> "ETH-PERP".equals(pairShown(futures, HomeFuturesFragment.class)));
    }

    @Test
    public void aWebLinkToAnUnlistedContractShowsBtcPerpOnTheFuturesPage() {
        logIn();
        SettingsActivity front = open(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        MainActivity futures = follow(front, "en/futures-perpetualcontract-trading/doge-perp");
        waitFor("BTC-PERP on the futures page", () -> "BTC-PERP".equals(pairShown(futures, HomeFuturesFragment.class)));
    }

    /** Follows a link to the exchange's site from a screen; answers the main screen it opens. */
    private MainActivity follow(AppCompatActivity from, String path) {
        assertTrue(UrlRouter.openUrl(from, server.server().url() + path));
        // The last screen the link started (the trade page may have started others before it).
        Intent opened = null;
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            opened = next;
        }
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        return open(MainActivity.class, opened);
    }

    /** The pair the shown trade page of the kind names at its top, or null. */
    private static String pairShown(MainActivity main, Class<? extends Fragment> kind) {
        Fragment page = fragment(main, kind, f -> f.getView() != null && f.isResumed());
        TextView name = page == null ? null : page.requireView().findViewById(R.id.nav_tv);
        return name == null || !name.isShown() ? null : text(name);
    }
}
