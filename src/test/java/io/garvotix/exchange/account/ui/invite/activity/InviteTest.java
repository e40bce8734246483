package io.garvotix.exchange.account.ui.invite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ascendex.exchange.R;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.AccountTest;
import io.garvotix.exchange.account.ui.invite.dialog.InviteFaceToFaceDialogFragment;
import io.garvotix.exchange.account.ui.invite.fragment.InviteBrokerFragment;
import io.garvotix.exchange.account.ui.invite.fragment.InviteBrokerInfoFragment;
import io.garvotix.exchange.account.ui.invite.fragment.InviteFragment;
import io.garvotix.exchange.account.ui.invite.fragment.InviteInfoFragment;
import io.garvotix.exchange.account.ui.invite.invitepaper.InviteBottomDialogFragment;
import io.garvotix.exchange.account.ui.invite.invitepaper.PaperView;
import io.garvotix.exchange.utils.UIUtils;
import stubs.server.StandInServer;

/**
 * Invite: the account's invite entry checks whether the user is a broker and opens the regular
 * invite page, which shows the user's invite code and the link to share; a code changed on the
 * edit screen shows on the page once the user is back, and "Face to face" shows it with its QR on
 * screen, its slogan clear of the close mark; the poster sheet draws its five posters, and the one
 * picked is shared and saved. A broker gets the broker page, each invite code with its refund
 * ratios titled.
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

        // "Face to face" shows the code and its QR within the screen.
        tap(fragment(invite, InviteFragment.class).binding.getRoot(), "Face to face");
        waitFor("the face-to-face QR", () -> {
            InviteFaceToFaceDialogFragment sheet = fragment(invite, InviteFaceToFaceDialogFragment.class);
            return sheet != null && sheet.isResumed() && sheet.binding.ivErCode.getDrawable() != null;
        });
        InviteFaceToFaceDialogFragment face = fragment(invite, InviteFaceToFaceDialogFragment.class);
        assertEquals("INNIGHT7", text(face.binding.tvInviteCode));
        for (View shown : new View[] {face.binding.tvInviteCode, face.binding.ivErCode}) {
            int[] at = new int[2];
            shown.getLocationOnScreen(at);
            assertTrue(shown + " on screen", shown.isShown() && shown.getHeight() > 0
                    && at[1] + shown.getHeight() <= invite.getResources().getDisplayMetrics().heightPixels);
        }
        // The slogan reads whole, clear of the close mark.
        assertApart(face.binding.getRoot().findViewById(R.id.tv_slogan), face.binding.ivClose);
        clickShown(face.binding.ivClose);

        // The posters are drawn from their pictures with the code's QR.
        InviteBottomDialogFragment posters = posters(invite);

        // Picking a poster marks it, and only it, as the one to save or share.
        PaperView third = (PaperView) posters.binding.llPapers.getChildAt(2);
        clickShown(third);
        assertEquals(2, posters.selectedIndex);
        assertEquals(View.VISIBLE, third.selectedImage.getVisibility());
        assertEquals(View.GONE, ((PaperView) posters.binding.llPapers.getChildAt(0)).selectedImage.getVisibility());
    }

    @Test
    public void aPosterIsSharedAndSaved() {
        logIn();
        InviteActivity invite = invitePage();
        InviteBottomDialogFragment posters = posters(invite);
        clickShown(posters.binding.llPapers.getChildAt(1));
        // Both ask for the storage permission first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(UIUtils.getSDPermission());

        tap(posters.binding.getRoot(), "Share");
        waitFor("the share sheet", () -> shadowOf(invite).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull("the poster goes with it", send.getParcelableExtra(Intent.EXTRA_STREAM));

        tap(posters.binding.getRoot(), "Save");
        waitFor("the poster to be saved", () -> "Saved".equals(lastToast()));
        waitFor("the sheet to close", () -> !posters.isAdded());
    }

    @Test
    public void aBrokerSeesEachCodeWithItsRefundRatiosTitled() {
        logIn(StandInServer.BROKER_EMAIL);
        InviteActivity invite = invitePage();
        waitFor("the broker's invite code", () -> {
            InviteBrokerInfoFragment info = fragment(invite, InviteBrokerInfoFragment.class);
            return info != null && info.binding != null && info.binding.layoutInviteCode.getChildCount() > 0;
        });
        View code = fragment(invite, InviteBrokerInfoFragment.class).binding.layoutInviteCode.getChildAt(0);
        assertTrue(code.isShown() && code.getHeight() > 0);
        String uid = UserSession.instance.getUser().getUID();
        assertEquals("INV" + uid.substring(uid.length() - 5), text(code.findViewById(R.id.tv_invite_code)));
        assertEquals("Friend's spot refund ratio", text(code.findViewById(R.id.tv_cash_refund_ratio_title)));
        assertEquals("Friend's futures refund ratio", text(code.findViewById(R.id.tv_futures_refund_ratio_title)));
        assertValuesFollowTitles(code, R.id.tv_cash_refund_ratio_title, R.id.tv_cash_refund_ratio,
                R.id.tv_futures_refund_ratio_title, R.id.tv_futures_refund_ratio);
        assertEquals("5%", text(code.findViewById(R.id.tv_cash_refund_ratio)));

        // With the join link hidden, "Face to face" and "Invite poster" stand apart.
        InviteBrokerFragment page = fragment(invite, InviteBrokerFragment.class);
        assertTrue(!page.binding.layoutInviteJoin.isShown());
        assertApart(shownLabelled(page.binding.getRoot(), "Face to face"), shownLabelled(page.binding.getRoot(), "Invite poster"));
    }

    /** The two views show, neither drawn over the other. */
    private static void assertApart(View one, View other) {
        int[] a = new int[2];
        int[] b = new int[2];
        one.getLocationOnScreen(a);
        other.getLocationOnScreen(b);
        assertTrue(one + " and " + other + " show", one.isShown() && other.isShown());
        assertTrue(one + " clear of " + other, !new Rect(a[0], a[1], a[0] + one.getWidth(), a[1] + one.getHeight())
                .intersects(b[0], b[1], b[0] + other.getWidth(), b[1] + other.getHeight()));
    }

    /**
     * Opens the poster sheet from the invite page, once it shows the user's code, and waits for its
     * five posters to be drawn.
     */
    private static InviteBottomDialogFragment posters(InviteActivity invite) {
        waitFor("the invite code", () -> {
            InviteInfoFragment info = fragment(invite, InviteInfoFragment.class);
            return info != null && info.binding != null && !text(info.binding.tvInviteCode).isEmpty();
        });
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
        return posters;
    }
}
