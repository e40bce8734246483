package io.garvotix.exchange.trading.ralvovo.trader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.main.MainActivity;

/**
 * Applying to become a lead trader from the copy trading tab: contact email, a 1000 USDT fund (within
 * the spot balance) and the agreement enable Apply; the application is submitted and, opened again,
 * the screen shows it under review with the email and Apply disabled.
 */
@RunWith(RobolectricTestRunner.class)
public class TraderApplyTest extends WalletTest {

    @Test
    public void applicationIsSubmittedAndShownUnderReview() {
        MainActivity main = openCopyTrading();
        tap(copyTrading(main).getView(), "Become a lead trader");
        TraderApplyActivity apply = next(main, TraderApplyActivity.class);
        Intent start = apply.getIntent();
        waitFor("the spot USDT balance", () -> text(apply.binding.tvCashAvailable).endsWith("USDT"));
        apply.binding.edEmail.setText("lead@example.com");
        apply.binding.edFollowAmount.setText("1000");
        apply.binding.agreementCheck.setChecked(true);
        waitFor("Apply enabled", () -> apply.binding.mbtApply.isEnabled());
        tap(apply.binding.mbtApply, "Apply");
        waitFor("the application submitted", () -> "Submitted".equals(lastToast()));
        assertTrue(apply.binding.tvSuccessTips.isShown());
        assertFalse(apply.binding.mbtApply.isEnabled());

        TraderApplyActivity again = open(TraderApplyActivity.class, start);
        waitFor("the application under review", () -> "lead@example.com".equals(text(again.binding.edEmail)));
        assertTrue(again.binding.tvSuccessTips.isShown());
        assertFalse(again.binding.mbtApply.isEnabled());
    }
}
