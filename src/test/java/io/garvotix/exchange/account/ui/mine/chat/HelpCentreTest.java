/*
 * openHelp hosts the account centre and taps its customer-service row to reach HelpCenterActivity;
 * each test then taps a help entry and reads the intent it starts. Whether a user is logged in is
 * settled before openHelp runs: one test logs in and checks the help page URL and the chat's user
 * id, and the other runs as a guest and is sent to login.
 */
package io.garvotix.exchange.account.ui.mine.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.session.UserSession;
import app.websocket.ApiHostProvider;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.account.ui.mine.AccountFragment;
import io.garvotix.exchange.main.webview.BridgeWebViewActivity;
import io.garvotix.exchange.account.AccountTest;

/**
 * Help (account centre → help): the help centre opens its web pages in the language in use; the
 * live chat opens the conversation under the user's UID, and asks a guest to log in first.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest extends AccountTest {

    /**
     * Shared by both tests; it does not log in, so the caller sets the session state beforehand.
     */
    private static HelpCenterActivity openHelp() {
        AccountFragment centre = accountCentre();
        centre.binding.llCustomService.performClick();
        return next(centre.requireActivity(), HelpCenterActivity.class);
    }

    @Test
    public void helpPagesAndChatForTheUser() {
        logIn();
        HelpCenterActivity help = openHelp();
        tap(help.binding.getRoot(), "Help centre");
        Intent pages = shadowOf(help).getNextStartedActivity();
        assertEquals(BridgeWebViewActivity.class.getName(), pages.getComponent().getClassName());
        assertEquals(ApiHostProvider.getInstance().getWebHost() + "en/support", pages.getStringExtra("url"));

        tap(help.binding.getRoot(), "Online customer service");
        Intent chat = shadowOf(help).getNextStartedActivity();
        assertEquals(MQConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is tied to the user by passing the session's UID as the conversation's
        // customized id extra.
        assertEquals(UserSession.instance.getUser().getUID(), chat.getStringExtra(MQIntentBuilder.EXTRA_CUSTOMIZED_ID));
    }

    @Test
    public void guestIsAskedToLogInForTheChat() {
        // This test never calls logIn, so the chat entry has no user to open under.
        HelpCenterActivity help = openHelp();
        tap(help.binding.getRoot(), "Online customer service");
        Intent next = shadowOf(help).getNextStartedActivity();
        // Checked first, so that a missing intent fails here as an assertion and not as a
        // NullPointerException on the next line.
        assertTrue(next != null);
        assertEquals(SsoLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
