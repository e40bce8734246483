package io.garvotix.exchange.home.ui.ecology;

import androidx.fragment.app.FragmentActivity;
import io.garvotix.exchange.dashboard.menu.HomeDrawFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.HashMap;

import app.api.MainApi;
import app.http.RetrofitFactory;

import io.garvotix.exchange.balance.ui.TransferBtmxpActivity;
import io.garvotix.exchange.home.ui.ecology.dialog.ReleaseBTMXBottomDialogFragment;
import io.garvotix.exchange.home.ui.ecology.evrato.EvraToFragment;
import io.garvotix.exchange.home.ui.ecology.fragment.BtmxFinancialFragment;
import stubs.server.StandInServer;
import testsupport.AppTest;

/**
 * Platform-token hub: the side menu opens it on its earn page; the private-placement page shows the user's tokens pending release;
 * unlocking part of them moves it, less the release fee, into spot; the release setting takes Staking.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformTokenHubTest extends AppTest {

    @Test
    public void unlockingPlacementTokensMovesThemToSpot() {
        logIn();
        // Opened from the side menu on its first (earn) page.
        FragmentActivity host = open(FragmentActivity.class, null);
        HomeDrawFragment menu = new HomeDrawFragment();
        // commitNow creates the fragment's view at once, so its binding can be clicked on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
        menu.binding.tvDrawAsd.performClick();
        // peekNextStartedActivity leaves the intent queued; getNextStartedActivity on the next
        // line takes it.
        waitFor("the platform-token hub", () -> shadowOf(host).peekNextStartedActivity() != null);
        BtmxEcologyActivity hub = open(BtmxEcologyActivity.class, shadowOf(host).getNextStartedActivity());
        waitFor("the earn page", () -> fragment(hub, BtmxFinancialFragment.class) != null
                && fragment(hub, BtmxFinancialFragment.class).getView() != null);
        waitFor("the earn page's trade entry", () -> texts(fragment(hub, BtmxFinancialFragment.class).requireView())
                .contains(hub.getString(com.ascendex.exchange.R.string.ba_ecology_trade)));
        hub.binding.tabLayout.getTabAt(1).select();
        waitFor("the pending release", () -> {
            EvraToFragment page = fragment(hub, EvraToFragment.class);
            // contains here is an exact match against each shown text, trailing space included.
            return page != null && page.getView() != null && texts(page.requireView()).contains("5,000.00 ");
        });
        EvraToFragment page = fragment(hub, EvraToFragment.class);
        clickShown(page.binding.btnUnlock);
        waitFor("the transfer screen", () -> shadowOf(hub).peekNextStartedActivity() != null);
        TransferBtmxpActivity unlock = open(TransferBtmxpActivity.class, shadowOf(hub).getNextStartedActivity());
        // The transferable amount is non-null only once the screen's request has answered.
        waitFor("what can be unlocked", () -> unlock.transferrable != null);
        assertTrue(texts(unlock.binding.getRoot()).contains("Available: 5000"));
        unlock.binding.amountInput.setText("1000");
        // 5% of 1000 is the fee of 50 that the screen shows.
        assertTrue(texts(unlock.binding.getRoot()).contains("Fee: 50 (5%)"));
        clickShown(shownLabelled(unlock.binding.getRoot(), "Confirm"));
        waitFor("the unlock", () -> server.server().balance(StandInServer.DEMO_EMAIL, "cash", "ASD").compareTo(new BigDecimal("20000")) != 0);
        // The starting 20000 grows by 1000 less the 50 fee, which gives 20950.
        assertEquals(0, new BigDecimal("20950").compareTo(server.server().balance(StandInServer.DEMO_EMAIL, "cash", "ASD")));
        waitFor("the screen to close", unlock::isFinishing);
        assertEquals("Transfer successful", lastToast());

        // The release setting: its title, the two choices and Confirm stand one under another;
        // Staking picked and confirmed is the user's setting.
        tap(page.requireView(), "Release setting");
        // The sheet is only compared once its confirm button has a height, that is, once it is
        // laid out.
        waitFor("the release setting", () -> fragment(hub, ReleaseBTMXBottomDialogFragment.class) != null
                && fragment(hub, ReleaseBTMXBottomDialogFragment.class).getView() != null
                && fragment(hub, ReleaseBTMXBottomDialogFragment.class).binding.btnFreed.getHeight() > 0);
        ReleaseBTMXBottomDialogFragment sheet = fragment(hub, ReleaseBTMXBottomDialogFragment.class);
        View[] order = {shownLabelled(sheet.requireView(), "Release setting"), sheet.binding.rbBtmxStaking,
                sheet.binding.rbCashAccount, sheet.binding.btnFreed};
        // Each view's top must be at or below the previous view's bottom, so the four stand one
        // under another without overlap.
        for (int i = 1; i < order.length; i++) {
            assertTrue(top(order[i]) >= top(order[i - 1]) + order[i - 1].getHeight());
        }
        assertTrue(sheet.binding.ibClose.isShown() && sheet.binding.ibClose.getWidth() > 0);
        tap(sheet.requireView(), "Staking");
        assertTrue(sheet.binding.rbBtmxStaking.isChecked());
        tap(sheet.requireView(), "Confirm");
        // A sheet whose dialog is gone or no longer showing counts as closed.
        waitFor("the setting kept", () -> sheet.getDialog() == null || !sheet.getDialog().isShowing());
        assertEquals("staking", RetrofitFactory.create(MainApi.class).getUserInfo(new HashMap<>())
                .blockingFirst().data.getMiningOutputOption());
    }

    private static int top(View view) {
        int[] at = new int[2];
        // Screen coordinates are used only to compare views on the same sheet with one another.
        view.getLocationOnScreen(at);
        return at[1];
    }
}
