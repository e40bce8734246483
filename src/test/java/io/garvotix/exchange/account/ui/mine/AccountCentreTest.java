/*
 * Logs in the seeded user, hosts the account centre fragment alone in a bare FragmentActivity, and
 * checks its name, UID and verification views. It then copies the UID, follows the name row to
 * AccountInfoActivity and logs out through the confirmation dialog. The test steps are chained:
 * each started intent is taken from Robolectric's queue and opened by hand, so each step sees the
 * screen the one before it started.
 */
package io.garvotix.exchange.account.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.auth.session.UserSession;
import io.garvotix.exchange.account.ui.login.SsoLoginActivity;
import io.garvotix.exchange.account.ui.mine.info.AccountInfoActivity;
import io.garvotix.exchange.account.ui.mine.info.LogOutDialogFragment;
import io.garvotix.exchange.account.AccountTest;

/**
 * The account centre (the main screen's end drawer): the user's name and UID, copying the UID,
 * the identity-verification prompt, and logging out from the account page it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest extends AccountTest {

    @Test
    public void showsUidAndKycStateCopiesUidAndLogsOut() {
        logIn();
        // The UID is read once from the session, so logIn must come first; it is then compared
        // with the drawer label, the clipboard and the info page.
        String uid = UserSession.instance.getUser().uid;
        // The account centre is the main screen's end drawer; here it is hosted on its own.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so the lookup in the next line finds it;
        // waitFor still covers the wait until it is resumed.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AccountFragment()).commitNow();
        waitFor("the account centre", () -> fragment(main, AccountFragment.class).isResumed());
        AccountFragment centre = fragment(main, AccountFragment.class);

        assertEquals(View.VISIBLE, centre.binding.clLogin.getVisibility());
        assertEquals("trader", text(centre.binding.tvNameOrPhone));
        // The label is the bare UID after "UID:" with no space; for example, UID 10001 reads
        // "UID:10001".
        assertEquals("UID:" + uid, text(centre.binding.tvUid));
        // The seeded user has not started the identity check the drawer tracks: the prompt shows.
        waitFor("the KYC state", () -> centre.binding.mdVerifyTips.getVisibility() == View.VISIBLE);
        // The success badge stays hidden while the prompt shows, so this user is in exactly one of
        // the two states.
        assertEquals(View.GONE, centre.binding.cpVerifySuccess.getVisibility());

        centre.binding.tvUid.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the UID alone, without the "UID:" prefix shown on the label.
        assertEquals(uid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        centre.binding.tvNameOrPhone.performClick();
        // getNextStartedActivity removes the intent from the queue; passing it to open gives the
        // info page the same extras the drawer sent.
        Intent infoIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountInfoActivity.class.getName(), infoIntent.getComponent().getClassName());
        AccountInfoActivity info = open(AccountInfoActivity.class, infoIntent);
        assertEquals(uid, text(info.binding.tvUid));
        tap(info.binding.getRoot(), "Log out");
        waitFor("the log-out question", () -> fragment(info, LogOutDialogFragment.class) != null
                && fragment(info, LogOutDialogFragment.class).isResumed());
        // Log out only asks at first; the session ends once Confirm in the dialog is tapped.
        tap(fragment(info, LogOutDialogFragment.class).binding.getRoot(), "Confirm");
        waitFor("the account page to close", info::isFinishing);
        assertFalse(UserSession.instance.isLoggedIn());
        // Log out both clears the session and starts the login screen from the account page.
        assertEquals(SsoLoginActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
