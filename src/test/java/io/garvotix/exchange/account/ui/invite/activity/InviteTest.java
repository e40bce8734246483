package io.garvotix.exchange.account.ui.invite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.AccountTest;
import io.garvotix.exchange.account.ui.invite.fragment.InviteFragment;
import io.garvotix.exchange.account.ui.invite.fragment.InviteInfoFragment;
import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment;
import io.garvotix.exchange.account.ui.invite.invitepaper.PaperView;

/**
 * Invite: the account's invite entry checks whether the user is a broker and opens the regular
 * invite page, which shows the user's invite code and the link to share; a code changed on the
 * edit screen shows on the page once the user is back; the poster sheet draws its five posters.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest extends AccountTest {

    @Test
    public void showsTheUsersInviteCodeAndLinkAndTheEditedCode() {
        logIn();
        InviteActivity invite = invitePage();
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

        assertTrue(info.binding.ivInviteCodeEdit.isShown() && info.binding.ivInviteCodeEdit.getWidth() > 0);
        info.binding.ivInviteCodeEdit.performClick();
        InviteCodeEditActivity edit = next(invite, InviteCodeEditActivity.class);
        edit.secondCodeInput.setText("NIGHT7");
        tap(edit.binding.getRoot(), "Confirm");
        waitFor("the edit screen to close", edit::isFinishing);
        backTo(invite);
        waitFor("the new code", () -> text(info.binding.tvInviteCode).equals("INNIGHT7"));

        // The posters are drawn from their pictures with the code's QR.
        tap(fragment(invite, InviteFragment.class).binding.getRoot(), "Invite poster");
        waitFor("the poster sheet", () -> fragment(invite, InviteBottomDialogFragment.class) != null
                && fragment(invite, InviteBottomDialogFragment.class).isResumed());
        InviteBottomDialogFragment posters = fragment(invite, InviteBottomDialogFragment.class);
        waitFor("the five posters", () -> {
            for (int i = 0; i < 5; i++) {
                if (((PaperView) posters.binding.llPapers.getChildAt(i)).getErPath() == null) {
                    return false;
                }
            }
            return true;
        });

        // Picking a poster marks it, and only it, as the one to save or share.
        PaperView third = (PaperView) posters.binding.llPapers.getChildAt(2);
        clickShown(third);
        assertEquals(2, posters.selectedIndex);
        assertEquals(View.VISIBLE, third.selectedImage.getVisibility());
        assertEquals(View.GONE, ((PaperView) posters.binding.llPapers.getChildAt(0)).selectedImage.getVisibility());
    }
}
