package io.garvotix.exchange.account.ui.mine.safecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * The security centre's overview for the seeded user: email and phone linked, no authenticator,
 * no anti-phishing code, app lock off, and the password, anti-phishing and freeze rows offered.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityCentreTest extends AppTest {

    @Test
    public void showsTheStateOfEachSafeguard() {
        logIn();
        SafeCenterActivity centre = open(SafeCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SafeCenterActivity.class));

        assertEquals(StandInServer.DEMO_EMAIL, text(centre.emailText));
        assertEquals(StandInServer.DEMO_DIAL_CODE + " " + StandInServer.DEMO_PHONE, text(centre.phoneText));
        assertEquals("Not linked", text(centre.googleCodeStatusText));
        assertEquals(View.GONE, centre.googleLockSwitch.getVisibility());
        assertEquals("Not set", text(centre.antiPhishingStatusText));
        assertFalse(centre.lockSwitch.isChecked());
        assertEquals(View.VISIBLE, centre.resetPasswordLayout.getVisibility());
        assertEquals(View.VISIBLE, centre.antiPhishingLayout.getVisibility());
        assertEquals(View.VISIBLE, centre.freezeLayout.getVisibility());
    }
}
