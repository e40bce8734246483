package io.garvotix.exchange.dashboard.pointsystem;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.garvotix.exchange.main.MainActivity;
import testsupport.AppTest;

/**
 * Rewards: a signed-in user's home page shows the reward card with the first task still open, by
 * its name and the points it gives (the seeded user is verified at level 1, so the next task is
 * the advanced verification).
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
    }
}
