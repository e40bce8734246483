package io.garvotix.exchange.account.ui.invite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.ui.invite.fragment.InviteInfoFragment;
import io.garvotix.exchange.core.BMApplication;
import testsupport.AppTest;

/**
 * Invite: the account's invite entry checks whether the user is a broker and opens the regular
 * invite page, which shows the user's invite code and the link to share.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest extends AppTest {

    @Test
    public void showsTheUsersInviteCodeAndLink() {
        logIn();
        InviteActivity invite = open(InviteActivity.class, startedBy(BMApplication::fetchUserInfo));
        waitFor("the invite code", () -> {
            InviteInfoFragment info = fragment(invite, InviteInfoFragment.class);
            return info != null && info.binding != null && !text(info.binding.tvInviteCode).isEmpty();
        });
        InviteInfoFragment info = fragment(invite, InviteInfoFragment.class);
        String uid = UserSession.instance.getUser().getUID();
        String code = "INV" + uid.substring(uid.length() - 5);
        assertEquals(code, text(info.binding.tvInviteCode));
        waitFor("the link", () -> text(info.binding.tvInviteLink).contains(code));
        assertTrue(text(info.binding.tvInviteLink).startsWith("http"));
    }
}
