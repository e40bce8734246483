/*
 * Drives the app's push receiver by sending broadcasts with the push SDK's action and event
 * extras, then checks what follows: tags and alias written to the "jpush_privates" preferences,
 * and the activity a tapped notification starts. broadcast builds the intent, limited to the app's
 * package, and tap wraps an optional payload in an extras bundle, sends the click event and waits
 * until the shown activity has started something. The test methods then read that started intent
 * straight away.
 */
package io.garvotix.exchange.core.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

import app.auth.session.UserSession;
import cn.jiguang.privates.common.component.JCommonReceiver;
import io.garvotix.exchange.kline.ui.klinebeta.KLineNewActivity;
import io.garvotix.exchange.main.MainActivity;
import testsupport.AppTest;

/**
 * Push notifications: the push SDK's broadcasts reach the app's receiver (MyJPushReceiver); once
 * connected the device is tagged and aliased to the signed-in user, and a tapped notification
 * opens the page its payload names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest extends AppTest {

    @Test
    public void connectedDeviceIsTaggedAndATapOpensThePayloadsPage() {
        Context app = RuntimeEnvironment.getApplication();
        open(MainActivity.class, new Intent(app, MainActivity.class));
        broadcast(JCommonReceiver.EVENT_CONNECT_STATUS, i -> i.putExtra("connected", true));
        SharedPreferences push = app.getSharedPreferences("jpush_privates", Context.MODE_PRIVATE);
        // The other tags are asserted only after "GooglePlay" is present, so they are checked once
        // tagging has run.
        waitFor("the device's tags", () -> push.getStringSet("tags", Set.of()).contains("GooglePlay"));
        assertTrue(push.getStringSet("tags", Set.of()).containsAll(Set.of("3.6.0", "en_us", "prelogin")));

        // Logging in while the app runs tags the device as signed in and aliases it to the user.
        logIn();
        waitFor("the signed-in tag and alias", () -> push.getStringSet("tags", Set.of()).contains("postlogin")
                && push.getString("alias", null) != null);
        // The guest tag must be removed at sign-in, not kept alongside "postlogin".
        assertFalse(push.getStringSet("tags", Set.of()).contains("prelogin"));
        assertEquals(UserSession.instance.getUser().getUID(), push.getString("alias", null));

        Activity shown = open(FragmentActivity.class, null);
        // The payload names the market in lowercase, "eth/usdt", while the started page receives
        // "ETH/USDT".
        tap("{\"p\":\"kline\",\"symbol\":\"eth/usdt\"}", shown);
        Intent next = shadowOf(shown).getNextStartedActivity();
        assertEquals(KLineNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ETH/USDT", next.getStringExtra("symbol"));
    }

    @Test
    public void aPayloadNestedInThePayloadNamesThePage() {
        Activity shown = open(FragmentActivity.class, null);
        // The outer JSON has no "p"; its "payload" field is itself a JSON string whose "p" is
        // "market", which leads to the main screen's tab 1.
        tap("{\"title\":\"Markets\",\"payload\":\"{\\\"p\\\":\\\"market\\\"}\"}", shown);
        Intent next = shadowOf(shown).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from tab 0.
        assertEquals(1, next.getIntExtra("main_tab_pos", -1));
    }

    @Test
    public void aTapWithoutPayloadOpensTheHomePage() {
        Activity shown = open(FragmentActivity.class, null);
        // With null, the extras bundle carries no "payload" key at all, and the home tab 0 is
        // expected.
        tap(null, shown);
        Intent next = shadowOf(shown).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("main_tab_pos", -1));
    }

    /** The push SDK tells the app's receiver that its notification (with the payload extra) was tapped. */
    private static void tap(String payload, Activity shown) {
        Bundle extras = new Bundle();
        if (payload != null) {
            extras.putString("payload", payload);
        }
        broadcast(JCommonReceiver.EVENT_NOTIFICATION_CLICKED, i -> {
            i.putExtra("message_id", "1");
            i.putExtra("title", "Notice");
            i.putExtra("extras", extras);
        });
        // Callers take the started intent with getNextStartedActivity right after this returns, so
        // it must already exist.
        waitFor("the tapped notification's page", () -> shadowOf(shown).peekNextStartedActivity() != null);
    }

    private static void broadcast(String event, java.util.function.Consumer<Intent> extras) {
        Context app = RuntimeEnvironment.getApplication();
        // EXTRA_EVENT names the SDK event the receiver reacts to; setPackage keeps the broadcast
        // within this app.
        Intent intent = new Intent(JCommonReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra(JCommonReceiver.EXTRA_EVENT, event);
        // Event-specific extras are added here, before the intent is sent.
        extras.accept(intent);
        app.sendBroadcast(intent);
    }
}
