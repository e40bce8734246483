package io.garvotix.exchange.account.ui.invite.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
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
 * opens with the count, the "All" tab lists both invitees (masked UIDs), and the "Traded" tab,
 * as neither has traded yet, none.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteHistoryTest extends AccountTest {

    /** A friend signs up with the invite code (registration request, then the emailed code). */
    private void signUp(String email, String inviteCode) {
        AccountApi api = RetrofitFactory.create(AccountApi.class);
        HashMap<String, String> form = new HashMap<>();
        form.put("email", email);
        form.put("hashedPwd", EncryptionUtil.getHashedPwd(email, "Friend123!"));
        form.put("inviteCode", inviteCode);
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
        String code = "INV" + uid.substring(uid.length() - 5);
        signUp("friend1@example.com", code);
        signUp("friend2@example.com", code);
        logIn();

        InviteActivity invite = invitePage();
        waitFor("the referral summary", () -> {
            InviteFragment page = fragment(invite, InviteFragment.class);
            return page != null && page.viewModel != null && page.viewModel.referralSummaryInfo.getValue() != null
                    && ((app.loadstate.LoadResult<?>) page.viewModel.referralSummaryInfo.getValue()).data != null;
        });
        tap(fragment(invite, InviteFragment.class).binding.getRoot(), "Invite history");
        InviteHistoryActivity history = next(invite, InviteHistoryActivity.class);
        assertEquals("2", history.getIntent().getStringExtra("refereeCount"));

        List<String> all = invitees(history, InviteType.ALL, 2);
        assertEquals(2, all.size());
        for (String shown : all) {
            assertTrue(shown, shown.contains("****"));
        }
        history.binding.viewPager.setCurrentItem(1);
        assertEquals(0, invitees(history, InviteType.TRADED, 0).size());
    }

    /** The invitee IDs a tab lists once its page has loaded. */
    private static List<String> invitees(InviteHistoryActivity history, InviteType tab, int expected) {
        waitFor("the " + tab + " tab", () -> {
            InviteHistroyFragment page = fragment(history, InviteHistroyFragment.class, f -> f.inviteType == tab);
            if (page == null || page.viewModel == null) {
                return false;
            }
            app.loadstate.LoadResult<?> r = (app.loadstate.LoadResult<?>) page.viewModel.inviteHistory.getValue();
            return r != null && r.isSuccess() && page.binding.recyclerView.getAdapter().getItemCount() >= expected;
        });
        RecyclerView rows = fragment(history, InviteHistroyFragment.class, f -> f.inviteType == tab).binding.recyclerView;
        waitFor("the rows laid out", () -> rows.getChildCount() >= expected);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView id = rows.getChildAt(i).findViewById(R.id.tv_invitees_id);
            if (id != null) {
                ids.add(id.getText().toString());
            }
        }
        return ids;
    }
}
