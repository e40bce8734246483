package io.garvotix.exchange.dashboard.pointsystem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.garvotix.exchange.account.ui.mine.kyc.KYCActivity;
import io.garvotix.exchange.balance.entity.CoinNameBean;
import io.garvotix.exchange.main.MainActivity;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Rewards: a signed-in user's home page shows the reward card with the first task still open, by
 * its name and the points it gives (the seeded user is verified at level 1, so the next task is
 * the advanced verification); its "Start" opens the page where the task is done, a trade page in
 * the running main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardTasksTest extends AppTest {

    @Test
    public void homeShowsTheNextOpenTaskAndItsPoints() {
        logIn();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("the reward card's task", () -> {
            RewardPointsFragment card = fragment(main, RewardPointsFragment.class,
                    f -> f.getView() != null && f.getView().isShown());
            return card != null && card.binding.clTask.isShown() && text(card.binding.tvTaskName).length() > 0;
        });
        RewardPointsFragment card = fragment(main, RewardPointsFragment.class, f -> f.getView() != null && f.getView().isShown());
        assertEquals("Advanced verification", text(card.binding.tvTaskName));
        assertEquals("Complete advanced identity verification.", text(card.binding.tvTaskSubTips));
        assertEquals("100", text(card.binding.tvPointsNum));

        // "Start" opens the identity verification that the task asks for.
        tap(card.binding.clTask, "Start");
        waitFor("the verification page", () -> startedNow(main, KYCActivity.class) != null);
    }

    @Test
    public void startOnTheSpotTaskOpensTheSpotTradePage() {
        logIn(StandInServer.VERIFIED_EMAIL);
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("the spot task", () -> {
            RewardPointsFragment card = fragment(main, RewardPointsFragment.class,
                    f -> f.getView() != null && f.getView().isShown());
            return card != null && card.binding.clTask.isShown() && text(card.binding.tvTaskName).length() > 0;
        });
        RewardPointsFragment card = fragment(main, RewardPointsFragment.class, f -> f.getView() != null && f.getView().isShown());
        // Screens the home opened on its own are passed over, so the next one is Start's.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Passed over.
        }
        tap(card.binding.clTask, "Start");
        Intent[] trade = new Intent[1];
        waitFor("the trade page", () -> (trade[0] = startedNow(main, MainActivity.class)) != null);
        CoinNameBean coin = trade[0].getParcelableExtra("main_coin");
        assertEquals("BTC/USDT", coin.getCoinName());
        assertEquals(2, trade[0].getIntExtra("main_tab_pos", -1));
        // The running main screen takes the trade page (onNewIntent), so no second one opens.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                main.getPackageManager().resolveActivity(trade[0], 0).activityInfo.launchMode);
    }

    /** The screen of the type that the activity has started since the last look, or null. */
    private static Intent startedNow(Activity from, Class<? extends Activity> type) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }
}
