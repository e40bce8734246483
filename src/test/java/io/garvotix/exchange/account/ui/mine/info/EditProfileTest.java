package io.garvotix.exchange.account.ui.mine.info;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.session.UserSession;
import testsupport.AppTest;

/**
 * The account page: renaming (the nickname sheet) and a signature (the signature sheet); each
 * sheet closes once saved and the page shows the new value.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest extends AppTest {

    @Test
    public void newNicknameAndSignatureAreSavedAndShown() {
        logIn();
        AccountInfoActivity page = open(AccountInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountInfoActivity.class));
        waitFor("the current name", () -> text(page.binding.tvNickName).equals("trader"));

        page.binding.llNickName.performClick();
        waitFor("the nickname sheet", () -> fragment(page, DialogSetNickName.class) != null
                && fragment(page, DialogSetNickName.class).isResumed());
        DialogSetNickName nick = fragment(page, DialogSetNickName.class);
        nick.binding.edNickname.setText("NightOwl");
        nick.binding.tvOk.performClick();
        waitFor("the nickname sheet to close", () -> fragment(page, DialogSetNickName.class) == null);
        waitFor("the new name", () -> text(page.binding.tvNickName).equals("NightOwl"));
        assertEquals("NightOwl", UserSession.instance.getUser().usernameOriginal);

        page.binding.llSign.performClick();
        waitFor("the signature sheet", () -> fragment(page, DialogSetSignFragment.class) != null
                && fragment(page, DialogSetSignFragment.class).isResumed());
        DialogSetSignFragment sign = fragment(page, DialogSetSignFragment.class);
        sign.binding.edSign.setText("Buy the dip");
        sign.binding.tvOk.performClick();
        waitFor("the signature sheet to close", () -> fragment(page, DialogSetSignFragment.class) == null);
        waitFor("the new signature", () -> text(page.binding.tvSign).equals("Buy the dip"));
    }
}
