package io.garvotix.exchange.account.ui.mine.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.garvotix.exchange.account.ui.mine.AccountFragment;
import testsupport.AppTest;

/**
 * Join the community (account centre): below the top bar, the Chinese community's row and the
 * platforms are listed with Telegram's groups per language, which its row folds and opens again;
 * the Chinese community, a group or a single-link platform opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinCommunityTest extends AppTest {

    @Test
    public void platformsAndLanguageGroupsOpenTheirPages() {
        FragmentActivity host = open(FragmentActivity.class, null);
        AccountFragment centre = new AccountFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, centre).commitNow();
        waitFor("the account centre", centre::isResumed);
        centre.binding.llJoinCommunity.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(JoinCommunityActivity.class.getName(), intent.getComponent().getClassName());
        JoinCommunityActivity page = open(JoinCommunityActivity.class, intent);
        RecyclerView rows = page.binding.joinRcv;
        waitFor("the platforms", () -> row(rows, "Facebook") != null);
        assertTrue(row(rows, "Telegram") != null && row(rows, "Twitter") != null);
        assertTrue("Telegram's language groups are listed", row(rows, "简体中文") != null);

        // The first row lies below the top bar, and a tap opens its group.
        View first = row(rows, "中文社区");
        int[] bar = new int[2];
        int[] at = new int[2];
        page.binding.toolBar.getLocationOnScreen(bar);
        first.getLocationOnScreen(at);
        assertTrue("the first row lies below the top bar", at[1] >= bar[1] + page.binding.toolBar.getHeight());
        clickShown(first);
        assertEquals("https://t.me/DemoExchangeChinese", shadowOf(page).getNextStartedActivity().getDataString());

        row(rows, "Telegram").performClick();
        waitFor("Telegram's groups to fold", () -> row(rows, "简体中文") == null);
        row(rows, "Telegram").performClick();
        waitFor("Telegram's groups to open", () -> row(rows, "简体中文") != null);
        row(rows, "Japanese").performClick();
        Intent group = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, group.getAction());
        assertEquals("https://t.me/DemoExchangeJapanese", group.getDataString());

        row(rows, "Facebook").performClick();
        assertEquals("https://www.facebook.com/DemoExchangeOfficial", shadowOf(page).getNextStartedActivity().getDataString());
    }

    /** The row whose first text is the title, among those laid out (the list scrolled to it). */
    private static View row(RecyclerView rows, String title) {
        for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
            rows.scrollToPosition(p);
            rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
            rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(p);
            if (holder != null && texts(holder.itemView).contains(title)) {
                return holder.itemView;
            }
        }
        return null;
    }
}
