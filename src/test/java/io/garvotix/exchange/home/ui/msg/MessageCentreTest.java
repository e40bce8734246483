package io.garvotix.exchange.home.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.garvotix.exchange.dashboard.DashBoardFragment;
import io.garvotix.exchange.main.MainActivity;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * The message centre: the home page's bell counts the messages not seen yet; it opens the centre,
 * which lists the user's account messages newest first and keeps them on the device, so back on
 * the home page the count is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest extends AppTest {

    @Test
    public void unseenMessagesAreCountedListedNewestFirstAndKept() {
        logIn();
        // Each deposit is expected to give one message, so these two make the count of 2 checked
        // below; the BTC one is made second and so is the newest.
        server.server().deposit(StandInServer.DEMO_EMAIL, "USDT", "250");
        server.server().deposit(StandInServer.DEMO_EMAIL, "BTC", "0.1");

        // setup() runs the activity through create, start, resume and visible. The controller is
        // kept, rather than only the activity, so it can be paused and resumed further down.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        try {
            MainActivity main = controller.get();
            // The fragment may not exist on the first polls, hence the null check. isResumed keeps
            // its binding from being read before its view is up.
            waitFor("the home page", () -> fragment(main, DashBoardFragment.class) != null
                    && fragment(main, DashBoardFragment.class).isResumed());
            DashBoardFragment home = fragment(main, DashBoardFragment.class);
            waitFor("the unseen count", () -> home.binding.ivMsgRedDot.getVisibility() == View.VISIBLE
                    && text(home.binding.ivMsgRedDot).equals("2"));

            clickShown(home.binding.ivMsgCenter);
            // Under Robolectric the click only records the intent that was started, so the centre
            // is opened by hand from that intent.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
            MessageActivity centre = open(MessageActivity.class, intent);
            RecyclerView rows = centre.binding.recyclerView;
            waitFor("the messages", () -> rows.getChildCount() >= 2);
            // Newest first: the BTC deposit, made after the USDT one, must sit in the top row.
            assertEquals("Deposit of 0.1 BTC confirmed", title(rows, 0));
            assertEquals("Deposit of 250 USDT confirmed", title(rows, 1));
            // Both messages must also be stored locally under the key the centre queried with.
            assertEquals(2, LocalMessageCache.query(centre.queryKey).size());

            // Pausing and resuming MainActivity stands for coming back from the centre, after
            // which the dot must be hidden.
            controller.pause().resume();
            waitFor("the count to go", () -> home.binding.ivMsgRedDot.getVisibility() == View.GONE);
        } finally {
            // Runs in finally, so a failed wait or assertion still stops and destroys the
            // activity.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Reads the title of the row laid out at this child index, which follows screen order from the
     * top, and fails if that row has no title view.
     */
    private static String title(RecyclerView rows, int index) {
        TextView view = rows.getChildAt(index).findViewById(R.id.tv_msg_title);
        assertTrue(view != null);
        return view.getText().toString();
    }
}
