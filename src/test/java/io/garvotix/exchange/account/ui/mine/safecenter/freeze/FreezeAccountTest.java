/*
 * Freezes the seeded account through the security centre's freeze page and then tries to log it in
 * through the account API directly. The form's confirm button is checked before and after ticking
 * the acknowledgement, the success fragment's OK logs out, and the final login call shows the
 * server refusing the frozen account.
 */
package io.garvotix.exchange.account.ui.mine.safecenter.freeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;

import java.util.HashMap;

import app.api.AccountApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.account.ui.mine.safecenter.SafeCenterActivity;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.utils.EncryptionUtil;
import stubs.server.StandInServer;
import io.garvotix.exchange.account.AccountTest;

/**
 * Freezing the account: the confirm button waits for the "I understand" box; the freeze shows
 * its success page, whose button logs out; the frozen account can no longer log in.
 */
@RunWith(RobolectricTestRunner.class)
public class FreezeAccountTest extends AccountTest {

    @Test
    public void frozenAccountIsLoggedOutAndRefused() {
        logIn();
        SafeCenterActivity centre = securityCentre();
        tap(centre.findViewById(android.R.id.content), "Freeze account");
        FreezeActivity page = next(centre, FreezeActivity.class);
        waitFor("the freeze form", () -> fragment(page, FreezeActivity.FreezeFragment.class) != null
                && fragment(page, FreezeActivity.FreezeFragment.class).isResumed());
        FreezeActivity.FreezeFragment form = fragment(page, FreezeActivity.FreezeFragment.class);
        // Enabled only after the acknowledgement is ticked, as the next two steps show.
        assertFalse("nothing is frozen before the box is ticked", form.confirmButton.isEnabled());
        tap(form.getView(), "I understand that a frozen account cannot trade or withdraw until it is unfrozen");
        assertTrue(form.confirmButton.isEnabled());
        // Searched within the form's view, so this reaches the form's own control with this text,
        // not the centre row of the same name.
        tap(form.getView(), "Freeze account");

        waitFor("the success page", () -> fragment(page, FreezeActivity.FreezeSuccessFragment.class) != null
                && fragment(page, FreezeActivity.FreezeSuccessFragment.class).isResumed());
        FreezeActivity.FreezeSuccessFragment done = fragment(page, FreezeActivity.FreezeSuccessFragment.class);
        // appContainer of the freeze activity must be visible for the success fragment to be seen.
        assertEquals("the success page shows", View.VISIBLE, page.binding.appContainer.getVisibility());
        tap(done.binding.getRoot(), "OK");
        waitFor("the page to close", page::isFinishing);
        assertFalse(UserSession.instance.isLoggedIn());

        HashMap<String, String> params = new HashMap<>();
        params.put("emailOrUsername", StandInServer.DEMO_EMAIL);
        // The password is sent hashed together with the email, the same way for each direct login
        // call in these tests.
        params.put("hashedPwd", EncryptionUtil.getHashedPwd(StandInServer.DEMO_EMAIL, StandInServer.DEMO_PASSWORD));
        BaseHttpResult<User> answer = RetrofitFactory.create(AccountApi.class)
                .loginByEmail(JsonRequestBody.create(params)).blockingFirst();
        assertFalse("the frozen account is refused", answer.isSuccess());
        assertEquals("This account is frozen", answer.message);
    }
}
