/*
 * Registers two invitees against the logged-in user's invite code through AccountApi. It then logs
 * in again, opens the invite page and follows it into the history screen. There it checks the
 * referee count, the masked UIDs on the All tab, that each column value lines up under its title,
 * and that the Traded tab lists nobody. signUp's two requests must run in order, because the
 * second one sends the code the server issued for the first. invitees and assertUnderTitles find a
 * tab's fragment by its inviteType and read its RecyclerView only after waitFor has seen it loaded
 * and laid out.
 */
package io.garvotix.exchange.account.ui.invite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.api.AccountApi;
import app.auth.session.UserSession;
import app.datetime.JsonRequestBody;
import app.http.RetrofitFactory;
import io.garvotix.exchange.account.ui.invite.entity.InviteType;
import io.garvotix.exchange.account.ui.invite.fragment.InviteFragment;
import io.garvotix.exchange.account.ui.invite.fragment.InviteHistroyFragment;
import io.garvotix.exchange.utils.EncryptionUtil;
import stubs.server.StandInServer;
import io.garvotix.exchange.account.AccountTest;

/**
 * Invite history: two friends signed up with the user's invite code; the invite page's history
 * opens with the count, the "All" tab lists both invitees (masked UIDs) under titled columns,
 * and the "Traded" tab, as neither has traded yet, none.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteHistoryTest extends AccountTest {

    /** A friend signs up with the invite code (registration request, then the emailed code). */
    private void signUp(String email, String inviteCode) {
        AccountApi api = RetrofitFactory.create(AccountApi.class);
        HashMap<String, String> form = new HashMap<>();
        form.put("email", email);
        // The hash is derived from the email and one fixed password, so each friend is registered
        // with a different hash.
        form.put("hashedPwd", EncryptionUtil.getHashedPwd(email, "Friend123!"));
        form.put("inviteCode", inviteCode);
        // blockingFirst makes the first request complete here, so lastCode on the next lines reads
        // the code that this registration produced.
        api.registerByEmail(JsonRequestBody.jsonBodyFromMap(form)).blockingFirst();
        HashMap<String, String> code = new HashMap<>();
        code.put("email", email);
        code.put("code", server.server().lastCode(email));
        api.registerByEmail(JsonRequestBody.jsonBodyFromMap(code)).blockingFirst();
    }

    @Test
    public void inviteesAreListedByTab() {
        logIn();
        String uid = UserSession.instance.getUser().getUID();
        // The expected code is "INV" followed by the UID's last five characters; a UID ending in
        // "12345" gives "INV12345". substring throws if the UID is shorter than five characters.
        String code = "INV" + uid.substring(uid.length() - 5);
        signUp("friend1@example.com", code);
        signUp("friend2@example.com", code);
        logIn();

        InviteActivity invite = invitePage();
        // The summary's LoadResult must hold data before the tap, since the history screen's
        // refereeCount extra is then expected to read "2", one for each signUp call.
        waitFor("the referral summary", () -> {
            InviteFragment page = fragment(invite, InviteFragment.class);
            return page != null && page.viewModel != null && page.viewModel.referralSummaryInfo.getValue() != null
                    && ((app.loadstate.LoadResult<?>) page.viewModel.referralSummaryInfo.getValue()).data != null;
        });
        tap(fragment(invite, InviteFragment.class).binding.getRoot(), "Invite history");
        InviteHistoryActivity history = next(invite, InviteHistoryActivity.class);
        assertEquals("2", history.getIntent().getStringExtra("refereeCount"));

        // With expected 2, invitees waits until the adapter holds at least two items and two rows
        // are laid out; every shown UID must contain "****".
        List<String> all = invitees(history, InviteType.ALL, 2);
        assertEquals(2, all.size());
        for (String shown : all) {
            assertTrue(shown, shown.contains("****"));
        }
        assertUnderTitles(history, InviteType.ALL, R.id.tv_date, R.id.tv_invitees_id, R.id.tv_rebate_total, R.id.tv_refund_total);
        // Page 1 of the viewPager is the Traded tab; with expected 0, the waits pass as soon as
        // the load succeeds, and the size check then requires no rows at all.
        history.binding.viewPager.setCurrentItem(1);
        assertEquals(0, invitees(history, InviteType.TRADED, 0).size());
    }

    /** The tab's header reads its column titles, and each value of the first row lies under its title. */
    private static void assertUnderTitles(InviteHistoryActivity history, InviteType tab, int... columns) {
        // header is the frameLayout's first child and row the RecyclerView's first child, so the
        // All tab must already show at least one row, which invitees ensured just before.
        InviteHistroyFragment page = fragment(history, InviteHistroyFragment.class, f -> f.inviteType == tab);
        View header = page.binding.frameLayout.getChildAt(0);
        View row = page.binding.recyclerView.getChildAt(0);
        assertEquals(Arrays.asList("Date", "UID", "Total rebate", "Total refund"), texts(header));
        for (int id : columns) {
            TextView title = header.findViewById(id);
            TextView value = row.findViewById(id);
            // getLocationOnScreen fills [x, y]. A value sits under its title when both share x and
            // the value's top is at or below the title's bottom: a title at y=100 with height 40
            // needs the value at y >= 140.
            int[] above = new int[2];
            int[] below = new int[2];
            title.getLocationOnScreen(above);
            value.getLocationOnScreen(below);
            assertTrue(text(value) + " under " + text(title), title.isShown() && value.isShown() && title.getWidth() > 0
                    && above[0] == below[0] && above[1] + title.getHeight() <= below[1]);
        }
    }

    /** The invitee IDs a tab lists once its page has loaded. */
    private static List<String> invitees(InviteHistoryActivity history, InviteType tab, int expected) {
        // This first wait needs the tab's fragment, a successful inviteHistory result and at least
        // the expected number of adapter items. Only rows that are laid out can be read, so a
        // second wait follows.
        waitFor("the " + tab + " tab", () -> {
            InviteHistroyFragment page = fragment(history, InviteHistroyFragment.class, f -> f.inviteType == tab);
            if (page == null || page.viewModel == null) {
                return false;
            }
            app.loadstate.LoadResult<?> r = (app.loadstate.LoadResult<?>) page.viewModel.inviteHistory.getValue();
            return r != null && r.isSuccess() && page.binding.recyclerView.getAdapter().getItemCount() >= expected;
        });
        // The fragment is looked up again after the wait, because the page found inside the lambda
        // is local to it.
        RecyclerView rows = fragment(history, InviteHistroyFragment.class, f -> f.inviteType == tab).binding.recyclerView;
        waitFor("the rows laid out", () -> rows.getChildCount() >= expected);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView id = rows.getChildAt(i).findViewById(R.id.tv_invitees_id);
            // Children without a tv_invitees_id view are skipped, so the list can be shorter than
            // the child count.
            if (id != null) {
                ids.add(id.getText().toString());
            }
        }
        return ids;
    }
}
