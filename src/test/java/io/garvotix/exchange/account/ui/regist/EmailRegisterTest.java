package io.garvotix.exchange.account.ui.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.ui.regist.fragment.EmailRegisterFragment;
import io.garvotix.exchange.account.ui.regist.fragment.EmailRegisterVerifyFragment;
import testsupport.AppTest;

/**
 * Register with email: the sign-up form (email, password, terms), its captcha step, the emailed
 * code in the code sheet, and the new user logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailRegisterTest extends AppTest {

    private static final String CAPTCHA_PASSED =
            "{\"geetest_challenge\":\"c\",\"geetest_validate\":\"v\",\"geetest_seccode\":\"s\"}";
    private static final String EMAIL = "newcomer@example.com";

    @Test
    public void emailedCodeCompletesTheRegistrationAndLogsIn() {
        SsoRegisterActivity activity = Robolectric.buildActivity(SsoRegisterActivity.class).setup().get();
        waitFor("the email form", () -> fragment(activity, EmailRegisterFragment.class) != null
                && fragment(activity, EmailRegisterFragment.class).isResumed());
        EmailRegisterFragment form = fragment(activity, EmailRegisterFragment.class);
        form.binding.asdEmail.setText(EMAIL);
        form.binding.asdPassword.getEdContent().setText("N3wcomer!pass");
        form.binding.cbReg.performClick();
        waitFor("the sign-up button to enable", form.binding.btnSignup::isEnabled);
        form.binding.btnSignup.performClick();
        waitFor("the captcha", () -> form.configBean != null);
        form.configBean.getListener().onDialogResult(CAPTCHA_PASSED);

        waitFor("the code sheet", () -> fragment(activity, EmailRegisterVerifyFragment.class) != null
                && fragment(activity, EmailRegisterVerifyFragment.class).isResumed());
        String code = server.server().lastCode(EMAIL);
        assertNotNull("the stand-in sent a code to the new email", code);
        EmailRegisterVerifyFragment sheet = fragment(activity, EmailRegisterVerifyFragment.class);
        sheet.binding.codeInput.getEdContent().setText(code);
        sheet.binding.confirmButton.performClick();

        waitFor("the registration to finish", activity::isFinishing);
        assertEquals("Registration complete", lastToast());
        assertTrue(UserSession.instance.isLoggedIn());
        assertEquals(EMAIL, UserSession.instance.getUser().getEmail());
    }
}
