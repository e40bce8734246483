/*
 * Tests the sign-in connections sheet reached from the security centre, which shows a Google row
 * and an Apple row, each with its status. Connecting Google starts Google's sign-in activity; the
 * test answers that activity with an account, and the sheet shows the account as connected.
 * Disconnecting then returns the Google row to "Not connected" with its connect button back, while
 * the Apple row stays unchanged throughout.
 */
package io.garvotix.exchange.account.ui.mine.safecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.garvotix.exchange.account.AccountTest;
import io.garvotix.exchange.account.ui.mine.safecenter.thirdsignin.AccountConnectionsBottomDialog;

/**
 * Sign-in connections: the security centre's row opens the sheet, which shows Google and Apple
 * as not connected for the seeded user; connecting Google starts Google's sign-in, whose answer
 * links the Google account, and disconnecting unlinks it again.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountConnectionsTest extends AccountTest {

    /**
     * Opens the sheet, checks both rows start "Not connected", connects Google with a chosen
     * account and disconnects it again.
     */
    @Test
    public void showsBothBrandsAndConnectsAndDisconnectsGoogle() throws Exception {
        logIn();
        SafeCenterActivity centre = securityCentre();
        tap(centre.findViewById(android.R.id.content), "Account connections");
        waitFor("the connections sheet", () -> fragment(centre, AccountConnectionsBottomDialog.class) != null
                && fragment(centre, AccountConnectionsBottomDialog.class).isResumed());
        AccountConnectionsBottomDialog sheet = fragment(centre, AccountConnectionsBottomDialog.class);
        View view = sheet.requireView();
        // Waits on the Google status text, since the connection states fill in after the sheet
        // opens.
        waitFor("the connection states", () -> text(view.findViewById(R.id.tv_google_connect_status)).equals("Not connected"));
        assertEquals("Not connected", text(view.findViewById(R.id.tv_apple_connect_status)));

        // Tapping inside the connect button's parent keeps the "Connect" label search within
        // Google's row, not Apple's.
        tap((View) view.findViewById(R.id.mbt_google_connect).getParent(), "Connect");
        waitFor("Google's sign-in", () -> shadowOf(centre).peekNextStartedActivity() != null);
        Intent signIn = shadowOf(centre).getNextStartedActivity();
        // The sign-in that starts is Google's own sign-in activity, found by its class name.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
                signIn.getComponent().getClassName());

        // Google answers with the chosen account; the sheet links it and shows it connected.
        String email = "alex.google@example.com";
        // The email passed in with the answer is the one the sheet must show as the connected
        // Google account.
        shadowOf(centre).receiveResult(signIn, Activity.RESULT_OK, googleAnswer("g-2001", email));
        waitFor("Google connected", () -> text(view.findViewById(R.id.tv_google_connect_status)).equals("Connected"));
        assertEquals(email, text(view.findViewById(R.id.tv_google_connect_account)));
        assertEquals("Not connected", text(view.findViewById(R.id.tv_apple_connect_status)));

        // As with "Connect", the search is kept within the disconnect button's parent, so only
        // Google's row is unlinked.
        tap((View) view.findViewById(R.id.mbt_google_disconnect).getParent(), "Disconnect");
        waitFor("Google disconnected", () -> text(view.findViewById(R.id.tv_google_connect_status)).equals("Not connected"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.mbt_google_connect).getVisibility());
    }
}
