package io.garvotix.exchange.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jiguang.privates.push.api.NotificationMessage;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity;
import io.garvotix.exchange.core.push.MyJPushReceiver;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import testsupport.AppTest;

/**
 * Links into the app: a tapped notification opens the screen its payload names from the screen in
 * front (a screen that needs an account sends a guest to log in), and a web link to the app opens
 * the page it carries in the in-app browser.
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
    public void webLinkOpensItsPageInTheApp() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("exchange://openPage?url=https://www.example.com/en/support"));
        link.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = open(MainActivity.class, link);
        waitFor("the page", () -> shadowOf(main).peekNextStartedActivity() != null
                && BridgeWebViewActivity.class.getName().equals(shadowOf(main).peekNextStartedActivity().getComponent().getClassName()));
        assertEquals("https://www.example.com/en/support", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }
}
