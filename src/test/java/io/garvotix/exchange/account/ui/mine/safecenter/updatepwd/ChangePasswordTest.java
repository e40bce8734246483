/*
 * Changes the login password from the security centre and then proves the change by logging in
 * through the account API with both passwords. The password form must enable its confirm button
 * first; confirming opens the code dialog, whose emailed code is read back from the test server.
 * Finishing the change logs the user out with a toast, which the test tells apart from the earlier
 * code-sent toast.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.updatepwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import app.api.AccountApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.account.ui.mine.safecenter.updatepwd.fragment.UpdatePwdFragment;
import io.garvotix.exchange.base.ui.verify.AuthVerifyDialogFragment;
import io.garvotix.exchange.utils.EncryptionUtil;
import stubs.server.StandInServer;
import io.garvotix.exchange.account.AccountTest;

/**
 * Changing the login password: current and new password, the current one checked first, then the
 * emailed code; the user is logged out and the new password logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest extends AccountTest {

    /**
     * Differs from the seeded password, so the old-password login at the end can fail.
     */
    private static final String NEW_PASSWORD = "Chang3d!Passw0rd";

    @Test
    public void newPasswordSetAfterOldOneAndEmailedCode() {
        logIn();
        SafeCenterActivity centre = securityCentre();
        tap(centre.findViewById(android.R.id.content), "Login password");
        UpdatePwdActivity page = next(centre, UpdatePwdActivity.class);
        waitFor("the password form", () -> fragment(page, UpdatePwdFragment.class) != null
                && fragment(page, UpdatePwdFragment.class).isResumed());
        UpdatePwdFragment form = fragment(page, UpdatePwdFragment.class);
        form.binding.etOldPwd.getEdContent().setText(StandInServer.DEMO_PASSWORD);
        form.binding.etNewPwd.getEdContent().setText(NEW_PASSWORD);
        // passwordHint receives the new password a second time, as its repeat.
        form.binding.passwordHint.getEdContent().setText(NEW_PASSWORD);
        // Tapping is held back until the button is enabled, which the form decides from the three
        // fields.
        waitFor("the confirm button to enable", form.binding.confirmButton::isEnabled);
        tap(form.binding.getRoot(), "Confirm");

        waitFor("the code dialog", () -> fragment(page, AuthVerifyDialogFragment.class) != null
                && fragment(page, AuthVerifyDialogFragment.class).isResumed());
        AuthVerifyDialogFragment dialog = fragment(page, AuthVerifyDialogFragment.class);
        dialog.binding.emailCodeInput.getActionText().performClick();
        // The code is typed once the app says it was sent, so that toast comes before the outcome's.
        waitFor("the emailed code", () -> server.server().lastCode(StandInServer.DEMO_EMAIL) != null
                && "A verification code has been sent to your email".equals(lastToast()));
        dialog.binding.emailCodeInput.getEdContent().setText(server.server().lastCode(StandInServer.DEMO_EMAIL));
        tap(dialog.binding.getRoot(), "Confirm");

        // Both conditions are needed: logout alone could be seen while the sent toast is still the
        // last one, so the outcome toast would not yet be readable.
        waitFor("the change to finish", () -> !UserSession.instance.isLoggedIn()
                && !"A verification code has been sent to your email".equals(lastToast()));
        assertEquals("Password changed. Please log in again.", lastToast());

        HashMap<String, String> params = new HashMap<>();
        params.put("emailOrUsername", StandInServer.DEMO_EMAIL);
        params.put("hashedPwd", EncryptionUtil.getHashedPwd(StandInServer.DEMO_EMAIL, NEW_PASSWORD));
        // data.loginSuccessful, not just isSuccess, is asserted for the new password.
        assertTrue("the new password logs in", RetrofitFactory.create(AccountApi.class)
                .loginByEmail(JsonRequestBody.create(params)).blockingFirst().data.loginSuccessful);
        // put replaces the hashed value in the same map, leaving the email key as it was.
        params.put("hashedPwd", EncryptionUtil.getHashedPwd(StandInServer.DEMO_EMAIL, StandInServer.DEMO_PASSWORD));
        assertFalse("the old one no longer does", RetrofitFactory.create(AccountApi.class)
                .loginByEmail(JsonRequestBody.create(params)).blockingFirst().isSuccess());
    }
}
