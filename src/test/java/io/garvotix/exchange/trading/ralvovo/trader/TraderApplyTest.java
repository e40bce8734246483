package io.garvotix.exchange.trading.ralvovo.trader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.garvotix.exchange.balance.ui.WalletTest;
import io.garvotix.exchange.main.MainActivity;

/**
 * Applying to become a lead trader from the copy trading tab: the form shows its labels, the spot
 * balance and Max; an amount under 500 USDT is refused; contact email, a 1000 USDT fund (within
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
        View form = apply.binding.getRoot();
        for (String label : new String[]{"*Email", "Max", "Lead trader terms"}) {
            assertNotNull("\"" + label + "\" shows", shownLabelled(form, label));
        }
        assertNotNull("the cash available shows", shownLabelled(form, text(apply.binding.tvCashAvailable)));

        // Below the minimum, the form says so and Apply stays off.
        apply.binding.edEmail.setText("lead@example.com");
        apply.binding.agreementCheck.setChecked(true);
        apply.binding.edFollowAmount.setText("450");
        waitFor("the minimum refusal", () -> shownLabelled(form, "The minimum amount is 500 USDT") != null);
        assertFalse(apply.binding.mbtApply.isEnabled());

        apply.binding.edFollowAmount.setText("1000");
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
