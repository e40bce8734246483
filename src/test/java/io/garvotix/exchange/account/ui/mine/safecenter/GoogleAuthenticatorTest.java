/*
 * Links an authenticator through the app under Robolectric: the security centre row opens a code
 * dialog, its emailed and texted codes are read back from the test server, and confirming starts
 * the key page. authenticatorCode turns the shown base-32 key into the six digits an authenticator
 * app would show now, and typing them links the key. The test then checks the session user and the
 * centre's refreshed views.
 */
package io.garvotix.exchange.account.ui.mine.safecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.GABindActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.googlecode.fragment.PelneBexFragment;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import stubs.server.StandInServer;
import io.garvotix.exchange.account.AccountTest;

/**
 * Linking Google Authenticator: the security centre row asks for the emailed and texted codes,
 * the next page shows the new key, the authenticator's code for that key links it, and the
 * security centre then shows the authenticator switch instead of "Not linked".
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleAuthenticatorTest extends AccountTest {

    @Test
    public void keyShownAndLinkedWithAuthenticatorCode() throws Exception {
        logIn();
        SafeCenterActivity centre = securityCentre();
        tap(centre.findViewById(android.R.id.content), "Google Authenticator");
        waitFor("the code dialog", () -> fragment(centre, AuthVerifyDialogFragment.class) != null
                && fragment(centre, AuthVerifyDialogFragment.class).isResumed());
        AuthVerifyDialogFragment dialog = fragment(centre, AuthVerifyDialogFragment.class);
        String phone = StandInServer.DEMO_DIAL_CODE + StandInServer.DEMO_PHONE;
        dialog.binding.emailCodeInput.getActionText().performClick();
        dialog.binding.phoneCodeInput.getActionText().performClick();
        // Codes are keyed by address; the phone's key is the dial code joined to the number with
        // no space, unlike the form the centre displays.
        waitFor("both codes", () -> server.server().lastCode(StandInServer.DEMO_EMAIL) != null
                && server.server().lastCode(phone) != null);
        dialog.binding.emailCodeInput.getEdContent().setText(server.server().lastCode(StandInServer.DEMO_EMAIL));
        dialog.binding.phoneCodeInput.getEdContent().setText(server.server().lastCode(phone));
        tap(dialog.binding.getRoot(), "Generate a new Google Authenticator key");

        // peek leaves the intent queued so the following get can take it; waiting on get itself
        // would consume it inside the loop.
        waitFor("the key page", () -> shadowOf(centre).peekNextStartedActivity() != null);
        Intent keyPage = shadowOf(centre).getNextStartedActivity();
        assertEquals(GABindActivity.class.getName(), keyPage.getComponent().getClassName());
        GABindActivity bind = open(GABindActivity.class, keyPage);
        waitFor("the key", () -> fragment(bind, PelneBexFragment.class) != null
                && fragment(bind, PelneBexFragment.class).isResumed());
        PelneBexFragment page = fragment(bind, PelneBexFragment.class);
        String key = page.binding.asdGoogleValue.getEdContent().getText().toString();
        assertTrue("a base-32 key is shown: " + key, key.matches("[A-Z2-7]{16,}"));

        page.binding.asdGoogleCode.getEdContent().setText(authenticatorCode(key));
        waitFor("the link button to enable", page.binding.btnBind::isEnabled);
        tap(page.binding.getRoot(), "Link");
        waitFor("the key page to close", bind::isFinishing);
        assertEquals("Linked successfully", lastToast());
        assertTrue(UserSession.instance.getUser().isTwoFactorRequired());

        centre.refreshGoogleCodeStatus();
        assertEquals(View.VISIBLE, centre.googleLockSwitch.getVisibility());
        assertEquals(View.GONE, centre.googleCodeStatusText.getVisibility());
    }

    /** What an authenticator app shows for the key now (RFC 6238: 30 s, HMAC-SHA1, six digits). */
    public static String authenticatorCode(String base32Key) throws Exception {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        // Five bits per character, floored: 16 characters give 80 bits, 10 bytes, exactly as many
        // as the loop writes.
        ByteBuffer secret = ByteBuffer.allocate(base32Key.length() * 5 / 8);
        int buffer = 0;
        int bits = 0;
        for (char ch : base32Key.toCharArray()) {
            buffer = (buffer << 5) | alphabet.indexOf(ch);
            bits += 5;
            if (bits >= 8) {
                // buffer is never masked; old bits overflow out of the int, and the byte cast
                // keeps the eight bits from bits - 8 up.
                secret.put((byte) (buffer >> (bits - 8)));
                bits -= 8;
            }
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.array(), "HmacSHA1"));
        // The counter is the number of whole 30-second steps since the epoch, written as eight
        // big-endian bytes, ByteBuffer's default order.
        byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 30_000L).array());
        // HMAC-SHA1 gives 20 bytes, so the offset from the last byte's low four bits is 0 to 15
        // and o + 3 stays in range.
        int o = h[h.length - 1] & 0xf;
        // 0x7f clears the sign bit so bin is non-negative and the remainder below cannot go
        // negative.
        int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
        // Pads to six digits, e.g. 42 becomes 000042; Locale.ROOT keeps ASCII digits.
        return String.format(Locale.ROOT, "%06d", bin % 1_000_000);
    }
}
