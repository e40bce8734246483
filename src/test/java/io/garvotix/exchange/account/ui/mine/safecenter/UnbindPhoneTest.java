package io.garvotix.exchange.account.ui.mine.safecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.AccountTest;
import io.garvotix.exchange.account.ui.bind.BindActivity;
import io.garvotix.exchange.account.ui.bind.fragment.BindFragment;
import io.garvotix.exchange.account.ui.bind.fragment.BindSuccessFragment;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.widget.input.XInputEditTextLayout;
import stubs.server.StandInServer;

/**
 * Unlinking the phone in the security centre (the email stays): the row asks for both the emailed
 * and the texted code; once confirmed the user is told, logged out, and the account has no phone.
 * Linking it again: the row opens the link form, whose code sheet asks for the code texted to the
 * new number and the emailed one; the account then has the phone, and the result page says so.
 */
@RunWith(RobolectricTestRunner.class)
public class UnbindPhoneTest extends AccountTest {

    @Test
    public void phoneUnlinkedAndLinkedAgain() {
        logIn();
        SafeCenterActivity centre = securityCentre();
        tap(centre.findViewById(android.R.id.content), "Phone");
        AuthVerifyDialogFragment dialog = codeSheet(centre);
        assertTrue(dialog.binding.emailCodeInput.isShown());
        assertTrue(dialog.binding.phoneCodeInput.isShown());
        String phone = StandInServer.DEMO_DIAL_CODE + StandInServer.DEMO_PHONE;
        enterCodes(dialog, StandInServer.DEMO_EMAIL, phone);

        // A user who logged in with the phone verified is logged out once it is unlinked.
        waitFor("the security centre to close", centre::isFinishing);
        assertEquals("Phone number unlinked", lastToast());
        assertFalse(UserSession.instance.isLoggedIn());
        assertEquals(SsoLoginActivity.class.getName(),
                shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        logIn();
        assertEquals("", UserSession.instance.getUser().getPhone());

        SafeCenterActivity again = securityCentre();
        tap(again.findViewById(android.R.id.content), "Phone");
        BindActivity bind = next(again, BindActivity.class);
        waitFor("the link form", () -> fragment(bind, BindFragment.class) != null
                && fragment(bind, BindFragment.class).isResumed());
        BindFragment form = fragment(bind, BindFragment.class);
        waitFor("the country", () -> !text(form.binding.asdPhone.getTvCountryCode()).isEmpty());
        String dialCode = text(form.binding.asdPhone.getTvCountryCode());
        form.binding.asdPhone.getEdContent().setText(StandInServer.DEMO_PHONE);
        assertReadsDown(form.binding.tvHint1, form.binding.asdPhone, form.binding.btnNext);
        tap(form.binding.getRoot(), "Next");
        AuthVerifyDialogFragment linkSheet = codeSheet(form);
        assertTrue("the code texted to the new number is asked for", linkSheet.binding.phoneCodeInput.isShown());
        enterCodes(linkSheet, StandInServer.DEMO_EMAIL, dialCode + StandInServer.DEMO_PHONE);

        waitFor("the linked page", () -> fragment(bind, BindSuccessFragment.class) != null
                && fragment(bind, BindSuccessFragment.class).isResumed());
        assertEquals(StandInServer.DEMO_PHONE, UserSession.instance.getUser().getPhone());

        // The result page covers the form with its own background and reads top to bottom.
        BindSuccessFragment done = fragment(bind, BindSuccessFragment.class);
        View page = done.requireView();
        assertEquals(form.requireView().getHeight(), page.getHeight());
        assertTrue(page.getBackground() instanceof ColorDrawable && ((ColorDrawable) page.getBackground()).getAlpha() == 255);
        assertTrue(text(done.binding.tvHint1), text(done.binding.tvHint1).startsWith("Your phone number is linked."));
        assertReadsDown(labelled(page, "Linked successfully"), done.binding.tvHint1, done.binding.btnNext);
        tap(page, "OK");
        waitFor("the link screen to close", bind::isFinishing);
    }

    private static AuthVerifyDialogFragment codeSheet(Object host) {
        waitFor("the code dialog", () -> find(host) != null && find(host).isResumed());
        return find(host);
    }

    private static AuthVerifyDialogFragment find(Object host) {
        return host instanceof SafeCenterActivity ? fragment((SafeCenterActivity) host, AuthVerifyDialogFragment.class)
                : (AuthVerifyDialogFragment) ((BindFragment) host).getChildFragmentManager().findFragmentByTag("bind_phone");
    }

    /** Asks for each shown code, types the one the stand-in sent (a new one each time) and confirms. */
    private void enterCodes(AuthVerifyDialogFragment dialog, String email, String phone) {
        if (dialog.binding.emailCodeInput.getVisibility() == View.VISIBLE) {
            dialog.binding.emailCodeInput.getEdContent().setText(sent(dialog.binding.emailCodeInput, email));
        }
        dialog.binding.phoneCodeInput.getEdContent().setText(sent(dialog.binding.phoneCodeInput, phone));
        tap(dialog.binding.getRoot(), "Confirm");
    }

    private String sent(XInputEditTextLayout input, String account) {
        String before = server.server().lastCode(account);
        input.getActionText().performClick();
        waitFor("the code sent to " + account, () -> !Objects.equals(server.server().lastCode(account), before)
                && input.getActionText().getVisibility() == View.VISIBLE);
        return server.server().lastCode(account);
    }
}
