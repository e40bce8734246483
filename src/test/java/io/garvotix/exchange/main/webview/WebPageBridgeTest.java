/*
 * Opens the in-app web page screen and calls its `JsBridge` methods directly from Java in place of
 * the page's script. Each callback is `answer::set`, so whatever the bridge would send back to the
 * page is captured in an `AtomicReference` and parsed as JSON. Loaded addresses are read from the
 * WebView's shadow and compared with the server's base URL plus a path. The first test hosts
 * `AccountFragment` in a bare activity. The other two take the intent started by a link helper.
 * The last one steps the lifecycle itself, because its reply only arrives once the page resumes
 * after sign-in.
 */
package io.garvotix.exchange.main.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import app.auth.session.UserSession;
import app.webview.JsBridge;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.entitytype.ExchangeType;
import testsupport.AppTest;

/**
 * In-app web pages: the account centre's announcements row opens the exchange's announcement page
 * in BridgeWebViewActivity, and the page's script reaches the app through the "AppBridge" object
 * (the signed-in user's auth for the page, a trade screen opened from the page).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageBridgeTest extends AppTest {

    @Test
    public void announcementsPageGetsTheSessionAndOpensATrade() throws Exception {
        // The session must exist before the bridge is asked, or the auth reply has no token to
        // give.
        logIn();
        // A plain `FragmentActivity` hosts the account centre. `commitNow` adds the fragment
        // synchronously, so its binding and views exist before the row is clicked.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AccountFragment()).commitNow();
        AccountFragment centre = fragment(main, AccountFragment.class);
        centre.binding.llAnnouncementSetting.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BridgeWebViewActivity.class.getName(), intent.getComponent().getClassName());

        BridgeWebViewActivity page = open(BridgeWebViewActivity.class, intent);
        assertEquals("Announcements", text(page.binding.titleText));
        String loaded = shadowOf(page.binding.webView).getLastLoadedUrl();
        // The expected address is the base URL with `en/announcement` appended directly, with no
        // separator added by the test.
        assertEquals(server.server().url() + "en/announcement", loaded);

        // The page's script asks the bridge for the user's auth.
        JsBridge bridge = (JsBridge) shadowOf(page.binding.webView).getJavascriptInterface("AppBridge");
        AtomicReference<Object> answer = new AtomicReference<>();
        // The reply that would normally go back to the page's script lands in `answer`. Its
        // `toString` is what gets parsed as JSON.
        bridge.getUserAuth("{}", answer::set);
        JSONObject auth = new JSONObject(answer.get().toString());
        // The page must get the same token the app itself sends: the reply's `authtoken` under
        // `data` has to appear as `authtoken=<token>` in the session cookie.
        assertEquals("0", auth.getString("code"));
        String token = auth.getJSONObject("data").getString("authtoken");
        assertFalse(token.isEmpty());
        assertTrue(UserSession.instance.getCookie().contains("authtoken=" + token));

        // A "trade" button on the page opens the spot trade screen on its pair and leaves the page.
        bridge.openTrade("{\"symbol\":\"eth/usdt\",\"tradeType\":\"CASH\"}", answer::set);
        Intent trade = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), trade.getComponent().getClassName());
        CoinNameBean coin = trade.getParcelableExtra("main_coin");
        assertEquals("ETH/USDT", coin.getCoinName());
        assertEquals(ExchangeType.CASH, coin.getExchangeType());
        assertTrue(page.isFinishing());
    }

    @Test
    public void anAppModePageCarriesTheLanguageAndVersionInItsPath() {
        Intent intent = startedBy(from -> io.garvotix.exchange.core.configcache.WebLinks.openFuturesBonusTasks((FragmentActivity) from));
        BridgeWebViewActivity page = open(BridgeWebViewActivity.class, intent);
        // After the page path come three app-mode segments: `asdxApp`, then `lang=en`, then
        // `version=3.6.0`.
        assertEquals(server.server().url() + "en/events/futures-bonus/task-rewards/asdxApp/lang=en/version=3.6.0",
                shadowOf(page.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void aSignedOutPageAsksForTheLoginAndGetsTheSessionAfterIt() throws Exception {
        Intent intent = startedBy(from -> io.garvotix.exchange.core.configcache.WebLinks.openHelpCenter(from));
        // The controller is kept so the page can be paused, stopped and resumed by hand around the
        // sign-in.
        ActivityController<BridgeWebViewActivity> controller = Robolectric.buildActivity(BridgeWebViewActivity.class, intent).setup();
        BridgeWebViewActivity page = controller.get();
        try {
            JsBridge bridge = (JsBridge) shadowOf(page.binding.webView).getJavascriptInterface("AppBridge");
            AtomicReference<Object> answer = new AtomicReference<>();
            // No `logIn` has run yet, so the bridge starts the sign-in screen and holds the reply
            // back: `answer` is still null straight after.
            bridge.goToAppLogin("{\"login\":true}", answer::set);
            Intent login = shadowOf(page).getNextStartedActivity();
            assertEquals(SsoLoginActivity.class.getName(), login.getComponent().getClassName());
            assertEquals(null, answer.get());

            // Stopping, signing in, then restarting and resuming stands for going to the login
            // screen and back. The held callback receives the auth only on that return.
            controller.pause().stop();
            logIn();
            controller.restart().resume();
            JSONObject auth = new JSONObject(answer.get().toString());
            assertEquals("0", auth.getString("code"));
            assertFalse(auth.getJSONObject("data").getString("authtoken").isEmpty());
        } finally {
            // Tearing down in `finally` ends the activity even when an assertion above fails.
            controller.pause().stop().destroy();
        }
    }
}
