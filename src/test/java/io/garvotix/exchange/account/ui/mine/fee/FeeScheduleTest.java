package io.garvotix.exchange.account.ui.mine.fee;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.garvotix.exchange.account.ui.mine.AccountFragment;
import testsupport.AppTest;

/**
 * Fee schedule from the account centre: the user's VIP level and spot maker/taker fees (the
 * seeded user trades below the first volume step: VIP 1, 0.1 %).
 */
@RunWith(RobolectricTestRunner.class)
public class FeeScheduleTest extends AppTest {

    @Test
    public void showsVipLevelAndSpotFees() {
        logIn();
        // The account centre is the main screen's end drawer; here it is hosted on its own.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AccountFragment()).commitNow();
        waitFor("the account centre", () -> fragment(main, AccountFragment.class).isResumed());
        fragment(main, AccountFragment.class).binding.tvMineFee.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FeeScheduleActivity.class.getName(), started.getComponent().getClassName());

        FeeScheduleActivity fees = open(FeeScheduleActivity.class, started);
        waitFor("the fee schedule", () -> text(fees.binding.coinMargin.levelView).startsWith("VIP"));
        assertEquals("VIP 1", text(fees.binding.coinMargin.levelView));
        assertEquals("0.100%", text(fees.binding.coinMargin.tvSpotMajorMaker));
        assertEquals("0.100%", text(fees.binding.coinMargin.tvSpotMajorTaker));
    }
}
