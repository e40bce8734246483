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

import com.ascendex.exchange.R;

import io.garvotix.exchange.account.ui.mine.AccountFragment;
import testsupport.AppTest;

/**
 * Fee schedule from the account centre: the user's VIP level and spot maker/taker fees (the
 * seeded user trades below the first volume step: VIP 1, 0.1 %), each figure after its title.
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
        // Each figure reads right after its title, spot and margin first, then futures.
        assertValuesFollowTitles(fees.binding.coinMargin.getRoot(), R.id.tv_spot_major_maker_title, R.id.tv_spot_major_maker,
                R.id.tv_spot_major_taker_title, R.id.tv_spot_major_taker, R.id.tv_spot_minor_maker_title, R.id.tv_spot_minor_maker,
                R.id.tv_spot_minor_taker_title, R.id.tv_spot_minor_taker, R.id.tv_trade_volume24h_title, R.id.tv_trade_volume24h,
                R.id.tv_trade_volume30d_title, R.id.tv_trade_volume30d, R.id.tv_holding30d_title, R.id.tv_holding30d);
        waitFor("the futures fees", () -> text(fees.binding.futures.levelView).startsWith("VIP"));
        assertValuesFollowTitles(fees.binding.futures.getRoot(), R.id.tv_discount_title, R.id.tv_discount,
                R.id.tv_spot_major_maker_title, R.id.tv_spot_major_maker, R.id.tv_spot_major_taker_title, R.id.tv_spot_major_taker,
                R.id.tv_trade_volume24h_title, R.id.tv_trade_volume24h,
                R.id.tv_trade_volume30d_title, R.id.tv_trade_volume30d, R.id.tv_holding30d_title, R.id.tv_holding30d);
    }
}
