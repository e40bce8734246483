package io.garvotix.exchange.account.ui.mine.info;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.AccountTest;
import io.garvotix.exchange.account.ui.mine.AccountFragment;

/**
 * The account page: renaming (the nickname sheet) and a signature (the signature sheet); each
 * sheet closes once saved and the page shows the new value.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest extends AccountTest {

    @Test
    public void newNicknameAndSignatureAreSavedAndShown() {
        logIn();
        AccountFragment home = accountCentre();
        home.binding.tvNameOrPhone.performClick();
        AccountInfoActivity page = next(home.requireActivity(), AccountInfoActivity.class);
        waitFor("the current name", () -> text(page.binding.tvNickName).equals("trader"));

        tap(page.binding.getRoot(), "Nickname");
        waitFor("the nickname sheet", () -> fragment(page, DialogSetNickName.class) != null
                && fragment(page, DialogSetNickName.class).isResumed());
        DialogSetNickName nick = fragment(page, DialogSetNickName.class);
        // The English nickname is only for approved traders in a Chinese UI: hidden here, it asks
        // for nothing, whether or not the trader profile has loaded yet.
        assertEquals(View.GONE, nick.binding.edEnNickname.getVisibility());
        nick.binding.edNickname.setText("NightOwl");
        assertReadsDown(nick.binding.edNickname, nick.binding.tvOk);
        tap(nick.binding.getRoot(), "Confirm");
        waitFor("the nickname sheet to close", () -> fragment(page, DialogSetNickName.class) == null);
        waitFor("the new name", () -> text(page.binding.tvNickName).equals("NightOwl"));
        assertEquals("NightOwl", UserSession.instance.getUser().usernameOriginal);

        tap(page.binding.getRoot(), "Signature");
        waitFor("the signature sheet", () -> fragment(page, DialogSetSignFragment.class) != null
                && fragment(page, DialogSetSignFragment.class).isResumed());
        DialogSetSignFragment sign = fragment(page, DialogSetSignFragment.class);
        sign.binding.edSign.setText("Buy the dip");
        assertReadsDown(sign.binding.edSign, sign.binding.tvOk);
        tap(sign.binding.getRoot(), "Confirm");
        waitFor("the signature sheet to close", () -> fragment(page, DialogSetSignFragment.class) == null);
        waitFor("the new signature", () -> text(page.binding.tvSign).equals("Buy the dip"));
    }

    @Test
    public void theNicknameSheetOpensAgainAfterARename() {
        logIn();
        AccountFragment home = accountCentre();
        home.binding.tvNameOrPhone.performClick();
        AccountInfoActivity page = next(home.requireActivity(), AccountInfoActivity.class);
        for (String name : new String[] {"NightOwl", "Lark"}) {
            // Each time the sheet stays open for the name, not closed by the last rename.
            tap(page.binding.getRoot(), "Nickname");
            waitFor("the nickname sheet", () -> fragment(page, DialogSetNickName.class) != null
                    && fragment(page, DialogSetNickName.class).isResumed());
            DialogSetNickName nick = fragment(page, DialogSetNickName.class);
            nick.binding.edNickname.setText(name);
            tap(nick.binding.getRoot(), "Confirm");
            waitFor("the nickname sheet to close", () -> fragment(page, DialogSetNickName.class) == null);
            waitFor("the new name", () -> text(page.binding.tvNickName).equals(name));
        }
    }
}
