/*
 * Runs two sign-up journeys under Robolectric. The first starts at the login screen, fills the
 * email form, passes the captcha by calling its listener directly, types the code the test server
 * emailed to the new address, and follows the logged-in user into the main screen to count welcome
 * sheets and inspect the no-funds card. The second opens an invite link through the URL router
 * from the settings screen and checks that the referral code lands below its label. The helpers at
 * the bottom gather the welcome sheets and walk a view tree checking text and buttons.
 */
package io.garvotix.exchange.account.ui.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.ui.regist.fragment.EmailRegisterFragment;
import io.garvotix.exchange.account.ui.regist.fragment.EmailRegisterVerifyFragment;
import io.garvotix.exchange.account.AccountTest;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.dashboard.overview.AccountsHomeFragment;
import io.garvotix.exchange.home.ui.nup.alert.RegisterCompleteAlertDialog;
import io.garvotix.exchange.account.ui.mine.choosehost.SettingsActivity;
import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.main.webview.UrlRouter;

/**
 * Register with email: the sign-up form (email, password, terms), its captcha step, the emailed
 * code in the code sheet, and the new user logged in; the main screen opens with one welcome sheet
 * over the new user's home, whose "Deposit funds" card shows only labelled controls that work. A
 * friend's invite link opens the form with the friend's code below the referral field's label.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailRegisterTest extends AccountTest {

    /**
     * Codes sent by the test server are looked up by this address, and the final check compares
     * the session's email with it.
     */
    private static final String EMAIL = "newcomer@example.com";

    @Test
    public void emailedCodeCompletesTheRegistrationAndLogsIn() {
        SsoLoginActivity login = open(SsoLoginActivity.class, null);
        tap(login.binding.getRoot(), "No account yet? Sign up");
        SsoRegisterActivity activity = next(login, SsoRegisterActivity.class);
        waitFor("the email form", () -> fragment(activity, EmailRegisterFragment.class) != null
                && fragment(activity, EmailRegisterFragment.class).isResumed());
        EmailRegisterFragment form = fragment(activity, EmailRegisterFragment.class);
        form.binding.asdEmail.setText(EMAIL);
        form.binding.asdPassword.getEdContent().setText("N3wcomer!pass");
        tap(form.binding.getRoot(), "I agree");
        // Checks the vertical order of email, password, terms box and button after the box is
        // ticked.
        assertReadsDown(form.binding.asdEmail, form.binding.asdPassword, form.binding.cbReg, form.binding.btnSignup);
        waitFor("the sign-up button to enable", form.binding.btnSignup::isEnabled);
        tap(form.binding.getRoot(), "Sign up");
        // configBean is set when the captcha is requested; its listener is then called with a pass
        // result instead of solving anything on screen.
        waitFor("the captcha", () -> form.configBean != null);
        form.configBean.getListener().onDialogResult(CAPTCHA_PASSED);

        waitFor("the code sheet", () -> fragment(activity, EmailRegisterVerifyFragment.class) != null
                && fragment(activity, EmailRegisterVerifyFragment.class).isResumed());
        // The sheet opens as the code request goes out.
        waitFor("the stand-in to send a code to the new email", () -> server.server().lastCode(EMAIL) != null);
        String code = server.server().lastCode(EMAIL);
        EmailRegisterVerifyFragment sheet = fragment(activity, EmailRegisterVerifyFragment.class);
        sheet.binding.codeInput.getEdContent().setText(code);
        sheet.binding.confirmButton.performClick();

        // Success finishes the register activity, so the toast and session checks only run after
        // the server accepted the code.
        waitFor("the registration to finish", activity::isFinishing);
        assertEquals("Registration complete", lastToast());
        assertTrue(UserSession.instance.isLoggedIn());
        assertEquals(EMAIL, UserSession.instance.getUser().getEmail());

        // The main screen opens with one welcome sheet, which "Done" closes.
        MainActivity main = next(activity, MainActivity.class);
        waitFor("the welcome sheet", () -> !sheets(main).isEmpty() && sheets(main).get(0).isResumed());
        waitFor("the new user's portfolio card", () -> fragment(main, AccountsHomeFragment.class) != null
                && fragment(main, AccountsHomeFragment.class).binding.rlNotFunds.isShown());
        AccountsHomeFragment home = fragment(main, AccountsHomeFragment.class);
        // Waits two seconds of real time so answers that arrive after the first sheet have had a
        // chance to add another before the count.
        long settled = System.currentTimeMillis() + 2_000;
        waitFor("the home's other answers", () -> System.currentTimeMillis() > settled);
        assertEquals("one welcome sheet", 1, sheets(main).size());
        tap(sheets(main).get(0).binding.getRoot(), "Done");
        waitFor("the sheet to close", () -> sheets(main).isEmpty());

        // The "Deposit funds" card shows no blank text and no button that does nothing.
        assertNoBlankControls(home.binding.rlNotFunds);
    }

    @Test
    public void anInviteLinkFillsTheReferralCodeBelowItsLabel() {
        // A friend's invite link to the exchange's sign-up page opens the sign-up form.
        SettingsActivity front = open(SettingsActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        // openUrl returns true when it handles the link; the link is built on the test server's
        // own base URL with the code in the query.
        assertTrue(UrlRouter.openUrl(front, server.server().url() + "en/register?inviteCode=FRIEND7"));
        SsoRegisterActivity activity = next(front, SsoRegisterActivity.class);
        waitFor("the email form", () -> fragment(activity, EmailRegisterFragment.class) != null
                && fragment(activity, EmailRegisterFragment.class).isResumed());
        EmailRegisterFragment form = fragment(activity, EmailRegisterFragment.class);
        tap(form.binding.getRoot(), "Referral code (optional)");
        // Runs queued main-thread work so the field's layout after the tap is settled before
        // positions are compared.
        shadowOf(getMainLooper()).idle();
        assertCodeBelowItsLabel(form.binding.layoutRecommend, form.binding.etRecommend, "FRIEND7");
    }

    /**
     * Collects only the activity's direct fragments of the welcome-sheet type, in the manager's
     * order; an empty list means no sheet is open.
     */
    private static List<RegisterCompleteAlertDialog> sheets(MainActivity main) {
        List<RegisterCompleteAlertDialog> sheets = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RegisterCompleteAlertDialog) {
                sheets.add((RegisterCompleteAlertDialog) f);
            }
        }
        return sheets;
    }

    /**
     * Depth-first over the tree. Only shown TextViews are checked, Buttons among them, and a
     * hidden parent makes its children fail isShown too. Text must be non-blank after trimming; a
     * Button must also have a click listener.
     */
    private static void assertNoBlankControls(View view) {
        if (view instanceof TextView && view.isShown()) {
            assertFalse("blank: " + view, text((TextView) view).trim().isEmpty());
            assertTrue("does nothing: " + view, !(view instanceof Button) || view.hasOnClickListeners());
        }
        // The instanceof test in the condition ends the loop at once for a view that is not a
        // group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertNoBlankControls(((ViewGroup) view).getChildAt(i));
        }
    }
}
