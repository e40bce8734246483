package io.garvotix.exchange.trading.ralvovo.trader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ascendex.exchange.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import io.garvotix.exchange.main.MainActivity;
import io.garvotix.exchange.trading.ralvovo.RalvoVoFragment;
import testsupport.AppTest;

/**
 * Applying to become a lead trader from the copy trading tab: contact email, a 1000 USDT fund (within
 * the spot balance) and the agreement enable Apply; the application is submitted and, opened again,
 * the screen shows it under review with the email and Apply disabled.
 */
@RunWith(RobolectricTestRunner.class)
public class TraderApplyTest extends AppTest {

    @Test
    public void applicationIsSubmittedAndShownUnderReview() {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("main_tab_pos", 3);
        MainActivity main = open(MainActivity.class, intent);
        waitFor("the copy trading header", () -> applyEntry(main) != null);
        applyEntry(main).performClick();
        Intent start = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(TraderApplyActivity.class.getName(), start.getComponent().getClassName());

        TraderApplyActivity apply = open(TraderApplyActivity.class, start);
        waitFor("the spot USDT balance", () -> text(apply.binding.tvCashAvailable).endsWith("USDT"));
        apply.binding.edEmail.setText("lead@example.com");
        apply.binding.edFollowAmount.setText("1000");
        apply.binding.agreementCheck.setChecked(true);
        waitFor("Apply enabled", () -> apply.binding.mbtApply.isEnabled());
        apply.binding.mbtApply.performClick();
        waitFor("the application submitted", () -> "Submitted".equals(lastToast()));
        assertTrue(apply.binding.tvSuccessTips.isShown());
        assertFalse(apply.binding.mbtApply.isEnabled());

        TraderApplyActivity again = open(TraderApplyActivity.class, start);
        waitFor("the application under review", () -> "lead@example.com".equals(text(again.binding.edEmail)));
        assertTrue(again.binding.tvSuccessTips.isShown());
        assertFalse(again.binding.mbtApply.isEnabled());
    }

    /** The "become a lead trader" entry of the tab's user header, once shown. */
    private static View applyEntry(MainActivity main) {
        RalvoVoFragment tab = fragment(main, RalvoVoFragment.class, f -> f.getView() != null);
        View entry = tab == null ? null : tab.binding.recyclerView.findViewById(R.id.md1);
        return entry != null && entry.isShown() ? entry : null;
    }
}
