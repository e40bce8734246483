package io.garvotix.exchange.account.ui.mine.safecenter.freeze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import app.api.AccountApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.account.entity.User;
import io.garvotix.exchange.base.entity.BaseHttpResult;
import io.garvotix.exchange.utils.EncryptionUtil;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Freezing the account: the confirm button waits for the "I understand" box; the freeze shows
 * its success page, whose button logs out; the frozen account can no longer log in.
 */
@RunWith(RobolectricTestRunner.class)
public class FreezeAccountTest extends AppTest {

    @Test
    public void frozenAccountIsLoggedOutAndRefused() {
        logIn();
        FreezeActivity page = open(FreezeActivity.class, new Intent(RuntimeEnvironment.getApplication(), FreezeActivity.class));
        waitFor("the freeze form", () -> fragment(page, FreezeActivity.FreezeFragment.class) != null
                && fragment(page, FreezeActivity.FreezeFragment.class).isResumed());
        FreezeActivity.FreezeFragment form = fragment(page, FreezeActivity.FreezeFragment.class);
        assertFalse("nothing is frozen before the box is ticked", form.confirmButton.isEnabled());
        form.checkBox.setChecked(true);
        assertTrue(form.confirmButton.isEnabled());
        form.confirmButton.performClick();

        waitFor("the success page", () -> fragment(page, FreezeActivity.FreezeSuccessFragment.class) != null
                && fragment(page, FreezeActivity.FreezeSuccessFragment.class).isResumed());
        fragment(page, FreezeActivity.FreezeSuccessFragment.class).binding.btOky.performClick();
        waitFor("the page to close", page::isFinishing);
        assertFalse(UserSession.instance.isLoggedIn());

        HashMap<String, String> params = new HashMap<>();
        params.put("emailOrUsername", StandInServer.DEMO_EMAIL);
        params.put("hashedPwd", EncryptionUtil.getHashedPwd(StandInServer.DEMO_EMAIL, StandInServer.DEMO_PASSWORD));
        BaseHttpResult<User> answer = RetrofitFactory.create(AccountApi.class)
                .loginByEmail(JsonRequestBody.create(params)).blockingFirst();
        assertFalse("the frozen account is refused", answer.isSuccess());
        assertEquals("This account is frozen", answer.message);
    }
}
